/*
 * A single shared instance serves every caller, and invoking it has no effect.
 */
package com.elnolix.app.album.fragment

// No-op callback.
internal object SubmitWithEmptyCallback : () -> Unit {
    override fun invoke() {
    }

}
