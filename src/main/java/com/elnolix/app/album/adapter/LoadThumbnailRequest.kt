/*
 * Queues a Coil request that loads a file path, paired with its basic attributes, into the
 * ImageView and rounds all four corners by one radius.
 */
package com.elnolix.app.album.adapter

import android.widget.ImageView
import java.nio.file.attribute.BasicFileAttributes
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import java.nio.file.Path

/**
 * enqueue returns at once; the image reaches the view later.
 */
internal suspend fun loadThumbnailRequest(
    view: ImageView,
    path: Path,
    attributes: BasicFileAttributes,
    roundConor: Float
) = Coil.imageLoader(view.context)
    .enqueue(
        ImageRequest.Builder(view.context)
            .data(path to attributes)
            .target(view)
            .transformations(RoundedCornersTransformation(roundConor, roundConor, roundConor, roundConor))
            .build()
    )
