/*
 * Holds a lookup table from AllowedMediaType ordinal to a case number: PHOTOS maps to 1 and VIDEOS
 * to 2. Any other constant maps to 0.
 */
package com.elnolix.app.album.fragment;

import com.elnolix.base.enums.AllowedMediaType;

public abstract class AllowedMediaTypeOrdinalMapOne {
    public static final int[] $SwitchMap$com$elnolix$base$enums$AllowedMediaType;

    static {
        int[] iArr = new int[AllowedMediaType.values().length];
        // Each entry catches NoSuchFieldError, so a missing constant leaves its slot at 0 instead
        // of failing class setup.
        try {
            iArr[AllowedMediaType.PHOTOS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AllowedMediaType.VIDEOS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elnolix$base$enums$AllowedMediaType = iArr;
    }
}
