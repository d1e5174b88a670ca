package com.elnolix.app.nfcreader

import android.app.Application
import android.widget.EditText
import com.elnolix.app.nfcreader.activity.PSSDDeleteActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The developer entry: the maker's key typed, the drive held: the drive forgets its password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PssdDeleteKeyTest {
    @Test
    fun theDevelopersKeyClearsTheDrivesPassword() {
        val app = PssdTestSupport.start()
        val drive = PssdTestSupport.drive(app)
        PssdUnlockTest.bind(drive, "123456")
        val controller = Robolectric.buildActivity(PSSDDeleteActivity::class.java).setup()
        PssdTestSupport.settle()
        controller.get().findViewById<EditText>(R.id.edit_dev_key).setText("900900")
        controller.newIntent(drive.tagIntent())
        PssdTestSupport.idleUntil { drive.key == null }
        assertNull(drive.key)
        assertNotNull(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
    }
}
