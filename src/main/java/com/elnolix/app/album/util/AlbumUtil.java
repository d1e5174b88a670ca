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

import java8.nio.file.n_2;

import support.AppUtils;

public final class AlbumUtil {
    public static final I5.b_2 deviceModel = kotlin.a_2.b(AlbumUtil$deviceModel$2.INSTANCE);

    /**
     * The grouping type's getValue() is used as the SimpleDateFormat pattern. For DAY, today and
     * yesterday become localized words, and any other day gets a weekday prefix plus a space
     * before the pattern output. Other groupings return the pattern output unchanged.
     */
    public static final String formatGroupDate(long timeMillis, GroupByType viewModel) {
        Locale locale = Locale.getDefault();
        L5.a_2.j(locale, "getDefault(...)");
        String format = new SimpleDateFormat(viewModel.getValue(), locale).format(new Date(timeMillis));
        // Chinese locales use the single-letter E pattern with Locale.CHINESE. Other locales use
        // EEE in the default locale. The weekday is computed for every grouping but only used for
        // DAY.
        String format2 = (L5.a_2.e(locale.getLanguage(), "zh") ? new SimpleDateFormat("E", Locale.CHINESE) : new SimpleDateFormat("EEE", locale)).format(new Date(timeMillis));
        if (viewModel == GroupByType.DAY) {
            if (AppUtils.isSameDay(timeMillis)) {
                Context context = AppContextHolder.context;
                Context applicationContext = (context == null ? AppUtils.getAppContext() : context).getApplicationContext();
                L5.a_2.j(applicationContext, "getApplicationContext(...)");
                format = applicationContext.getString(R.string.today);
            } else if (AppUtils.isYesterday(timeMillis)) {
                Context context2 = AppContextHolder.context;
                Context applicationContext2 = (context2 == null ? AppUtils.getAppContext() : context2).getApplicationContext();
                L5.a_2.j(applicationContext2, "getApplicationContext(...)");
                format = applicationContext2.getString(R.string.yesterday);
            } else {
                format = format2 + " " + format;
            }
            L5.a_2.h(format);
        } else {
            L5.a_2.h(format);
        }
        return format;
    }

    /**
     * The path is rootPath, then "/Elnolix Photos Backup/", then the device model. For example,
     * "/mnt/usb" and "X1" give "/mnt/usb/Elnolix Photos Backup/X1".
     */
    public static final java8.nio.file.p_2 getBackupPath(String rootPath) {
        String str = (String) deviceModel.getValue();
        StringBuilder sb = new StringBuilder();
        sb.append(rootPath);
        sb.append("/Elnolix Photos Backup/");
        sb.append(str);
        String str2 = (sb.toString());
        java8.nio.file.p_2 path = java8.nio.file.f_2.a.getPath(str2, new String[0]);
        L5.a_2.j(path, "get(...)");
        return path;
    }

    /**
     * This inserts an image row under Pictures/Elnolix, copies the file bytes into it, then copies
     * selected EXIF tags onto the new entry. Every exception is printed and swallowed, so the
     * caller gets no failure signal.
     */
    public static final void saveImageToGallery(Context context, java8.nio.file.p_2 imagePath, String displayName, String mimeType) {
        L5.a_2.k(context, "context");
        L5.a_2.k(imagePath, "imagePath");
        L5.a_2.k(displayName, "displayName");
        L5.a_2.k(mimeType, "mimeType");
        try {
            android.media.ExifInterface exifInterface;
            String attribute;
            android.net.Uri insert;
            ContentResolver contentResolver;
            try {
                exifInterface = new android.media.ExifInterface(imagePath.toString());
                String attribute2 = exifInterface.getAttribute("DateTimeOriginal");
                String attribute3 = exifInterface.getAttribute("DateTime");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
                // DateTimeOriginal is preferred, and DateTime is the fallback.
                if (attribute2 == null) {
                    attribute2 = attribute3;
                }
                Long dateTaken = null;
                // If neither tag is present, dateTaken stays null and the three date columns are
                // left unset.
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
                    // seconds. For example, 1700000000123 ms becomes 1700000000.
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
            // A null Uri means no row was created, so nothing is written.
            if (insert == null) {
                return;
            }
            if ((openOutputStream = contentResolver.openOutputStream(insert)) != null) {
                Throwable outputCause = null;
                try {
                    try (InputStream inputStream = n_2.b(imagePath).t(imagePath, new java8.nio.file.o_2[0])) {
                        byte[] bArr = new byte[8192];
                        while (true) {
                            int read = inputStream.read(bArr);
                            // The copy ends at end of stream (-1), and also on a 0-byte read.
                            if (read <= 0) {
                                break;
                            }
                            openOutputStream.write(bArr, 0, read);
                        }
                    }
                } catch (Throwable th) {
                    outputCause = th;
                    throw th;
                } finally {
                    com.elnolix.android.files.coil.f_2.p(openOutputStream, outputCause);
                }
            }
            // EXIF is written to the new entry after its bytes are in place, using tags read from
            // the source file; "rw" lets saveAttributes update the entry. Only the listed tags are
            // carried over, and a tag missing from the source is skipped rather than cleared.
            ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(insert, "rw");
            if (openFileDescriptor != null) {
                Throwable descriptorCause = null;
                try {
                    android.media.ExifInterface exifInterface2 = new android.media.ExifInterface(openFileDescriptor.getFileDescriptor());
                    for (String str : new String[]{"DateTime", "DateTimeOriginal", "DateTimeDigitized", "Make", "Model", "Orientation", "GPSLatitude", "GPSLongitude", "GPSLatitudeRef", "GPSLongitudeRef"}) {
                        attribute = exifInterface.getAttribute(str);
                        if (attribute != null) {
                            exifInterface2.setAttribute(str, attribute);
                        }
                    }
                    exifInterface2.saveAttributes();
                } catch (Throwable th) {
                    descriptorCause = th;
                    throw th;
                } finally {
                    com.elnolix.android.files.coil.f_2.p(openFileDescriptor, descriptorCause);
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
    public static final void saveVideoToGallery(Context context, java8.nio.file.p_2 videoPath, String displayName, String mimeType) throws IOException {
        L5.a_2.k(context, "context");
        L5.a_2.k(videoPath, "videoPath");
        L5.a_2.k(displayName, "displayName");
        L5.a_2.k(mimeType, "mimeType");
        File file = videoPath.toFile();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", displayName);
        contentValues.put("mime_type", mimeType);
        contentValues.put("relative_path", "Pictures/Elnolix");
        ContentResolver contentResolver = context.getContentResolver();
        android.net.Uri insert = contentResolver.insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (insert != null) {
            OutputStream openOutputStream = contentResolver.openOutputStream(insert);
            if (openOutputStream != null) {
                Throwable outputCause = null;
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    Throwable inputCause = null;
                    try {
                        byte[] bArr = new byte[1024];
                        while (true) {
                            int read = fileInputStream.read(bArr);
                            // Only -1 ends the loop, so a 0-byte read keeps copying.
                            if (read == -1) {
                                break;
                            }
                            openOutputStream.write(bArr, 0, read);
                        }
                    } catch (Throwable th) {
                        inputCause = th;
                        throw th;
                    } finally {
                        com.elnolix.android.files.coil.f_2.p(fileInputStream, inputCause);
                    }
                } catch (Throwable th) {
                    outputCause = th;
                    throw th;
                } finally {
                    com.elnolix.android.files.coil.f_2.p(openOutputStream, outputCause);
                }
            }
        }
    }
}
