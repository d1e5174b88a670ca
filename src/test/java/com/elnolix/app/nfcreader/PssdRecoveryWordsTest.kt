package com.elnolix.app.nfcreader

import android.app.Application
import android.content.Intent
import android.view.View
import com.elnolix.app.nfcreader.activity.PSSDModifyPwdByWordsActivity
import com.elnolix.app.nfcreader.fragment.operate.NfcModifyPssdPwdByRecoveryKeyFragment
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyInputFragment
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.db.repository.NfcCardRepository
import kotlinx.coroutines.runBlocking
import mnemonic.PasswordToEntropyConstructor.entropyToMnemonic
import mnemonic.PasswordToEntropyConstructor.passwordToEntropy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Forgot the PIN → the 12 recovery words, pasted, and a new PIN, against the stand-in drive. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PssdRecoveryWordsTest {
    @org.junit.After
    fun clearCards() = PssdTestSupport.clearCards()

    private val card = NfcCardBean(0, PssdTestSupport.SERIAL, 1L, "Office PSSD", passwordToEntropy("123456"))

    private fun open(app: Application) = Robolectric.buildActivity(
        PSSDModifyPwdByWordsActivity::class.java,
        Intent(app, PSSDModifyPwdByWordsActivity::class.java).putExtra("nfc_card_bean_argument", card as android.os.Parcelable),
    ).setup()

    @Test
    fun pastedWordsChangeThePasswordAndTheStoredKeyFollows() {
        val app = PssdTestSupport.start()
        val drive = PssdTestSupport.drive(app)
        PssdUnlockTest.bind(drive, "123456")
        runBlocking { NfcCardRepository().insertOrUpdate(card) }
        val controller = open(app)
        val activity = controller.get()
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is RecoveryKeyInputFragment }
        val words = entropyToMnemonic(passwordToEntropy("123456"))
        PssdTestSupport.paste(PssdTestSupport.page(activity) as RecoveryKeyInputFragment, words) { grid ->
            // The rows are bound again on a short screen scrolled to the end, then at full height: each box keeps its word.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 120)
            repeat(20) { grid.scrollBy(0, 40) }
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
            assertEquals(words.split(" "), (0 until 12).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.EditText>(R.id.edit_text).text.toString() })
        }
        PssdTestSupport.enterPin(activity, "654321")
        PssdTestSupport.enterPin(activity, "654321")
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is NfcModifyPssdPwdByRecoveryKeyFragment }
        PssdTestSupport.holdDrive(controller, drive)
        PssdTestSupport.settle()
        assertArrayEquals(passwordToEntropy("654321"), drive.key)

        PssdTestSupport.finishChange(activity, "654321")
        assertArrayEquals(passwordToEntropy("654321"), runBlocking { NfcCardRepository().getAllNfcCards() }.single().secretKey)
    }

    @Test
    fun anInvalidWordListIsRefused() {
        val app = PssdTestSupport.start()
        val controller = open(app)
        val activity = controller.get()
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is RecoveryKeyInputFragment }
        val page = PssdTestSupport.page(activity) as RecoveryKeyInputFragment
        // Twelve known words in the wrong order: their checksum fails.
        PssdTestSupport.paste(page, entropyToMnemonic(passwordToEntropy("123456")).split(" ").reversed().joinToString(" "))
        assertTrue(PssdTestSupport.page(activity) === page)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.error_tip).visibility)
        assertEquals(app.getString(R.string.app_nfc_reenter_recovery_key), page.requireView().findViewById<android.widget.TextView>(R.id.error_tip).text.toString())
        val next = page.requireView().findViewById<View>(R.id.app_nfc_recovery_key_next)
        assertFalse(next.isEnabled)
        // A typed word clears the refusal, and so do pasted words: Next can be pressed again.
        page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recovery_recycler_view)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.EditText>(R.id.edit_text).setText("abandon")
        assertTrue(next.isEnabled)
        Thread.sleep(500) // Next takes one press each half second.
        next.performClick()
        assertFalse(next.isEnabled)
        Thread.sleep(500)
        PssdTestSupport.paste(page, entropyToMnemonic(passwordToEntropy("123456"))) {
            assertTrue(next.isEnabled)
            assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.error_tip).visibility)
        }
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) !== page }
        assertTrue(PssdTestSupport.page(activity) !== page)
    }
}
