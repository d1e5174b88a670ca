/*
 * Formats date headers for grouped photos, builds the per-device backup folder path, and copies
 * image and video files into the shared MediaStore collections. formatGroupDate formats with the
 * group type's pattern and, for day groups, swaps in today or yesterday labels or prefixes a
 * weekday. getBackupPath reads the device model from a lazy value shared across calls. Both save
 * methods insert a row under Pictures/Elnolix, stream the file into it, and delete the row if the
 * copy fails. The image path also carries EXIF data across, while the video path lets IO errors
 * reach the caller.
 */
package com.elnolix.app.album.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import app.router.AppContextHolder;

import com.elnolix.app.album.R;
import com.elnolix.base.enums.GroupByType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.support2.AppUtils;

import android.text.format.DateUtils;

public final class AlbumUtil {
    /**
     * Computed on first use by getBackupPath and then reused, so the device model is read only
     * once.
     */
    public static final kotlin.Lazy deviceModel = kotlin.LazyKt.lazy(DeviceModelProvider.INSTANCE);

    /**
     * viewModel.getValue() supplies the SimpleDateFormat pattern for every group type. Only DAY
     * groups get extra handling: today yields the localized today label, yesterday the yesterday
     * label, and any other day the short weekday, a space, then the pattern's output. For example,
     * an English locale gives something like "Tue " followed by the formatted date.
     */
    public static final String formatGroupDate(long timeMillis, GroupByType viewModel) {
        Locale locale = Locale.getDefault();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String format = new SimpleDateFormat(viewModel.getValue(), locale).format(new Date(timeMillis));
        // Chinese-language locales use the single-letter "E" weekday pattern with Locale.CHINESE,
        // and every other locale uses "EEE" in its own locale. The weekday is formatted for all
        // group types but is read only in the DAY branch.
        String format2 = (kotlin.jvm.internal.Intrinsics.areEqual(locale.getLanguage(), "zh") ? new SimpleDateFormat("E", Locale.CHINESE) : new SimpleDateFormat("EEE", locale)).format(new Date(timeMillis));
        if (viewModel == GroupByType.DAY) {
            if (DateUtils.isToday(timeMillis)) {
                Context context = AppContextHolder.context;
                Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                format = applicationContext.getString(R.string.today);
            } else if (DateUtils.isToday(timeMillis + DateUtils.DAY_IN_MILLIS)) {
                Context context2 = AppContextHolder.context;
                Context applicationContext2 = (context2 == null ? AppUtils.getApplication() : context2).getApplicationContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                format = applicationContext2.getString(R.string.yesterday);
            } else {
                format = format2 + " " + format;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNull(format);
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNull(format);
        }
        return format;
    }

    /**
     * The path is rootPath, then "/Elnolix Photos Backup/", then the device model. For example,
     * "/mnt/usb" and "X1" give "/mnt/usb/Elnolix Photos Backup/X1".
     */
    public static final Path getBackupPath(String rootPath) {
        String str = (String) deviceModel.getValue();
        StringBuilder sb = new StringBuilder();
        sb.append(rootPath);
        sb.append("/Elnolix Photos Backup/");
        sb.append(str);
        String str2 = (sb.toString());
        // Paths.get builds the path from the joined string without checking that it exists.
        Path path = Paths.get(str2);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "get(...)");
        return path;
    }

    /**
     * This inserts an image row under Pictures/Elnolix, copies the file bytes into it, then copies
     * selected EXIF tags onto the new entry. Every exception is printed and swallowed, so the
     * caller gets no failure signal.
     */
    public static final void saveImageToGallery(Context context, Path imagePath, String displayName, String mimeType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayName, "displayName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        try {
            android.media.ExifInterface exifInterface;
            String attribute;
            android.net.Uri insert;
            ContentResolver contentResolver;
            try {
                // This block reads EXIF from the source file and inserts the row. Any failure
                // here, including an unreadable file, prints and returns before a row exists.
                exifInterface = new android.media.ExifInterface(imagePath.toString());
                String attribute2 = exifInterface.getAttribute("DateTimeOriginal");
                String attribute3 = exifInterface.getAttribute("DateTime");
                // EXIF stores dates as "yyyy:MM:dd HH:mm:ss", with colons in the date part, so the
                // parser must use that same layout.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
                // DateTimeOriginal is preferred, and DateTime is used only when the original tag
                // is missing.
                if (attribute2 == null) {
                    attribute2 = attribute3;
                }
                Long dateTaken = null;
                // If neither tag is present, or parse returns null, dateTaken stays null and no
                // date columns are written.
                if (attribute2 != null) {
                    try {
                        Date parse = simpleDateFormat.parse(attribute2);
                        if (parse != null) {
                            dateTaken = parse.getTime();
                        }
                    } catch (Exception e) {
                        // An unparsable EXIF date falls back to the current time
                        dateTaken = System.currentTimeMillis();
                    }
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", displayName);
                contentValues.put("mime_type", mimeType);
                contentValues.put("relative_path", "Pictures/Elnolix");
                if (dateTaken != null) {
                    long timeInMillis = dateTaken;
                    contentValues.put("datetaken", Long.valueOf(timeInMillis));
                    // datetaken is in milliseconds, while date_added and date_modified are in
                    // seconds, so 5,000,123 ms is written as 5,000 for both.
                    contentValues.put("date_added", Long.valueOf(timeInMillis / 1000));
                    contentValues.put("date_modified", Long.valueOf(timeInMillis / 1000));
                }
                contentResolver = context.getContentResolver();
                insert = contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            java.io.OutputStream openOutputStream;
            // A null Uri means no row was created, so the method ends without copying.
            if (insert == null) {
                return;
            }
            // A null output stream skips the byte copy but still goes on to the EXIF step below.
            if ((openOutputStream = contentResolver.openOutputStream(insert)) != null) {
                Throwable outputCause = null;
                try {
                    try (InputStream inputStream = Files.newInputStream(imagePath)) {
                        // read returns -1 at end of file, and a non-empty buffer never reads 0
                        // bytes, so the <= 0 test ends the loop exactly at end of file.
                        byte[] bArr = new byte[8192];
                        while (true) {
                            int read = inputStream.read(bArr);
                            if (read <= 0) {
                                break;
                            }
                            openOutputStream.write(bArr, 0, read);
                        }
                    }
                } catch (Throwable th) {
                    outputCause = th;
                    // A failed copy deletes the inserted row so that no partial image is left in
                    // the gallery, then rethrows to the outer catch.
                    contentResolver.delete(insert, null, null);
                    throw th;
                } finally {
                    // closeFinally closes the output stream; if closing also fails after a copy
                    // error, that failure is attached to the original as suppressed.
                    kotlin.io.CloseableKt.closeFinally(openOutputStream, outputCause);
                }
            }
            // The new entry is reopened read-write so a second ExifInterface can rewrite its tags
            // in place, while exifInterface still holds the tags read from the source file.
            ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(insert, "rw");
            if (openFileDescriptor != null) {
                Throwable descriptorCause = null;
                try {
                    android.media.ExifInterface exifInterface2 = new android.media.ExifInterface(openFileDescriptor.getFileDescriptor());
                    // Only these ten tags are copied, and only those the source actually has.
                    for (String str : new String[]{"DateTime", "DateTimeOriginal", "DateTimeDigitized", "Make", "Model", "Orientation", "GPSLatitude", "GPSLongitude", "GPSLatitudeRef", "GPSLongitudeRef"}) {
                        attribute = exifInterface.getAttribute(str);
                        if (attribute != null) {
                            exifInterface2.setAttribute(str, attribute);
                        }
                    }
                    // saveAttributes writes the changed tags back through the file descriptor
                    // before the descriptor is closed.
                    exifInterface2.saveAttributes();
                } catch (Throwable th) {
                    // A failure here is rethrown to the outer catch without deleting the row, so
                    // the copied image stays in the gallery even if its tags were not rewritten.
                    descriptorCause = th;
                    throw th;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(openFileDescriptor, descriptorCause);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike saveImageToGallery, this lets IOException reach the caller and sets no date columns.
     * Videos go under the same Pictures/Elnolix relative path as images. A null Uri or a null output
     * stream returns without writing anything.
     */
    public static final void saveVideoToGallery(Context context, Path videoPath, String displayName, String mimeType) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayName, "displayName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        File file = videoPath.toFile();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", displayName);
        contentValues.put("mime_type", mimeType);
        contentValues.put("relative_path", "Pictures/Elnolix");
        ContentResolver contentResolver = context.getContentResolver();
        // Video rows go into the video collection, but their relative path matches the one used
        // for images.
        android.net.Uri insert = contentResolver.insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (insert != null) {
            OutputStream openOutputStream = contentResolver.openOutputStream(insert);
            if (openOutputStream != null) {
                Throwable outputCause = null;
                try {
                    // The source is opened inside the outer try, so a missing file also reaches
                    // the catch below and deletes the row that was just inserted.
                    FileInputStream fileInputStream = new FileInputStream(file);
                    Throwable inputCause = null;
                    try {
                        // The file is copied through a 1 KB buffer until read returns -1 at end of
                        // file.
                        byte[] bArr = new byte[1024];
                        while (true) {
                            int read = fileInputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            openOutputStream.write(bArr, 0, read);
                        }
                    } catch (Throwable th) {
                        inputCause = th;
                        throw th;
                    } finally {
                        // Closes the input stream, attaching any close failure to the copy error
                        // as suppressed.
                        kotlin.io.CloseableKt.closeFinally(fileInputStream, inputCause);
                    }
                } catch (Throwable th) {
                    outputCause = th;
                    // Any copy or open failure removes the row so that no empty or partial video
                    // remains, then the error propagates to the caller.
                    contentResolver.delete(insert, null, null);
                    throw th;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(openOutputStream, outputCause);
                }
            }
        }
    }
}
