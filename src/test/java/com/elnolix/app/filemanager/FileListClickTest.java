package com.elnolix.app.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnolix.android.files.file.FileItem;
import com.elnolix.android.files.filejob.FileItemClickListener;
import com.elnolix.android.files.filelist.OpenApkDialogFragment;
import com.elnolix.android.files.provider.archive.ArchiveFileSystemProvider;
import com.elnolix.app.filemanager.fragment.FileListFragment;
import com.elnolix.sdk.core.util.FragmentUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.router.AppContextHolder;
import extensions.FileExtensions;
import kotlin.jvm.JvmClassMappingKt;

/** A file list row click: a file opens through the app's FileProvider, a folder is navigated into; zip archives list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileListClickTest {
    private AppCompatActivity activity;
    private FileListFragment fragment;
    private Path dir;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
        dir = RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve("list");
        Files.createDirectories(dir.resolve("sub"));
        Files.write(dir.resolve("note.txt"), "hello".getBytes());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new FileListFragment();
        Intent intent = new Intent();
        FileExtensions.setExtraPath(intent, dir);
        FragmentUtils.putArgs(fragment, new FileListFragment.Args(intent), JvmClassMappingKt.getKotlinClass(FileListFragment.Args.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fileOpensWithViewIntent() throws Exception {
        View view = new View(activity);
        new FileItemClickListener(1, fragment.getAdapter(), FileItem.load(dir.resolve("note.txt"))).onClick(view);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("text/plain", started.getType());
        assertEquals("com.elnolix.mall.fileProvider", started.getData().getAuthority());
    }

    @Test
    public void folderIsNavigatedInto() throws Exception {
        new FileItemClickListener(1, fragment.getAdapter(), FileItem.load(dir.resolve("sub"))).onClick(new View(activity));
        assertEquals(dir.resolve("sub"), fragment.getViewModel().getCurrentPathLiveData().getValue());
    }

    @Test
    public void zipArchiveListsFromItsRoot() throws Exception {
        Path zip = dir.resolve("a.zip");
        try (OutputStream out = Files.newOutputStream(zip); ZipOutputStream zipOut = new ZipOutputStream(out)) {
            zipOut.putNextEntry(new ZipEntry("inside.txt"));
            zipOut.write("x".getBytes());
            zipOut.closeEntry();
        }
        List<String> names = new ArrayList<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(ArchiveFileSystemProvider.getFileSystem(zip).getRootDirectory())) {
            for (Path p : stream) names.add(p.getFileName().toString());
        }
        assertTrue(names.toString(), names.contains("inside.txt"));
    }

    @Test
    public void apkRowAsksHowToOpenIt() throws Exception {
        try (OutputStream out = Files.newOutputStream(dir.resolve("app.apk")); ZipOutputStream zipOut = new ZipOutputStream(out)) {
            zipOut.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zipOut.closeEntry();
        }
        fragment.navigateTo(dir);
        FileListFragment.Adapter adapter = fragment.getAdapter();
        int index = -1;
        for (int i = 0; i < 250 && index < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (FileItem item : adapter.getCurrentList()) if (item.getPath().endsWith("app.apk")) index = adapter.getCurrentList().indexOf(item);
        }
        FileListFragment.Adapter.ViewHolder row = adapter.createViewHolder((RecyclerView) fragment.requireView(), 0);
        adapter.bindViewHolder(row, index);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.getChildFragmentManager().getFragments().get(0) instanceof OpenApkDialogFragment);
    }
}
