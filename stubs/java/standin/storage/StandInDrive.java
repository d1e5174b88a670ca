/*
 * Stand-in for a USB drive plugged into the phone (an OTG / portable SSD storage volume), which
 * only a device has. A directory is presented as a mounted, removable, non-primary StorageVolume
 * with a label and a file-system UUID: it is added to the StorageManager's volume list (under
 * Robolectric, through its ShadowStorageManager, reached by reflection since this file is built
 * with the app) and announced with the system's ACTION_MEDIA_MOUNTED broadcast, as a device does.
 * unmount() takes it away again with ACTION_MEDIA_UNMOUNTED, leaving the other volumes (the
 * phone's own storage) listed; as on a device, its path then leads nowhere (a link to nothing, so
 * a copy onto it meets an I/O error) while its files wait aside for the next mount. Tests install
 * it with mount(...).
 */
package standin.storage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class StandInDrive {
    public final File directory;
    public final String label;
    public final String fsUuid;
    public final StorageVolume volume;

    private StandInDrive(File directory, String label, String fsUuid) {
        this.directory = directory;
        this.label = label;
        this.fsUuid = fsUuid;
        this.volume = new StorageVolume(fsUuid, directory, directory, label, false, true, false, false, false,
                0L, UserHandle.getUserHandleForUid(android.os.Process.myUid()), null, fsUuid, Environment.MEDIA_MOUNTED);
    }

    /** Plugs in a drive whose root is directory (created if missing), named label. */
    public static StandInDrive mount(Context context, File directory, String label, String fsUuid) {
        try {
            if (Files.isSymbolicLink(directory.toPath())) { // unmounted before: its files come back
                Files.delete(directory.toPath());
                Files.move(aside(directory).toPath(), directory.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        directory.mkdirs();
        StandInDrive drive = new StandInDrive(directory, label, fsUuid);
        storageShadow(context, "addStorageVolume", drive.volume);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(directory)));
        return drive;
    }

    /** Pulls the drive out: the volume leaves the StorageManager's list; its path leads nowhere until the next mount. */
    public void unmount(Context context) {
        List<StorageVolume> others = new ArrayList<>(context.getSystemService(StorageManager.class).getStorageVolumes());
        others.remove(volume);
        storageShadow(context, "resetStorageVolumeList", null);
        for (StorageVolume other : others) {
            storageShadow(context, "addStorageVolume", other);
        }
        try {
            Files.move(directory.toPath(), aside(directory).toPath());
            Files.createSymbolicLink(directory.toPath(), Paths.get(directory.getName() + ".pulled"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(directory)));
    }

    /** Where an unplugged drive's files wait, beside its path. */
    private static File aside(File directory) {
        return new File(directory.getParentFile(), directory.getName() + ".unplugged");
    }

    private static void storageShadow(Context context, String method, StorageVolume volume) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, storageManager);
            if (volume == null) {
                shadow.getClass().getMethod(method).invoke(shadow);
            } else {
                shadow.getClass().getMethod(method, StorageVolume.class).invoke(shadow, volume);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the stand-in drive needs Robolectric's StorageManager", e);
        }
    }
}
