package settings

import android.graphics.Point
import android.os.Parcel
import android.util.Base64
import com.elnolix.sdk.core.app.AppServiceHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The preference LiveData classes the settings are built from: default first, then each stored change. */
@RunWith(RobolectricTestRunner::class)
class PreferenceLiveDataTest {
    @Test
    fun stringAndParcelPreferencesFollowTheDefaultPreferences() {
        val prefs = AppServiceHolder.defaultPreferences.value
        val text = ResourcePreference(android.R.string.ok, android.R.string.cancel, 1)
        assertEquals("Cancel", text.getValue())
        prefs.edit().putString("OK", "Later").commit()
        assertEquals("Later", text.getValue())

        val point = ObjectPreference(android.R.string.copy, Point(1, 2))
        assertEquals(Point(1, 2), point.getValue())
        val parcel = Parcel.obtain().apply { writeValue(Point(3, 4)) }
        prefs.edit().putString("Copy", Base64.encodeToString(parcel.marshall(), 0)).commit()
        parcel.recycle()
        assertEquals(Point(3, 4), point.getValue())
    }
}
