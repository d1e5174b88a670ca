/*
 * Fragment-container screen for naming an encrypted card; it adds nothing to its base.
 */
package com.elnolix.app.nfcreader.activity

import com.elnolix.base.common.activity.FragmentContainerActivity

/**
 * 给加密卡设置一个名称的界面
 */
class NfcCardSetNameActivity : FragmentContainerActivity() {

    companion object
}
