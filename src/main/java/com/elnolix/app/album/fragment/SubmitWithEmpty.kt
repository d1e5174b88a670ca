/*
 * Defines an empty callback.
 */
package com.elnolix.app.album.fragment

/**
 * Takes no arguments and does nothing when invoked.
 */
internal val submitWithEmpty: () -> Unit = {}
