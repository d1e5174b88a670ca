package common

/** Told a new int value (v_2 reports its offset to it). */
interface TaskCallback {
    fun onChanged(value: Int)
}
