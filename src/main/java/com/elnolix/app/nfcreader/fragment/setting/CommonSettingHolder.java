/*
 * Holder for one NfcCommonSettingFragment reference, fixed at construction and never reassigned.
 */
package com.elnolix.app.nfcreader.fragment.setting;

public final class CommonSettingHolder {
    public final NfcCommonSettingFragment fragment;
    public CommonSettingHolder(NfcCommonSettingFragment fragment) {
        this.fragment = fragment;
    }
}
