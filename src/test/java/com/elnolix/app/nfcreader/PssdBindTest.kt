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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.app.nfcreader.adapter.RecoveryKeyCheckAdapter
import com.elnolix.app.nfcreader.adapter.RecoveryKeyShuffleViewHolder
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyCheckOnBindFragment
import com.elnolix.app.nfcreader.fragment.recovery.RecoveryKeyLearnFragment
import mnemonic.PasswordToEntropyConstructor.entropyToMnemonic
import standin.nfc.PssdDrive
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
        val (drive, controller) = bindNewDrive()
        val activity = controller.get()

        assertArrayEquals(passwordToEntropy("246810"), drive.key)
        val card = runBlocking { NfcCardRepository().getAllNfcCards() }.single()
        assertEquals(PssdTestSupport.SERIAL, card.cardId)
        assertEquals("Home PSSD", card.cardName)
        assertArrayEquals(drive.key, card.secretKey)
        assertEquals(NfcBindCompleteFragment::class.java, PssdTestSupport.page(activity)!!.javaClass)
    }

    /** Bind complete → "create recovery key?" yes: the drive's 12 words, "saved it?", then the order quiz passes. */
    @Test
    fun recoveryKeyIsShownAndItsOrderPasses() {
        val (drive, controller) = bindNewDrive()
        val learn = openLearnPage(controller.get())
        val words = entropyToMnemonic(drive.key)!!.split(" ")
        assertEquals(12, words.size)
        assertEquals(words, shownWords)

        words.forEach { tapWord(learn, it) }
        learn.nextView.performClick()
        PssdTestSupport.tapDialog(controller.get().getString(R.string.ok))
        assertTrue(controller.get().isFinishing)
    }

    /** A wrong order is refused: the misplaced slots are marked, the tip shows and the page stays. */
    @Test
    fun wrongOrderIsRefused() {
        val (drive, controller) = bindNewDrive()
        val learn = openLearnPage(controller.get())
        val words = entropyToMnemonic(drive.key)!!.split(" ")
        val i = (0 until 11).first { words[it] != words[it + 1] }
        val swapped = words.toMutableList().apply { this[i] = words[i + 1]; this[i + 1] = words[i] }
        swapped.forEach { tapWord(learn, it) }
        learn.nextView.performClick()
        PssdTestSupport.settle()

        assertEquals(List(12) { it == i || it == i + 1 }, learn.learnStates.map { it.isError })
        assertEquals(View.VISIBLE, learn.requireView().findViewById<View>(R.id.error_tip).visibility)
        assertTrue(learn.learnRecyclerView.isActivated)
        assertFalse(controller.get().isFinishing)
        assertSame(learn, PssdTestSupport.page(controller.get()))
    }

    /** The words page → save → "Save as photo": the image of the words is in the gallery's DCIM/NfcReader. */
    @Test
    fun recoveryKeySavedAsPhotoIsInTheGallery() {
        Robolectric.setupContentProvider(standin.media.StandInMediaStore::class.java, "media")
        val (_, controller) = bindNewDrive()
        val check = openCheckPage(controller.get())
        chooseToSave(check, R.id.save_as_photo_view)
        val images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        fun saved() = controller.get().contentResolver.query(images, arrayOf("_data"), "relative_path = ?", arrayOf("DCIM/NfcReader/"), null)!!
            .use { c -> if (c.moveToFirst()) java.io.File(c.getString(0)) else null }
        PssdTestSupport.idleUntil { (saved()?.length() ?: 0L) > 0L }
        assertTrue(saved()!!.name.endsWith(".png"))
        assertTrue(saved()!!.length() > 0L)
        // The picture is as tall as the serial and all 12 words laid out without the screen's bound.
        val png = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(saved()!!.path, png)
        val words = check.requireView().findViewById<View>(R.id.save_recovery_key_view)
        words.measure(View.MeasureSpec.makeMeasureSpec(words.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertTrue("${png.outHeight} < ${words.measuredHeight}", png.outHeight >= words.measuredHeight)
    }

    /** The words page → save → "Send to", with an app that takes shared text: the chooser opens with the words. */
    @Test
    fun recoveryKeySendToOpensTheChooser() {
        val (drive, controller) = bindNewDrive()
        val notes = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.notes"; name = "com.example.notes.ShareActivity" }
        }
        shadowOf(controller.get().packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), notes)
        chooseToSave(openCheckPage(controller.get()), R.id.send_to_view)
        val chooser = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(entropyToMnemonic(drive.key)!!))
    }

    /** The words page's save button, then the sheet's row [option]. */
    private fun chooseToSave(check: RecoveryKeyCheckOnBindFragment, option: Int) {
        check.saveRecoveryKey.performClick()
        PssdTestSupport.settle()
        val sheet = check.requireActivity().supportFragmentManager.fragments
            .filterIsInstance<com.elnolix.app.nfcreader.fragment.bottomsheet.SaveRecoveryKeyBottomSheetFragment>().single()
        sheet.requireView().findViewById<View>(option).performClick()
        PssdTestSupport.settle()
    }

    private var shownWords: List<String> = emptyList()

    /** From the bind-complete page as the user goes: OK, create now, the words page. */
    private fun openCheckPage(activity: PSSDBindActivity): RecoveryKeyCheckOnBindFragment {
        PssdTestSupport.page(activity)!!.requireView().findViewById<View>(R.id.ok_view).performClick()
        PssdTestSupport.settle()
        PssdTestSupport.tapDialog(activity.getString(R.string.app_nfc_create_now))
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is RecoveryKeyCheckOnBindFragment }
        PssdTestSupport.settle()
        return PssdTestSupport.page(activity) as RecoveryKeyCheckOnBindFragment
    }

    /** From the words page as the user goes on: next, "saved". */
    private fun openLearnPage(activity: PSSDBindActivity): RecoveryKeyLearnFragment {
        val check = openCheckPage(activity)
        shownWords = (check.recyclerView.adapter as RecoveryKeyCheckAdapter).items.toList()
        check.requireView().findViewById<View>(R.id.app_nfc_recovery_key_next).performClick()
        PssdTestSupport.settle()
        PssdTestSupport.tapDialog(activity.getString(R.string.saved))
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is RecoveryKeyLearnFragment }
        PssdTestSupport.settle()
        return PssdTestSupport.page(activity) as RecoveryKeyLearnFragment
    }

    /** Taps the still free shuffled word [word], which fills the selected slot. */
    private fun tapWord(learn: RecoveryKeyLearnFragment, word: String) {
        val grid = learn.requireView().findViewById<RecyclerView>(R.id.shuffle_recycler_view)
        val position = learn.recoveryWords.indexOfFirst { it.word == word && it.isAvailable }
        var holder: RecyclerView.ViewHolder? = null
        PssdTestSupport.idleUntil {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
            holder = grid.findViewHolderForAdapterPosition(position)
            holder != null
        }
        (holder as RecoveryKeyShuffleViewHolder).editText.performClick()
        PssdTestSupport.idleUntil(100) { false }
    }

    @Test
    fun aConfirmationThatDiffersIsClearedAndSaysSo() {
        val app = PssdTestSupport.start()
        val list = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        ARouter.getInstance().navigation(INfcReaderService::class.java).handleIntent(list, Intent())
        val activity = Robolectric.buildActivity(PSSDBindActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        PssdTestSupport.idleUntil { PssdTestSupport.page(activity) is NfcCardSetNameFragment }
        (PssdTestSupport.page(activity) as NfcCardSetNameFragment).apply { editText.setText("Home PSSD"); saveNameView.performClick() }
        PssdTestSupport.enterPin(activity, "246810")
        val confirm = PssdTestSupport.page(activity) as com.elnolix.app.nfcreader.fragment.password.NfcConfirmPasswordFragment
        confirm.pinView.setText("135790")
        assertEquals("", confirm.pinView.text.toString())
        assertEquals(View.VISIBLE, confirm.errorTipView.visibility)
        assertEquals(app.getString(R.string.app_password_do_not_match), confirm.errorTipView.text.toString())
    }

    /** Add → new PSSD: name, the PIN twice, hold the new drive; returns at the bind-complete page. */
    private fun bindNewDrive(): Pair<PssdDrive, org.robolectric.android.controller.ActivityController<PSSDBindActivity>> {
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
        return drive to controller
    }
}
