/*
 * Fragment-container activity with an empty companion; it adds no behaviour of its own.
 */
package com.elnolix.app.nfcreader.activity

import com.elnolix.base.common.activity.FragmentContainerActivity

class NfcCardSettingActivity : FragmentContainerActivity() {

    companion object
}
