/*
 * Holds one final reference to a WebActivity, set at construction.
 */
package com.elnolix.base.common.activity;

public final class WebActivityRef {

    public final WebActivity activity;

    public WebActivityRef(WebActivity obj) {
        this.activity = obj;
    }
}
