package com.elnolix.app.nfcreader

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.app.nfcreader.activity.NfcCardListActivity
import com.elnolix.app.nfcreader.fragment.home.NfcCardListFragment
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.common.activity.FragmentContainerActivity
import com.elnolix.base.db.repository.NfcCardRepository
import com.elnolix.base.router.service.INfcReaderService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** HomeFragment's NFC PSSD entry: the reader service opens the card list, which lists the stored cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NfcCardListFromHomeTest {
    @Before
    fun setUp() {
        // The app's start-up, on a phone with NFC switched on.
        PssdTestSupport.start()
    }

    @Test
    fun dispatchIntentFromHomeOpensTheCardList() {
        runBlocking {
            NfcCardRepository().insertOrUpdate(NfcCardBean(0, "LEXA000000000001", 1L, "Office PSSD", ByteArray(16)))
        }
        val home = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()

        val service = ARouter.getInstance().navigation(INfcReaderService::class.java)
        service.dispatchIntent(home, Intent(), false, true)

        val started = shadowOf(home).nextStartedActivity
        assertEquals(NfcCardListActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("argument_is_from_home", false))
        assertFalse(started.getBooleanExtra("argument_scan_now", true))

        val list = Robolectric.buildActivity(NfcCardListActivity::class.java, started).setup().get()
        val fragment = list.supportFragmentManager.findFragmentById(R.id.fragment_content_container) as NfcCardListFragment
        // The cards are read on Room's executor; wait for the list to arrive on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while ((fragment.recyclerView.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, fragment.recyclerView.adapter?.itemCount)
        assertEquals(View.VISIBLE, fragment.recyclerView.visibility)
        fragment.recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        fragment.recyclerView.layout(0, 0, 1080, 1920)
        val row = fragment.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Office PSSD", row.findViewById<TextView>(R.id.nfc_card_name).text.toString())
    }

    @Test
    fun aCardDatabaseLeftAtVersion1OpensEmpty() {
        val app = PssdTestSupport.start()
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("app_encrypt_databaseolder"), null).use { it.version = 1 }
        val database = com.elnolix.base.db.database.AppEncryptDatabase.getInstance("older")
        val file = database.openHelper.writableDatabase
        assertEquals(2, file.version)
        file.query("SELECT COUNT(*) FROM nfccard").use { assertTrue(it.moveToFirst() && it.getInt(0) == 0) }
    }
}
