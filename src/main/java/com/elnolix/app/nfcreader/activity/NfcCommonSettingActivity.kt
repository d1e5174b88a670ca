package com.elnolix.app.nfcreader.activity

import com.elnolix.base.common.activity.FragmentContainerActivity

/**
 * Adds nothing beyond FragmentContainerActivity. The companion object is empty.
 */
class NfcCommonSettingActivity : FragmentContainerActivity() {

    companion object
}
