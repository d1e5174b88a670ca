package listener

/** Called with one value by a shared listener (v_2 passes its offset on through it). */
interface OnInvokeListener {
    fun invoke(obj: Any)
}
