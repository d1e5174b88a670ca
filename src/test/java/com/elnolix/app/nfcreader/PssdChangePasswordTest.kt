package com.elnolix.app.nfcreader

import android.app.Application
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.app.nfcreader.activity.NfcCardListActivity
import com.elnolix.app.nfcreader.activity.PSSDModifyPwdByPwdActivity
import com.elnolix.app.nfcreader.fragment.bottomsheet.BottomScanDialogFragment
import com.elnolix.app.nfcreader.fragment.home.NfcCardListFragment
import com.elnolix.app.nfcreader.fragment.operate.NfcModifyPssdPwdFragment
import com.elnolix.app.nfcreader.fragment.password.NfcOldPasswordEnterFragment
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.common.activity.FragmentContainerActivity
import com.elnolix.base.db.repository.NfcCardRepository
import com.elnolix.base.router.service.INfcReaderService
import kotlinx.coroutines.runBlocking
import mnemonic.PasswordToEntropyConstructor.passwordToEntropy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.nfc.PssdDrive

/** Card settings → change the password with the old PIN, against the stand-in drive. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PssdChangePasswordTest {
    @org.junit.After
    fun clearCards() = PssdTestSupport.clearCards()


    private fun start(drive: PssdDrive): ActivityController<PSSDModifyPwdByPwdActivity> {
        PssdUnlockTest.bind(drive, "123456")
        val card = NfcCardBean(0, PssdTestSupport.SERIAL, 1L, "Office PSSD", passwordToEntropy("123456"))
        runBlocking { NfcCardRepository().insertOrUpdate(card) }
        val settings = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        ARouter.getInstance().navigation(INfcReaderService::class.java).handleCardIntent(settings, Intent(), card)
        val started = shadowOf(settings).nextStartedActivity
        return Robolectric.buildActivity(PSSDModifyPwdByPwdActivity::class.java, started).setup()
    }

    /** Old PIN, new PIN twice, then the drive held to the phone and its reply. */
    private fun change(controller: ActivityController<PSSDModifyPwdByPwdActivity>, drive: PssdDrive, oldPin: String) {
        val activity = controller.get()
        PssdTestSupport.enterPin(activity, oldPin)
        PssdTestSupport.enterPin(activity, "654321")
        PssdTestSupport.enterPin(activity, "654321")
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is NfcModifyPssdPwdFragment }
        PssdTestSupport.holdDrive(controller, drive)
        PssdTestSupport.settle()
    }

    @Test
    fun oldPinChangesThePasswordAndTheStoredKeyFollows() {
        val app = PssdTestSupport.start()
        val drive = PssdTestSupport.drive(app)
        val controller = start(drive)
        change(controller, drive, "123456")
        assertArrayEquals(passwordToEntropy("654321"), drive.key)

        val activity = controller.get()
        PssdTestSupport.finishChange(activity, "654321")
        assertArrayEquals(passwordToEntropy("654321"), runBlocking { NfcCardRepository().getAllNfcCards() }.single().secretKey)
    }

    /** The card list stays open behind a change started from it: unlocking from it afterwards sends the new key. */
    @Test
    fun theOpenCardListUnlocksWithTheNewKey() {
        val app = PssdTestSupport.start()
        val drive = PssdTestSupport.drive(app)
        PssdUnlockTest.bind(drive, "123456")
        val card = NfcCardBean(0, PssdTestSupport.SERIAL, 1L, "Office PSSD", passwordToEntropy("123456"))
        runBlocking { NfcCardRepository().insertOrUpdate(card) }
        // No default card, so the list opens no sheet by itself: the unlock below uses the row's card.
        org.slf4j.helpers.c_2.x(null)
        val list = Robolectric.buildActivity(NfcCardListActivity::class.java).setup()
        val cards = list.get().supportFragmentManager.findFragmentById(R.id.fragment_content_container) as NfcCardListFragment
        PssdTestSupport.row(cards)
        ARouter.getInstance().navigation(INfcReaderService::class.java).handleCardIntent(list.get(), Intent(), card)
        val controller = Robolectric.buildActivity(PSSDModifyPwdByPwdActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup()
        change(controller, drive, "123456")
        PssdTestSupport.finishChange(controller.get(), "654321")
        PssdTestSupport.settle()

        PssdTestSupport.row(cards).performClick()
        PssdTestSupport.idleUntil { list.get().supportFragmentManager.fragments.any { it is BottomScanDialogFragment } }
        val written = drive.frames.size
        list.newIntent(drive.tagIntent())
        PssdTestSupport.idleUntil { drive.frames.size > written }
        assertEquals(written + 1, drive.frames.size)
        assertEquals(0, drive.failCount)
        assertEquals(PssdDrive.NO_ERROR, drive.lastError)
        list.get().supportFragmentManager.fragments.filterIsInstance<BottomScanDialogFragment>().forEach { it.dismissNow() }
    }

    @Test
    fun wrongOldPinIsRefusedAndGoesBackToTheFirstPage() {
        val app = PssdTestSupport.start()
        val drive = PssdTestSupport.drive(app)
        val controller = start(drive)
        change(controller, drive, "111111")
        assertEquals(1, drive.failCount)
        assertArrayEquals(passwordToEntropy("123456"), drive.key)

        PssdTestSupport.tapDialog(app.getString(com.elnolix.base.common.R.string.ok))
        PssdTestSupport.idleUntil { PssdTestSupport.page(controller.get()) is NfcOldPasswordEnterFragment }
        assertTrue(PssdTestSupport.page(controller.get()) is NfcOldPasswordEnterFragment)
    }
}
