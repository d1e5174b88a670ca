/*
 * Marks functions, and the mark stays readable through reflection at runtime.
 */
package com.elnolix.mall.track.click.view

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class UncheckViewOnClick
