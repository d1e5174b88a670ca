package com.elnolix.app.nfcreader

import android.app.Application
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.tencent.mmkv.MMKV
import app.router.AppContextHolder
import app.support2.AppUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import standin.nfc.PssdDrive

/** Start-up as the app does it and an NFC phone, shared by the PSSD tests. */
object PssdTestSupport {
    const val SERIAL = "LEXA000000000001"
    val DEVELOPER_KEY: ByteArray = mnemonic.PasswordToEntropyConstructor.passwordToEntropy("900900")

    fun start(): Application {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.application = app
        AppUtils.application = app
        ARouter.init(app)
        MMKV.initialize(app)
        CoreMmkvHolder.defaultMMKV = MMKV.defaultMMKV()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        com.elnolix.app.nfcreader.helper.NfcDialogHelper.dialogCache.clear()
        clearCards()
        return app
    }

    /** The card database outlives a test: each PSSD test starts and ends with an empty list. */
    fun clearCards() = kotlinx.coroutines.runBlocking {
        val cards = com.elnolix.base.db.repository.NfcCardRepository()
        cards.getAllNfcCards().forEach { cards.deleteNfcCard(it.cardId) }
    }

    fun drive(app: Application) = PssdDrive(app.packageName, SERIAL, DEVELOPER_KEY)

    /** The page the flow's pager shows. */
    fun page(activity: androidx.fragment.app.FragmentActivity): androidx.fragment.app.Fragment? {
        val main = activity.supportFragmentManager.findFragmentById(R.id.fragment_content_container)
            as com.elnolix.app.nfcreader.fragment.main.PSSDOperateBaseFragment
        return main.childFragmentManager.findFragmentByTag("f" + main.viewPager.currentItem)
    }

    /** Types a PIN on the flow's current PIN page and taps next. */
    fun enterPin(activity: androidx.fragment.app.FragmentActivity, pin: String) {
        idleUntil { page(activity) is com.elnolix.app.nfcreader.fragment.password.NfcPasswordBaseFragment }
        val page = page(activity) as com.elnolix.app.nfcreader.fragment.password.NfcPasswordBaseFragment
        page.pinView.setText(pin)
        page.nextView.performClick()
        idleUntil { page(activity) !== page }
    }

    /** Taps the button of the shown alert dialog that reads [text]. */
    fun tapDialog(text: String) {
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()!!
        fun find(v: android.view.View): android.view.View? = when {
            v is android.widget.TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(dialog.window!!.decorView)!!.performClick()
        settle()
    }

    /** The drive held to the phone: its status is read, the app writes a frame, the reply is read. */
    fun holdDrive(controller: org.robolectric.android.controller.ActivityController<*>, drive: PssdDrive) {
        val written = drive.frames.size
        controller.newIntent(drive.tagIntent())
        idleUntil { drive.frames.size > written }
        controller.newIntent(drive.tagIntent())
    }

    /** Taps the change flow's finish button and waits until the stored card key is [pin]'s. */
    fun finishChange(activity: androidx.fragment.app.FragmentActivity, pin: String) {
        idleUntil { page(activity) is com.elnolix.app.nfcreader.fragment.complete.NfcModifyCompleteFragment }
        (page(activity) as com.elnolix.app.nfcreader.fragment.complete.NfcModifyCompleteFragment).finishView.performClick()
        idleUntil {
            kotlinx.coroutines.runBlocking { com.elnolix.base.db.repository.NfcCardRepository().getAllNfcCards() }
                .single().secretKey.contentEquals(mnemonic.PasswordToEntropyConstructor.passwordToEntropy(pin))
        }
    }

    /** Lets the app settle (main looper and its background work) for a moment. */
    fun settle() = idleUntil(300) { false }

    /** The first row of the card list, once Room has delivered it. */
    fun row(list: com.elnolix.app.nfcreader.fragment.home.NfcCardListFragment): android.view.View {
        var row: android.view.View? = null
        idleUntil {
            list.recyclerView.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY),
            )
            list.recyclerView.layout(0, 0, 1080, 1920)
            row = list.recyclerView.findViewHolderForAdapterPosition(0)?.itemView
            row != null
        }
        return row!!
    }

    /** Runs the main looper until [done] holds (Room and the view models work on other threads). */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > deadline) return
            Thread.sleep(20)
        }
    }

    /** Pastes [text] into the first word box of the words page, as the user's paste does, runs [beforeNext] on the grid, and taps next. */
    fun paste(page: com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyInputFragment, text: String, beforeNext: (androidx.recyclerview.widget.RecyclerView) -> Unit = {}) {
        com.elnolix.sdk.core.app.AppServiceHolder.clipboardManager.value.setPrimaryClip(android.content.ClipData.newPlainText("words", text))
        val grid = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recovery_recycler_view)
        PssdTestSupport.idleUntil {
            grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
            grid.findViewHolderForAdapterPosition(0) != null
        }
        val box = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<com.elnolix.app.nfcreader.widget.NoPasteEditText>(R.id.edit_text)
        org.junit.Assert.assertTrue(box.onTextContextMenuItem(android.R.id.paste))
        beforeNext(grid)
        page.requireView().findViewById<android.view.View>(R.id.app_nfc_recovery_key_next).performClick()
        PssdTestSupport.settle()
    }
}
