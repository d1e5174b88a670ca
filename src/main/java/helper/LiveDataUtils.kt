package helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Small suspend and fragment helpers used by the splash and main screens. */
object LiveDataUtils {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** The fragment of that class among the manager's fragments, or null. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> findFragment(fragmentManager: FragmentManager, fragmentClass: Class<T>): T? =
        fragmentManager.fragments.firstOrNull { it.javaClass == fragmentClass } as T?
}
