/*
 * Builds a DelayedRunner whose action is AlbumHeaderViewComponentCreateTimer1;
 * component.scanningText is read once here, so a later change to it needs a new runner.
 */
package com.elnolix.app.album.util

import com.elnolix.base.common.util.DelayedRunner

/**
 * 文件扫描计时器
 */
internal class AlbumHeaderViewComponentFileScanningTimer2(
    private val component: AlbumHeaderViewComponent
) : Function0<DelayedRunner> {
    override fun invoke(): DelayedRunner {
        val t = component.scanningText
        return DelayedRunner(
            AlbumHeaderViewComponentCreateTimer1(
                component,
                t
            )
        )
    }
}
