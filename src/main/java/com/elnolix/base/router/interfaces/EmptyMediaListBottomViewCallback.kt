/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.elnolix.base.router.interfaces

internal object EmptyMediaListBottomViewCallback : () -> Unit {
    override fun invoke() = Unit
}
