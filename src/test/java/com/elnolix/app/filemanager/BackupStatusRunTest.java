package com.elnolix.app.filemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elnolix.android.files.file.FileItem;
import com.elnolix.android.files.filejob.FileJobService;
import com.elnolix.android.files.navigation.StorageVolumeItem;
import com.elnolix.android.files.navigation.StorageVolumes;
import com.elnolix.app.filemanager.activity.BackupStatusActivity;
import com.elnolix.app.filemanager.entity.PathWrapper;
import com.elnolix.app.filemanager.fragment.BackupStatusFragment;
import com.elnolix.app.filemanager.fragment.FileBackupPreviewFragment;
import com.elnolix.app.filemanager.fragment.FileListFragment;
import com.elnolix.sdk.core.util.CoreMmkvHolder;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.router.AppContextHolder;

/** A quick backup run: the status screen copies the source volume into the named folder on the drive, shows the result and previews it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackupStatusRunTest {
    private Application app;
    private Path source;
    private Path drive;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.setApplication(app);
        ARouter.init(app);
        MMKV.initialize(app);
        CoreMmkvHolder.INSTANCE.setDefaultMMKV(MMKV.defaultMMKV());
        source = app.getFilesDir().toPath().resolve("phone");
        drive = app.getFilesDir().toPath().resolve("usb");
        Files.createDirectories(source.resolve("DCIM/Camera"));
        Files.createDirectories(source.resolve("Android/data"));
        Files.createDirectories(drive);
        Files.write(source.resolve("DCIM/Camera/a.jpg"), new byte[] {1, 2, 3, 4});
        Files.write(source.resolve("notes.txt"), "hello".getBytes());
        Files.write(source.resolve("Android/data/cache.bin"), new byte[] {9});
        // The first read posts the device's own volumes; the two test volumes replace them after.
        StorageVolumes.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        StorageVolumes.getInstance().setValue(Arrays.asList(
                new StorageVolumeItem(null, source.toString()), new StorageVolumeItem(null, drive.toString())));
        Robolectric.setupService(FileJobService.class);
    }

    private BackupStatusFragment runBackup(Path destination) throws Exception {
        Bundle args = new Bundle();
        args.putParcelable("back_up_source_destination", new PathWrapper(source, destination));
        args.putSerializable("back_up_source_name", source.toString());
        args.putSerializable("back_up_destination_name", drive.toString());
        Intent intent = new Intent(app, BackupStatusActivity.class)
                .putExtra("extra_fragment_class_name", BackupStatusFragment.class.getName())
                .putExtra("extra_fragment_args", args);
        BackupStatusActivity activity = Robolectric.buildActivity(BackupStatusActivity.class, intent).setup().get();
        BackupStatusFragment fragment = (BackupStatusFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.elnolix.base.common.R.id.fragment_content_container);
        for (int i = 0; i < 500 && fragment.getMResultContainer().getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    @Test
    public void backupCopiesTheSourceIntoTheNamedFolderAndShowsDone() throws Exception {
        Path destination = drive.resolve("Backup_2026_12_16");
        BackupStatusFragment fragment = runBackup(destination);

        assertArrayEquals(new byte[] {1, 2, 3, 4}, Files.readAllBytes(destination.resolve("DCIM/Camera/a.jpg")));
        assertEquals("hello", new String(Files.readAllBytes(destination.resolve("notes.txt"))));
        assertFalse(Files.exists(destination.resolve("Android")));
        assertEquals(app.getString(R.string.app_filemanager_completed), fragment.getResultTitle().getText().toString());
        assertEquals("2", fragment.getCountText().getText().toString());

        // The preview button opens the backup folder in a bottom sheet.
        fragment.getPreviewButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FileBackupPreviewFragment preview = null;
        for (Fragment shown : fragment.requireActivity().getSupportFragmentManager().getFragments()) {
            if (shown instanceof FileBackupPreviewFragment) {
                preview = (FileBackupPreviewFragment) shown;
            }
        }
        assertEquals(destination.toString(), preview.requireArguments().getString("file_backup_preview_key"));
        // It lists the backup on the drive; a file row opens the file.
        FileListFragment list = (FileListFragment) preview.getChildFragmentManager().getFragments().get(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 250 && rows.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            rows.clear();
            for (FileItem item : list.getAdapter().getCurrentList()) rows.add(item.getPath().getFileName().toString());
        }
        assertEquals(Arrays.asList("DCIM", "notes.txt"), rows);
        RecyclerView recycler = (RecyclerView) list.requireView();
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(recycler, 0);
        list.getAdapter().bindViewHolder((FileListFragment.Adapter.ViewHolder) row, rows.indexOf("notes.txt"));
        row.itemView.performClick();
        Intent opened = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("text/plain", opened.getType());
    }

    @Test
    public void checkedBackupCompletesAndMissingDriveShowsTheConnectionError() throws Exception {
        MMKV.defaultMMKV().encode("file_manager_check_integrity", true);
        Path destination = drive.resolve("Checked");
        BackupStatusFragment fragment = runBackup(destination);
        assertEquals(app.getString(R.string.app_filemanager_completed), fragment.getResultTitle().getText().toString());
        assertEquals("hello", new String(Files.readAllBytes(destination.resolve("notes.txt"))));

        StorageVolumes.getInstance().setValue(Arrays.asList(new StorageVolumeItem(null, source.toString())));
        fragment = runBackup(drive.resolve("Unplugged"));
        assertEquals(app.getString(R.string.file_manager_backup_connection_error), fragment.getResultMessage().getText().toString());
        assertFalse(Files.exists(drive.resolve("Unplugged")));
    }

    @Test
    public void secondBackupOfUnchangedFilesShowsNoIncrement() throws Exception {
        Path destination = drive.resolve("Backup_again");
        runBackup(destination);
        BackupStatusFragment fragment = runBackup(destination);

        assertTrue(fragment.getMResultContainer().getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.app_filemanager_no_increment_files_title), fragment.getResultTitle().getText().toString());
    }
}
