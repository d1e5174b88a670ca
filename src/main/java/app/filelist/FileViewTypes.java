package app.filelist;

import kotlin.enums.EnumEntries;

import com.elnolix.android.files.filelist.FileViewType;

public abstract class FileViewTypes {
    /**
     * Built once, at class initialization, from FileViewType.values().
     */
    public static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(FileViewType.values());
}
