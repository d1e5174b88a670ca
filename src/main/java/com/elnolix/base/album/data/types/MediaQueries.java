/*
 * Queries MediaStore for albums and media, and turns one cursor row into a Media model.
 * queryAlbums fills a query-args bundle with a SQL selection and hands it, with a projection, to
 * getAlbums. queryMedia forwards straight to getMedia. toMedia reads a single row, requiring some
 * columns and tolerating the absence of others.
 */
package com.elnolix.base.album.data.types;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import com.elnolix.base.album.domain.model.Media;

import com.elnolix.base.enums.MediaStatus;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import query.AlbumQuery;
import query.MediaQuery;
import query.QueryArgs;

public abstract class MediaQueries {
    public static Object queryAlbums(ContentResolver contentResolver, Continuation continuation) {
        String[] projection = {"bucket_id", "relative_path", "bucket_display_name", "_display_name", "_data", "_id", "mime_type", "date_modified", "datetaken"};
        // QueryArgs.ARGS is a shared static Bundle, so every call overwrites the same two keys
        // rather than building fresh arguments.
        Bundle bundle = QueryArgs.ARGS;
        bundle.putString("android:query-arg-sql-selection", "volume_name = ? AND (mime_type LIKE ? OR mime_type LIKE ?) AND _data LIKE ?");
        // Restricts results to the primary external volume, to MIME types starting with image or
        // video, and to files whose path contains the storage root; for a root of /sdcard the last
        // pattern is %/sdcard%.
        bundle.putStringArray("android:query-arg-sql-selection-args", new String[]{"external_primary", "image%", "video%", "%" + Environment.getExternalStorageDirectory().getPath() + '%'});
        return GetAlbumsKt.getAlbums(contentResolver, new AlbumQuery(projection, bundle), continuation);
    }

    public static final Object queryMedia(ContentResolver contentResolver, MediaQuery mediaQuery, Continuation continuation) {
        return GetMediaKt.getMedia(contentResolver, mediaQuery, continuation);
    }

    public static final Media toMedia(Cursor cursor) {
        Uri withAppendedId;
        // Columns read with a bare getColumnIndexOrThrow are mandatory: a missing one throws
        // IllegalArgumentException, and a null string fails the not-null check that follows.
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        String data = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        Intrinsics.checkNotNullExpressionValue(data, "getString(...)");
        String relativePath = cursor.getString(cursor.getColumnIndexOrThrow("relative_path"));
        Intrinsics.checkNotNullExpressionValue(relativePath, "getString(...)");
        String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
        Intrinsics.checkNotNullExpressionValue(displayName, "getString(...)");
        long albumId = cursor.getLong(cursor.getColumnIndexOrThrow("bucket_id"));
        // Defaults to the device model name, which is kept when bucket_display_name is absent or
        // null, because the code below catches both the missing-column error and the not-null
        // failure.
        String albumLabel = Build.MODEL;
        try {
            String bucketName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
            Intrinsics.checkNotNull(bucketName);
            albumLabel = bucketName;
        } catch (Exception e) {
            Intrinsics.checkNotNull(albumLabel);
        }
        // datetaken, duration and date_expires are optional, and each stays null if its column is
        // missing.
        Long takenTimestamp = null;
        try {
            takenTimestamp = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("datetaken")));
        } catch (Exception e) {
        }
        long modifiedTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
        String duration = null;
        try {
            duration = cursor.getString(cursor.getColumnIndexOrThrow("duration"));
        } catch (Exception e) {
        }
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
        Intrinsics.checkNotNullExpressionValue(mimeType, "getString(...)");
        int trashed = cursor.getInt(cursor.getColumnIndexOrThrow("is_trashed"));
        Long expiryTimestamp = null;
        try {
            expiryTimestamp = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("date_expires")));
        } catch (Exception e) {
        }
        if (StringsKt.startsWith(mimeType, "image", false)) {
            withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(...)");
        } else {
            withAppendedId = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(...)");
        }
        Uri uri = withAppendedId;
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // date_modified is in seconds, so it is scaled to milliseconds (90 becomes 90000) before
        // being formatted as weekday, month and day in the default locale.
        calendar.setTimeInMillis(modifiedTimestamp * 1000);
        return new Media(id, displayName, uri, data, relativePath, albumId, albumLabel, modifiedTimestamp, expiryTimestamp, takenTimestamp, DateFormat.format("EEE, MMMM d", calendar).toString(), mimeType, MediaStatus.TO_BACKUP, trashed, duration, false);
    }
}
