/*
 * Turns a nested producer into a LambdaViewModelFactory.
 */
package com.elnolix.app.album.fragment

import androidx.lifecycle.ViewModel
import com.elnolix.android.files.base.LambdaViewModelFactory

/**
 * The outer lambda is called once here, and only the inner lambda is passed to the factory.
 */
internal fun <VM : ViewModel> fragmentFactoryWrapper(producer: () -> () -> VM): LambdaViewModelFactory<VM> = LambdaViewModelFactory(producer())
