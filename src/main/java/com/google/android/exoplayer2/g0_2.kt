package com.google.android.exoplayer2

/** Receives an int value (v_2 passes its offset to it); named as v_2 names it. */
interface g0_2 {
    fun c(value: Int)
}
