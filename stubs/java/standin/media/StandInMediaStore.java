/*
 * Stand-in for the phone's MediaStore provider (authority "media"), which only a device has. It
 * keeps a row per image or video file, found by scanning real files in a directory, and answers
 * the app's queries on the Files, Images and Video collections (projection, SQL selection with its
 * arguments and sort order, as MediaQueries and MediaRetrieval pass them in the query Bundle). It
 * takes the inserts the app makes when saving into the gallery: the row gets a file under the
 * primary storage at relative_path/_display_name, which openFile then writes. A delete removes the
 * row and its file. Every change (scan, insert, update, delete) is announced on the changed row's
 * own uri (content://media/external/images/media/<id> or .../video/media/<id>), as the device does,
 * so content observers of the collections fire once per row. Tests install it with
 * Robolectric.buildContentProvider(StandInMediaStore.class).create("media") and call scan(dir).
 */
package standin.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class StandInMediaStore extends ContentProvider {
    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_VIDEO = 3;

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, relative_path TEXT,"
                + " _display_name TEXT, bucket_id INTEGER, bucket_display_name TEXT, datetaken INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, date_expires INTEGER, duration INTEGER,"
                + " mime_type TEXT, media_type INTEGER, is_trashed INTEGER DEFAULT 0, is_pending INTEGER DEFAULT 0,"
                + " volume_name TEXT DEFAULT 'external_primary', _size INTEGER)");
        return true;
    }

    /** Adds a row for every image and video file under dir (sub-folders included). Returns the count added. */
    public int scan(File dir) {
        int added = 0;
        File[] children = dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                added += scan(child);
            } else if (mimeTypeOf(child.getName()) != null && rowOf(child) < 0) {
                ContentValues values = valuesOf(child, mimeTypeOf(child.getName()));
                long id = db.insert("files", null, values);
                notifyChanged(itemUri(id, values.getAsInteger("media_type")));
                added++;
            }
        }
        return added;
    }

    private long rowOf(File file) {
        try (Cursor cursor = db.query("files", new String[]{"_id"}, "_data = ?", new String[]{file.getAbsolutePath()}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    private static ContentValues valuesOf(File file, String mimeType) {
        File parent = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("relative_path", relativePathOf(parent));
        values.put("_display_name", file.getName());
        // As on a device: the bucket is the folder, its id the hash of the folder's lower-case path.
        values.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", parent.getName());
        values.put("datetaken", file.lastModified());
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        values.put("mime_type", mimeType);
        values.put("media_type", mimeType.startsWith("image") ? MEDIA_TYPE_IMAGE : MEDIA_TYPE_VIDEO);
        values.put("_size", file.length());
        return values;
    }

    /** The folder relative to the primary storage, with a trailing slash ("DCIM/Camera/"). */
    private static String relativePathOf(File folder) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path = folder.getAbsolutePath();
        String relative = path.startsWith(root + "/") ? path.substring(root.length() + 1) : folder.getName();
        return relative + "/";
    }

    private static String mimeTypeOf(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        int dot = lower.lastIndexOf('.');
        switch (dot < 0 ? "" : lower.substring(dot + 1)) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "heic":
                return "image/heic";
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "mkv":
                return "video/x-matroska";
            case "webm":
                return "video/webm";
            default:
                return null;
        }
    }

    /** The collection's own restriction: Images and Video hold only their type; Files holds both. */
    private static String collectionSelection(Uri uri) {
        List<String> segments = uri.getPathSegments();
        StringBuilder where = new StringBuilder();
        if (segments.contains("images")) {
            where.append("media_type = ").append(MEDIA_TYPE_IMAGE);
        } else if (segments.contains("video")) {
            where.append("media_type = ").append(MEDIA_TYPE_VIDEO);
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where.append(where.length() > 0 ? " AND " : "").append("_id = ").append(last);
        }
        return where.toString();
    }

    private static String and(String a, String b) {
        if (a == null || a.isEmpty()) {
            return b;
        }
        if (b == null || b.isEmpty()) {
            return a;
        }
        return "(" + a + ") AND (" + b + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, and(collectionSelection(uri), selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String name = values.getAsString("_display_name");
        String relativePath = values.getAsString("relative_path");
        if (relativePath == null) {
            relativePath = uri.getPathSegments().contains("video") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), relativePath);
        File file = new File(folder, name);
        // Like MediaStore, a name already taken in the folder gets " (n)" before its extension.
        for (int n = 1; file.exists(); n++) {
            int dot = name.lastIndexOf('.');
            file = new File(folder, dot < 0 ? name + " (" + n + ")" : name.substring(0, dot) + " (" + n + ")" + name.substring(dot));
        }
        try {
            folder.mkdirs();
            if (!file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        String mimeType = values.getAsString("mime_type");
        if (mimeType == null) {
            mimeType = uri.getPathSegments().contains("video") ? "video/mp4" : "image/jpeg";
        }
        row.putAll(valuesOf(file, mimeType));
        for (String key : new String[]{"datetaken", "date_added", "date_modified"}) {
            if (values.containsKey(key)) {
                row.put(key, values.getAsString(key));
            }
        }
        long id = db.insert("files", null, row);
        if (id < 0) {
            // As on a device, an insert the provider refuses gives no uri.
            file.delete();
            return null;
        }
        Uri item = itemUri(id, row.getAsInteger("media_type"));
        notifyChanged(item);
        return item;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = and(collectionSelection(uri), selection);
        List<Uri> items = new ArrayList<>();
        try (Cursor cursor = db.query("files", new String[]{"_data", "_id", "media_type"}, where, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
                items.add(itemUri(cursor.getLong(1), cursor.getInt(2)));
            }
        }
        int count = db.delete("files", where, selectionArgs);
        notifyChanged(items);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String where = and(collectionSelection(uri), selection);
        List<Uri> items = itemUris(where, selectionArgs);
        int count = db.update("files", values, where, selectionArgs);
        notifyChanged(items);
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** The row's own uri in its type's collection, as the device hands it out and announces it. */
    private static Uri itemUri(long id, int mediaType) {
        Uri collection = mediaType == MEDIA_TYPE_IMAGE
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        return ContentUris.withAppendedId(collection, id);
    }

    /** The own uris of the rows a change with this selection touches (read before the change). */
    private List<Uri> itemUris(String where, String[] selectionArgs) {
        List<Uri> items = new ArrayList<>();
        try (Cursor cursor = db.query("files", new String[]{"_id", "media_type"}, where, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                items.add(itemUri(cursor.getLong(0), cursor.getInt(1)));
            }
        }
        return items;
    }

    private void notifyChanged(List<Uri> items) {
        for (Uri item : items) {
            notifyChanged(item);
        }
    }

    private void notifyChanged(Uri item) {
        getContext().getContentResolver().notifyChange(item, null);
    }
}
