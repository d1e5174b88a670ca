package com.elnolix.app.album.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.elnolix.android.files.base.LambdaViewModelFactory
import androidx.fragment.app.activityViewModels as fragmentActivityViewModels

/**
 * An activity-scoped view model made by the creator that [factory] returns, as the album pages
 * declare theirs: `by activityViewModels<VM> { { VM() } }`.
 */
inline fun <reified VM : ViewModel> Fragment.activityViewModels(noinline factory: () -> () -> VM): Lazy<VM> =
    fragmentActivityViewModels<VM> { activityFactoryWrapper(factory) }
