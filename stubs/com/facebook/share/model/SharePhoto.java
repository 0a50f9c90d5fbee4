// Stand-in for the Facebook SDK's SharePhoto (sign-in service, not rebuilt here):
// built but never sent, since there is no account.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Stores its fields without getters, unlike the real SharePhoto, which exposes them, such as
 * getImageUrl and getCaption.
 */
public class SharePhoto {

    private final Uri imageUrl;
    private final boolean userGenerated;
    private final String caption;

    private SharePhoto(Builder builder) {
        this.imageUrl = builder.imageUrl;
        this.userGenerated = builder.userGenerated;
        this.caption = builder.caption;
    }

    public static class Builder {

        private Uri imageUrl;
        private boolean userGenerated;
        private String caption;

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setUserGenerated(boolean userGenerated) {
            this.userGenerated = userGenerated;
            return this;
        }

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
