/*
 * Maps enum ordinals to switch case numbers for three enums: FileViewType LIST 1 and GRID 2;
 * PickOptions.Mode OPEN_FILE 1, CREATE_FILE 2 and OPEN_DIRECTORY 3; OpenApkDefaultAction INSTALL
 * 1, VIEW 2 and ASK 3. Constants not listed read 0.
 */
package com.elnolix.app.filemanager.fragment;

import com.elnolix.android.files.filelist.FileViewType;
import com.elnolix.android.files.filelist.OpenApkDefaultAction;
import com.elnolix.android.files.filelist.PickOptions;

public abstract class ViewTypeSwitchMap {
    public static final int[] $SwitchMap$com$elnolix$android$files$filelist$FileViewType;
    public static final int[] $SwitchMap$com$elnolix$android$files$filelist$PickOptions$Mode;
    public static final int[] $SwitchMap$com$elnolix$android$files$filelist$OpenApkDefaultAction;

    static {
        // Each table is sized to the enum's runtime values, and each NoSuchFieldError catch leaves
        // a slot at 0 if that constant is absent at runtime, so a switch on it takes its default
        // branch.
        int[] iArr = new int[FileViewType.values().length];
        try {
            iArr[FileViewType.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FileViewType.GRID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elnolix$android$files$filelist$FileViewType = iArr;
        // Slots are set in the order OPEN_FILE, CREATE_FILE, OPEN_DIRECTORY, giving case numbers 1
        // to 3 whatever the enum's own ordinals are.
        int[] iArr2 = new int[PickOptions.Mode.values().length];
        try {
            iArr2[PickOptions.Mode.OPEN_FILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PickOptions.Mode.CREATE_FILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PickOptions.Mode.OPEN_DIRECTORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elnolix$android$files$filelist$PickOptions$Mode = iArr2;
        int[] iArr3 = new int[OpenApkDefaultAction.values().length];
        try {
            iArr3[OpenApkDefaultAction.INSTALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[OpenApkDefaultAction.VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[OpenApkDefaultAction.ASK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elnolix$android$files$filelist$OpenApkDefaultAction = iArr3;
    }
}
