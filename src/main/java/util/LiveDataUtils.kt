package util

import androidx.lifecycle.LiveData

object LiveDataUtils {
    /** The value of a live data that always holds one. */
    @JvmStatic
    fun <T> getValueCompat(liveData: LiveData<T>): T = liveData.value as T
}
