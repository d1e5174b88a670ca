package app.filelist;

import com.elnolix.android.files.filelist.FileViewType;
import com.elnolix.android.files.filelist.PickOptions;

// Maps enum ordinals to switch case indexes.
public abstract class FileListSwitchMaps {
    public static final int[] $SwitchMap$com$elnolix$android$files$filelist$PickOptions$Mode;
    public static final int[] $SwitchMap$com$elnolix$android$files$filelist$FileViewType;

    static {
        // Slots for unlisted constants stay 0, so a switch falls through to its default case.
        int[] modes = new int[PickOptions.Mode.values().length];
        try {
            // Catching NoSuchFieldError means a constant absent at runtime leaves its slot 0
            // instead of breaking class initialization.
            modes[PickOptions.Mode.OPEN_FILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[PickOptions.Mode.CREATE_FILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[PickOptions.Mode.OPEN_DIRECTORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elnolix$android$files$filelist$PickOptions$Mode = modes;
        // The values 1 and 2 are case numbers that the switches test, not enum ordinals.
        int[] viewTypes = new int[FileViewType.values().length];
        try {
            viewTypes[FileViewType.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            viewTypes[FileViewType.GRID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elnolix$android$files$filelist$FileViewType = viewTypes;
    }
}
