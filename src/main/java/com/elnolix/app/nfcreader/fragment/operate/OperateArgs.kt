package com.elnolix.app.nfcreader.fragment.operate

import androidx.fragment.app.Fragment
import com.elnolix.app.nfcreader.fragment.password.NfcConfirmPasswordFragment
import com.elnolix.app.nfcreader.fragment.password.NfcPasswordEnterFragment
import com.elnolix.app.nfcreader.fragment.password.NfcSetPasswordFragment
import com.elnolix.app.nfcreader.fragment.password.NfcSetPasswordFragment2
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyInputFragment

/** Page factory of the PIN and recovery-word pages: [kind] picks the page [newInstance] builds. */
class OperateArgs(val kind: Int, val unused: Int) {
    fun newInstance(): Fragment = when (kind) {
        7 -> NfcConfirmPasswordFragment()
        8 -> NfcPasswordEnterFragment()
        9 -> NfcSetPasswordFragment()
        10 -> NfcSetPasswordFragment2()
        14 -> RecoveryKeyInputFragment()
        else -> throw IllegalArgumentException("Unknown page kind $kind")
    }
}
