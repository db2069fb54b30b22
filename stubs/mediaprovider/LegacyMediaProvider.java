package mediaprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Arrays;

/**
 * Stand-in for the media provider of a device with legacy external storage, which the app's file
 * access presumes. Robolectric's own fake refuses any insert that names the file's path (_data),
 * as scoped storage does. This one keeps each inserted row (_data and mime_type) in one in-memory
 * SQLite table, with the media_type of the Uri's collection (file 0, images 1, audio 2, video 3).
 * A query on a collection sees its own rows, one on the files collection sees all. Runs and tests
 * register it with Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY).
 */
public class LegacyMediaProvider extends ContentProvider {
    private static final String TABLE = "files";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + MediaStore.MediaColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + MediaStore.MediaColumns.DATA + " TEXT, " + MediaStore.MediaColumns.MIME_TYPE + " TEXT, "
                        + MediaStore.Files.FileColumns.MEDIA_TYPE + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** The media_type of the collection that uri names, as in content://media/external/images/media. */
    private static int mediaType(Uri uri) {
        return Arrays.asList("file", "images", "audio", "video").indexOf(uri.getPathSegments().get(1));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType(uri));
        return ContentUris.withAppendedId(uri, db.insertOrThrow(TABLE, null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE);
        if (mediaType(uri) > 0) {
            builder.appendWhere(MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + mediaType(uri));
        }
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
