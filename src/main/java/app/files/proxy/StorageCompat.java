package app.files.proxy;

import android.os.storage.StorageManager;

import com.elnolix.sdk.core.util.CoreMmkvHolder;

/**
 * Has only static members; loading the class performs the lookup.
 */
public abstract class StorageCompat {
    public static final int DEFAULT_FLAGS = 0;

    static {
        // Looks up StorageManager.getVolumeList reflectively when the class is loaded
        CoreMmkvHolder.probeMethod(StorageManager.class, "getVolumeList");
    }
}
