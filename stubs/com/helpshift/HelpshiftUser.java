// Stand-in for the Helpshift SDK's HelpshiftUser (a help-desk service, not rebuilt here).
package com.helpshift;

public class HelpshiftUser {
    public final String identifier;
    public final String email;
    public final String name;

    private HelpshiftUser(String identifier, String email, String name) {
        this.identifier = identifier;
        this.email = email;
        this.name = name;
    }

    @Override
    public String toString() {
        return identifier + " " + name + " <" + email + ">";
    }

    public static class Builder {
        private final String identifier;
        private final String email;
        private String name;

        public Builder(String identifier, String email) {
            this.identifier = identifier;
            this.email = email;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public HelpshiftUser build() {
            return new HelpshiftUser(identifier, email, name);
        }
    }
}
