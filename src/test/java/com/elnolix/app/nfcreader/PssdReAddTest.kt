package com.elnolix.app.nfcreader

import android.app.Application
import com.elnolix.app.nfcreader.activity.PSSDRecoverByPwdActivity
import com.elnolix.app.nfcreader.activity.PSSDRecoveryByWordsActivity
import com.elnolix.app.nfcreader.fragment.complete.NfcScanCompleteBaseFragment
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyInputFragment
import com.elnolix.base.db.repository.NfcCardRepository
import kotlinx.coroutines.runBlocking
import mnemonic.PasswordToEntropyConstructor.entropyToMnemonic
import mnemonic.PasswordToEntropyConstructor.passwordToEntropy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.nfc.PssdDrive

/** Re-adding a bound drive the app does not know: by its PIN, or by its words and a new PIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PssdReAddTest {
    @org.junit.After
    fun clearCards() = PssdTestSupport.clearCards()

    /** The drive held to the phone on the scan page, its reply, then the complete page's button. */
    private fun scanAndFinish(controller: ActivityController<*>, drive: PssdDrive) {
        val activity = controller.get() as androidx.fragment.app.FragmentActivity
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is com.elnolix.app.nfcreader.fragment.operate.NfcCardScanBaseFragment }
        PssdTestSupport.holdDrive(controller, drive)
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is NfcScanCompleteBaseFragment }
        (PssdTestSupport.page(activity) as NfcScanCompleteBaseFragment).finishView.performClick()
        PssdTestSupport.idleUntil { runBlocking { NfcCardRepository().getAllNfcCards() }.isNotEmpty() }
    }

    @Test
    fun byPinTheDriveIsAddedWithThatPinsKey() {
        val app = PssdTestSupport.start()
        val drive = PssdTestSupport.drive(app)
        PssdUnlockTest.bind(drive, "123456")
        val controller = Robolectric.buildActivity(PSSDRecoverByPwdActivity::class.java).setup()
        PssdTestSupport.enterPin(controller.get(), "123456")
        scanAndFinish(controller, drive)
        val card = runBlocking { NfcCardRepository().getAllNfcCards() }.single()
        assertEquals(PssdTestSupport.SERIAL, card.cardId)
        assertArrayEquals(passwordToEntropy("123456"), card.secretKey)
    }

    @Test
    fun byWordsTheDriveTakesTheNewPinAndIsAddedWithIt() {
        val app = PssdTestSupport.start()
        val drive = PssdTestSupport.drive(app)
        PssdUnlockTest.bind(drive, "123456")
        val controller = Robolectric.buildActivity(PSSDRecoveryByWordsActivity::class.java).setup()
        val activity = controller.get()
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is RecoveryKeyInputFragment }
        PssdTestSupport.paste(PssdTestSupport.page(activity) as RecoveryKeyInputFragment, entropyToMnemonic(passwordToEntropy("123456")))
        PssdTestSupport.enterPin(activity, "654321")
        PssdTestSupport.enterPin(activity, "654321")
        scanAndFinish(controller, drive)
        assertArrayEquals(passwordToEntropy("654321"), drive.key)
        val card = runBlocking { NfcCardRepository().getAllNfcCards() }.single()
        assertEquals(PssdTestSupport.SERIAL, card.cardId)
        assertArrayEquals(passwordToEntropy("654321"), card.secretKey)
    }
}
