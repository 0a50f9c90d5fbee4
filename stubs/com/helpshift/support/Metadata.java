// Stand-in for the Helpshift SDK's Metadata (a help-desk service, not rebuilt here): custom fields
// sent with a conversation.
package com.helpshift.support;

import java.util.Map;

public class Metadata {
    public final Map<String, Object> fields;

    public Metadata(Map<String, Object> fields) {
        this.fields = fields;
    }
}
