/*
 * Builds an image loader whose component registry pairs a numbered MapperFactory with a matching
 * fetcher for each of ApplicationInfo, FileModel and Pair, and adds two further entries. It then
 * publishes the built loader into a_2.b under a lock on a_2's class.
 */
package com.elnolix.android.files.coil

import android.content.pm.ApplicationInfo
import coil.a_2
import coil.b_2
import coil.decode.A_2
import coil.decode.s_2
import coil.f_2
import com.elnolix.base.backup.R
import mapper.MapperFactory
import app.support2.AppUtils

internal fun initializeCoil() {
    val loaderBuilder = f_2(AppUtils.getApplication())

    val componentRegistryBuilder = b_2().apply {
        b(MapperFactory(1), ApplicationInfo::class.java)
        val application = AppUtils.getApplication()
        a(
            ApplicationIconFetcher(
                application.resources.getDimensionPixelSize(R.dimen.icon_size), application, false
            ),
            ApplicationInfo::class.java
        )

        b(MapperFactory(2), FileModel::class.java)
        a(FileFetcher(AppUtils.getApplication()), FileModel::class.java)

        b(MapperFactory(3), Pair::class.java)
        a(PairFetcher(AppUtils.getApplication()), Pair::class.java)

        e.add(s_2())
        e.add(A_2())
    }
    loaderBuilder.c = componentRegistryBuilder.d()
    val imageLoader = loaderBuilder.a()
    synchronized(a_2::class.java) {
        a_2.b = imageLoader
    }
}
