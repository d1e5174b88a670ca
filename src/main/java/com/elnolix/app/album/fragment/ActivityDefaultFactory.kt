/*
 * Chooses the ViewModel factory used for an activity-scoped ViewModel lookup.
 */
package com.elnolix.app.album.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Uses the owner's default factory when the owner provides one; otherwise falls back to the
 * fragment's own default factory.
 */
internal fun activityDefaultFactory(owner: Lazy<ViewModelStoreOwner>, fragment: Fragment): ViewModelProvider.Factory =
    (owner.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
