package listener

/** Takes one value handed on by a shared listener (v_2 hands its offset on through it). */
interface OnAcceptListener {
    fun accept(obj: Any)
}
