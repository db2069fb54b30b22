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
 * contacts (_id, display_name, deleted, and a phone number in data1) in an in-memory SQLite table
 * and answers queries and updates on RawContacts.CONTENT_URI, queries on
 * RawContactsEntity.CONTENT_URI (whose _id is the raw contact's) and inserts. Runs and tests
 * register it with Robolectric.setupContentProvider(RawContactsProvider.class,
 * ContactsContract.AUTHORITY).
 */
public class RawContactsProvider extends ContentProvider {
    private static final String TABLE = "raw_contacts";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + ContactsContract.RawContacts._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY + " TEXT, "
                        + ContactsContract.RawContacts.DELETED + " INTEGER NOT NULL DEFAULT 0, "
                        + ContactsContract.CommonDataKinds.Phone.NUMBER + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    private static void check(Uri uri, boolean entityToo) {
        if (!uri.equals(ContactsContract.RawContacts.CONTENT_URI)
                && !(entityToo && uri.equals(ContactsContract.RawContactsEntity.CONTENT_URI))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        check(uri, true);
        return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        check(uri, false);
        return db.update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        check(uri, false);
        return ContentUris.withAppendedId(uri, db.insert(TABLE, null, values));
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
