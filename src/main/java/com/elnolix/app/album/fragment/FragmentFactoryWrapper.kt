package com.elnolix.app.album.fragment

/**
 * Calls the outer producer immediately, once, and wraps the lambda it returns.
 */
internal fun fragmentFactoryWrapper(producer: () -> () -> Any): FragmentLambdaViewModelFactory = FragmentLambdaViewModelFactory(producer())
