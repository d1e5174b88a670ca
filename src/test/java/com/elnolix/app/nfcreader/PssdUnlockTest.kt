package com.elnolix.app.nfcreader

import android.app.Application
import androidx.fragment.app.Fragment
import com.elnolix.app.nfcreader.activity.NfcCardListActivity
import com.elnolix.app.nfcreader.fragment.complete.NfcUnlockCompleteFragment
import com.elnolix.app.nfcreader.fragment.home.NfcCardListFragment
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.common.activity.BottomSheetContainerFragment
import com.elnolix.base.db.repository.NfcCardRepository
import kotlinx.coroutines.runBlocking
import mnemonic.PasswordToEntropyConstructor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import standin.nfc.PssdDrive

/** Unlock from the card list: tap the card, hold the drive, the drive answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PssdUnlockTest {

    private fun openSheet(storedPin: String, drivePin: String): Triple<ActivityController<NfcCardListActivity>, PssdDrive, BottomSheetContainerFragment> {
        val app = PssdTestSupport.start()
        val drive = PssdTestSupport.drive(app)
        // The drive was bound with drivePin (a bind frame: serial, key).
        bind(drive, drivePin)
        runBlocking {
            NfcCardRepository().insertOrUpdate(
                NfcCardBean(0, PssdTestSupport.SERIAL, 1L, "Office PSSD", PasswordToEntropyConstructor.passwordToEntropy(storedPin))
            )
        }
        val controller = Robolectric.buildActivity(NfcCardListActivity::class.java).setup()
        val list = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_content_container) as NfcCardListFragment
        PssdTestSupport.row(list).performClick()
        PssdTestSupport.idleUntil { sheet(controller) != null }
        return Triple(controller, drive, sheet(controller)!!)
    }

    private fun sheet(c: ActivityController<NfcCardListActivity>) =
        c.get().supportFragmentManager.fragments.filterIsInstance<BottomSheetContainerFragment>().firstOrNull()

    private fun page(s: BottomSheetContainerFragment): Fragment? =
        s.childFragmentManager.findFragmentById(com.elnolix.base.common.R.id.fragment_host_container)

    private var opened: ActivityController<NfcCardListActivity>? = null

    @After
    fun closeSheet() {
        opened?.let { c -> sheet(c)?.dismissNow() }
        PssdTestSupport.clearCards()
    }

    /** One try with the stored key: the status is read, the unlock frame written, the reply read. */
    private fun tryUnlock(controller: ActivityController<NfcCardListActivity>, drive: PssdDrive) {
        PssdTestSupport.holdDrive(controller, drive)
        PssdTestSupport.settle()
    }

    @Test
    fun rightPinUnlocksTheDrive() {
        val (controller, drive, sheet) = openSheet("123456", "123456")
        opened = controller
        // Held to the phone: the app reads the status and writes the unlock frame.
        controller.newIntent(drive.tagIntent())
        PssdTestSupport.idleUntil { drive.frames.size == 2 }
        assertEquals(PssdDrive.NO_ERROR, drive.lastError)
        // The drive answers with its next status; the unlocked page follows.
        controller.newIntent(drive.tagIntent())
        PssdTestSupport.idleUntil { page(sheet) is NfcUnlockCompleteFragment }
        assertTrue(page(sheet) is NfcUnlockCompleteFragment)
    }

    @Test
    fun wrongPinIsRefusedAndCounted() {
        val (controller, drive, sheet) = openSheet("111111", "123456")
        opened = controller
        controller.newIntent(drive.tagIntent())
        PssdTestSupport.idleUntil { drive.frames.size == 2 }
        assertEquals(1, drive.failCount)
        controller.newIntent(drive.tagIntent())
        PssdTestSupport.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        assertTrue(page(sheet) !is NfcUnlockCompleteFragment)

        // Five more wrong tries: from the sixth failure the drive is locked for a minute, and the
        // app shows the lock countdown and writes nothing more until it ends.
        repeat(5) { tryUnlock(controller, drive) }
        assertEquals(6, drive.failCount)
        assertTrue(NfcDialogHelper.dialogCache.map.containsKey("LockedCountdownDialog"))
        val written = drive.frames.size
        controller.newIntent(drive.tagIntent())
        PssdTestSupport.settle()
        assertEquals(written, drive.frames.size)
    }

    @Test
    fun statusWithBadCrcIsRefused() {
        val (controller, drive, sheet) = openSheet("123456", "123456")
        opened = controller
        val intent = drive.tagIntent()
        val payload = drive.statusPayload()
        payload[35] = (payload[35] + 1).toByte()
        intent.putExtra(
            NfcAdapter.EXTRA_NDEF_MESSAGES,
            arrayOf(NdefMessage(NdefRecord.createApplicationRecord(controller.get().packageName), NdefRecord(NdefRecord.TNF_UNKNOWN, null, null, payload)))
        )
        controller.newIntent(intent)
        PssdTestSupport.settle()
        // Only the bind frame: the app wrote nothing to a drive whose status fails its CRC.
        assertEquals(1, drive.frames.size)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog()!!.isShowing)
        assertTrue(page(sheet) !is NfcUnlockCompleteFragment)
    }

    companion object {
        /** A bind frame as the app writes it: serial | 1E | key | 1E | CRC | trailer. */
        fun bind(drive: PssdDrive, pin: String) {
            val body = drive.serial.toByteArray() + byteArrayOf(0x1E) + PasswordToEntropyConstructor.passwordToEntropy(pin) + byteArrayOf(0x1E)
            val tag = drive.tagIntent().getParcelableExtra(android.nfc.NfcAdapter.EXTRA_TAG, android.nfc.Tag::class.java)!!
            nfc.NfcAuthenticator(org.robolectric.RuntimeEnvironment.getApplication()).verify(tag, body + com.elnolix.app.nfcreader.utils.crc16(body) + byteArrayOf(0x1E, 0x04))
        }
    }
}
