package com.elnolix.app.nfcreader

import android.app.Application
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.app.nfcreader.activity.PSSDBindActivity
import com.elnolix.app.nfcreader.fragment.complete.NfcBindCompleteFragment
import com.elnolix.app.nfcreader.fragment.operate.NfcBindPssdFragment
import com.elnolix.app.nfcreader.fragment.setting.NfcCardSetNameFragment
import com.elnolix.base.common.activity.FragmentContainerActivity
import com.elnolix.base.db.repository.NfcCardRepository
import com.elnolix.base.router.service.INfcReaderService
import kotlinx.coroutines.runBlocking
import mnemonic.PasswordToEntropyConstructor.passwordToEntropy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Add → new PSSD: name, PIN twice, hold the new drive; it is bound and the card saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PssdBindTest {
    @org.junit.After
    fun clearCards() = PssdTestSupport.clearCards()

    @Test
    fun newDriveIsBoundWithThePinAndSaved() {
        val app = PssdTestSupport.start()
        val drive = PssdTestSupport.drive(app)
        val list = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        ARouter.getInstance().navigation(INfcReaderService::class.java).handleIntent(list, Intent())
        val controller = Robolectric.buildActivity(PSSDBindActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        val activity = controller.get()

        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is NfcCardSetNameFragment }
        val name = PssdTestSupport.page(activity) as NfcCardSetNameFragment
        name.editText.setText("Home PSSD")
        name.saveNameView.performClick()
        PssdTestSupport.enterPin(activity, "246810")
        PssdTestSupport.enterPin(activity, "246810")
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is NfcBindPssdFragment }
        controller.newIntent(drive.tagIntent())
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is NfcBindCompleteFragment }

        assertArrayEquals(passwordToEntropy("246810"), drive.key)
        val card = runBlocking { NfcCardRepository().getAllNfcCards() }.single()
        assertEquals(PssdTestSupport.SERIAL, card.cardId)
        assertEquals("Home PSSD", card.cardName)
        assertArrayEquals(drive.key, card.secretKey)
        assertEquals(NfcBindCompleteFragment::class.java, PssdTestSupport.page(activity)!!.javaClass)
    }
}
