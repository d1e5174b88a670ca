package metrics

import android.content.res.Resources

/** The screen density (px per dp) of the system, for dp to px conversions. */
object DensityUtil {
    @JvmStatic
    val density: Float
        get() = Resources.getSystem().displayMetrics.density
}
