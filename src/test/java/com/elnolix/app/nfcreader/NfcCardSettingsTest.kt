package com.elnolix.app.nfcreader

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.app.Application
import com.elnolix.app.nfcreader.activity.NfcCardListActivity
import com.elnolix.app.nfcreader.activity.NfcCardSetNameActivity
import com.elnolix.app.nfcreader.activity.NfcCardSettingActivity
import com.elnolix.app.nfcreader.activity.NfcCommonSettingActivity
import com.elnolix.app.nfcreader.fragment.bottomsheet.SetDefaultBottomSheetFragment
import com.elnolix.app.nfcreader.fragment.setting.NfcCardSetNameFragment
import com.elnolix.app.nfcreader.fragment.setting.NfcCardSettingFragment
import com.elnolix.app.nfcreader.fragment.setting.NfcCommonSettingFragment
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.common.util.UserPreferences
import com.elnolix.base.db.repository.NfcCardRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.slf4j.helpers.c_2

/** The NFC settings as a user reaches them: Home → NFC → card list → settings (right button 2). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NfcCardSettingsTest {
    private lateinit var app: Application
    private val office = NfcCardBean(0, "LEXA000000000001", 1L, "Office PSSD", ByteArray(16))
    private val home = NfcCardBean(0, "LEXA000000000002", 2L, "Home PSSD", ByteArray(16))

    @Before
    fun setUp() {
        app = PssdTestSupport.start()
        runBlocking { NfcCardRepository().insertOrUpdate(office); NfcCardRepository().insertOrUpdate(home) }
        c_2.x(office)
    }

    @After
    fun tearDown() = PssdTestSupport.clearCards()

    private fun names() = runBlocking { NfcCardRepository().getAllNfcCards().map { it.cardName } }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun content(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_content_container)!!

    private fun rows(list: RecyclerView, count: Int): RecyclerView {
        PssdTestSupport.idleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.adapter?.itemCount == count && list.findViewHolderForAdapterPosition(count - 1) != null
        }
        assertEquals(count, list.adapter?.itemCount)
        return list
    }

    private fun dialogText(): List<String> {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() ?: return emptyList()
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(dialog.window!!.decorView)
    }

    /** Card list → settings: the device list (sorted by name) and the default card's name. */
    private lateinit var list: NfcCardListActivity

    private fun openCommonSettings(): NfcCommonSettingFragment {
        list = Robolectric.buildActivity(NfcCardListActivity::class.java).setup().get()
        list.findViewById<View>(com.elnolix.base.common.R.id.action_bar_right_button_2).performClick()
        val settings = content(next(list, NfcCommonSettingActivity::class.java)) as NfcCommonSettingFragment
        rows(settings.requireView().findViewById(R.id.device_recycler_view), 2)
        return settings
    }

    /** Settings → a card's row → that card's settings page. */
    private fun openCardSettings(position: Int): NfcCardSettingFragment {
        val settings = openCommonSettings()
        val devices = settings.requireView().findViewById<RecyclerView>(R.id.device_recycler_view)
        devices.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return content(next(settings.requireActivity(), NfcCardSettingActivity::class.java)) as NfcCardSettingFragment
    }

    @Test
    fun renameRefusesAnEmptyAndAUsedName() {
        val card = openCardSettings(1) // "Office PSSD" (rows sorted by name)
        assertEquals("Office PSSD", card.requireView().findViewById<TextView>(R.id.card_name).text.toString())
        card.requireView().findViewById<View>(R.id.card_name_layout).performClick()
        val setName = content(next(card.requireActivity(), NfcCardSetNameActivity::class.java)) as NfcCardSetNameFragment
        assertEquals("Office PSSD", setName.editText.text.toString())

        setName.editText.setText("  ")
        setName.saveNameView.performClick()
        PssdTestSupport.settle()
        assertTrue(dialogText().contains(app.getString(R.string.app_nfc_card_name_not_empty)))

        setName.editText.setText("Home PSSD")
        setName.saveNameView.performClick()
        PssdTestSupport.idleUntil { dialogText().contains(app.getString(R.string.app_nfc_card_device_name_conflict_title)) }
        assertTrue(dialogText().contains(app.getString(R.string.app_nfc_card_device_name_conflict_title)))
        assertEquals(listOf("Office PSSD", "Home PSSD"), names())

        setName.editText.setText("Travel PSSD")
        setName.saveNameView.performClick()
        PssdTestSupport.idleUntil { names().contains("Travel PSSD") && setName.requireActivity().isFinishing }
        assertEquals(listOf("Travel PSSD", "Home PSSD"), names())
        assertTrue(setName.requireActivity().isFinishing)
        // The card's page and the default card follow the new name.
        PssdTestSupport.settle()
        assertEquals("Travel PSSD", card.requireView().findViewById<TextView>(R.id.card_name).text.toString())
        assertEquals("Travel PSSD", c_2.h()?.cardName)
    }

    @Test
    fun aTappedCardBecomesTheDefault() {
        val settings = openCommonSettings()
        val defaultName = settings.requireView().findViewById<TextView>(R.id.nfc_default_card_name)
        assertEquals("Office PSSD", defaultName.text.toString())
        settings.requireView().findViewById<View>(R.id.nfc_default_card_container).performClick()
        PssdTestSupport.settle()
        val sheet = settings.requireActivity().supportFragmentManager.fragments
            .filterIsInstance<SetDefaultBottomSheetFragment>().single()
        val choices = rows(sheet.requireView().findViewById(R.id.recycler_view), 2)
        choices.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // "Home PSSD"
        PssdTestSupport.settle()
        assertEquals(home.cardId, c_2.h()?.cardId)
        assertEquals("Home PSSD", defaultName.text.toString())
    }

    @Test
    fun removeDeletesTheRowResetsTheLockOutAndMovesTheDefault() {
        UserPreferences.putLong("nfc_bruteforce_fail_count_${office.cardId}", 3L)
        UserPreferences.putLong("nfc_hw_lock_until_${office.cardId}", 99L)
        val card = openCardSettings(1) // "Office PSSD", the default
        val cards = content(list) as com.elnolix.app.nfcreader.fragment.home.NfcCardListFragment
        card.requireView().findViewById<View>(R.id.remove_nfc_card).performClick()
        PssdTestSupport.tapDialog(app.getString(com.elnolix.base.common.R.string.yes))
        PssdTestSupport.idleUntil { names() == listOf("Home PSSD") }

        assertEquals(listOf("Home PSSD"), names())
        rows(cards.recyclerView, 1)
        assertEquals(0L, UserPreferences.getLong("nfc_bruteforce_fail_count_${office.cardId}"))
        assertEquals(0L, UserPreferences.getLong("nfc_hw_lock_until_${office.cardId}"))
        assertEquals(home.cardId, c_2.h()?.cardId)
        assertNull(NfcCardRepository().let { r -> runBlocking { r.getAllNfcCards() }.find { it.cardId == office.cardId } })
    }
}
