/*
 * Maps each MediaStatus ordinal to a case number: TO_BACKUP to 1, BACKING_UP to 2, and every other
 * status to 0. Catching NoSuchFieldError lets the table still build if a constant is missing at
 * run time.
 */
package com.elnolix.app.album.adapter;

import com.elnolix.base.enums.MediaStatus;

/**
 * MediaStatus 的 switch 映射表。
 */
public abstract class MediaStatusSwitchMap {
    public static final int[] $SwitchMap$com$elnolix$base$enums$MediaStatus;

    static {
        int[] ordinals = new int[MediaStatus.values().length];
        try {
            ordinals[MediaStatus.TO_BACKUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MediaStatus.BACKING_UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elnolix$base$enums$MediaStatus = ordinals;
    }
}
