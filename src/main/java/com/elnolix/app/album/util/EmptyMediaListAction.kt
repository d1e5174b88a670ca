/*
 * A singleton action that does nothing when invoked.
 */
package com.elnolix.app.album.util

object EmptyMediaListAction: () -> Unit {
    override fun invoke() {

    }

}
