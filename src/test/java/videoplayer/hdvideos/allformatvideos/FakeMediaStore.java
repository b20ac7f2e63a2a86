/*
 * Serves as the "media" content provider during tests, keeping its rows in one static in-memory
 * SQLite table. Every query or delete the app makes through the provider reaches that table,
 * whatever the Uri. add writes a small real file and inserts a matching row, and rows counts the
 * table. install must run before add, because it creates the table. Inserts and updates through
 * the provider throw.
 */
package videoplayer.hdvideos.allformatvideos;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The device's media store for the tests: the "media" authority, with the video rows they add in
 * an in-memory table, each a real file in a temp folder.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Static so that the provider instance Robolectric creates and the static helpers share the
     * same table.
     */
    private static SQLiteDatabase db;
    /**
     * Reset to 1 by install and raised once per add, so ids count 1, 2, 3 and so on in the order
     * files are added.
     */
    private static long nextId;

    /** Registers a fresh, empty media store. */
    public static void install() {
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        if (db != null) {
            db.close();
        }
        // A null path gives an in-memory database; the old one was closed above, so each install
        // starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, _data TEXT,"
                + " date_added INTEGER, mime_type TEXT, resolution TEXT, duration INTEGER, _size INTEGER)");
        nextId = 1;
    }

    /** Adds a video file of the given size at folder/name, and its row. */
    public static File add(File folder, String name, long size, long durationMillis) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        // The file on disk holds at most 16 bytes, while the _size column records the full given
        // size. A 1048576-byte video therefore costs only 16 bytes of disk.
        Files.write(file.toPath(), new byte[(int) Math.min(size, 16)]);
        ContentValues values = new ContentValues();
        values.put("_id", nextId);
        // The title is the name without its extension. The name must contain a dot, or lastIndexOf
        // returns -1 and substring throws.
        values.put("title", name.substring(0, name.lastIndexOf('.')));
        values.put("_display_name", name);
        values.put("_data", file.getPath());
        // The post-increment uses the old value, so the first video gets _id 1 and date_added
        // 1700000001, and nextId becomes 2.
        values.put("date_added", 1700000000L + nextId++);
        values.put("mime_type", "video/mp4");
        values.put("resolution", "1280x720");
        values.put("duration", durationMillis);
        values.put("_size", size);
        db.insert("video", null, values);
        return file;
    }

    public static int rows() {
        return (int) android.database.DatabaseUtils.queryNumEntries(db, "video");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The Uri is ignored, so any media Uri the app queries reads this one video table.
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes likewise ignore the Uri and remove matching rows from the video table, while the
        // files on disk stay as they are.
        return db.delete("video", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
