package app.filelist;

import app.enums.EnumEntryList;

import com.elnolix.android.files.filelist.FileViewType;

public abstract class FileViewTypes {
    /**
     * Built once, at class initialization, from FileViewType.values().
     */
    public static final EnumEntryList entries = kotlin.enums.a_2.a(FileViewType.values());
}
