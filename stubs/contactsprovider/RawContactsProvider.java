package contactsprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Stand-in for the device's contacts provider, which Robolectric does not have. It keeps raw
 * contacts (_id, display_name, deleted) and their data rows (raw_contact_id, mimetype, data1) in
 * in-memory SQLite tables. It answers queries and updates on RawContacts.CONTENT_URI, queries on
 * RawContactsEntity.CONTENT_URI (one row per data row, whose _id is the raw contact's) and inserts
 * on RawContacts.CONTENT_URI and Data.CONTENT_URI. Runs and tests register it with
 * Robolectric.setupContentProvider(RawContactsProvider.class, ContactsContract.AUTHORITY).
 */
public class RawContactsProvider extends ContentProvider {
    private static final String TABLE = "raw_contacts";
    private static final String DATA = "data";
    private static final String ENTITIES = "entities";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + ContactsContract.RawContacts._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY + " TEXT, "
                        + ContactsContract.RawContacts.DELETED + " INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE " + DATA + " (" + ContactsContract.Data._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + ContactsContract.Data.RAW_CONTACT_ID + " INTEGER, " + ContactsContract.Data.MIMETYPE + " TEXT, "
                        + ContactsContract.Data.DATA1 + " TEXT)");
                db.execSQL("CREATE VIEW " + ENTITIES + " AS SELECT " + TABLE + "._id AS _id, " + ContactsContract.RawContacts.DELETED
                        + ", " + ContactsContract.Data.MIMETYPE + ", " + ContactsContract.Data.DATA1 + " FROM " + TABLE
                        + " JOIN " + DATA + " ON " + ContactsContract.Data.RAW_CONTACT_ID + " = " + TABLE + "._id ORDER BY " + DATA + "._id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** The table or view that uri names, if it is one of the given ones. */
    private static String table(Uri uri, Uri... known) {
        for (Uri one : known) {
            if (uri.equals(one)) {
                return one.equals(ContactsContract.RawContacts.CONTENT_URI) ? TABLE
                        : one.equals(ContactsContract.Data.CONTENT_URI) ? DATA : ENTITIES;
            }
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri, ContactsContract.RawContacts.CONTENT_URI, ContactsContract.RawContactsEntity.CONTENT_URI), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri, ContactsContract.RawContacts.CONTENT_URI), values, selection, selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri, ContactsContract.RawContacts.CONTENT_URI, ContactsContract.Data.CONTENT_URI), null, values));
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
