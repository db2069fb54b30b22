/*
 * Drives DeletedContactsActivity against RawContactsProvider, registered under the contacts
 * authority. insert seeds raw contacts with a deleted flag plus name and phone data rows. One test
 * then checks that only rows flagged deleted are listed, that tapping a row and the restore-all
 * control each shrink the list with a toast, that refresh shows newly deleted rows, and that back
 * finishes the activity. All steps share one activity and one provider database, so each expected
 * count depends on what earlier steps restored.
 */
package com.brilevel.data.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brilevel.data.R;

import contactsprovider.RawContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The deleted contacts screen lists, survives a rotation, restores one, restores all,
 * refreshes and goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeletedContactsTest {

    @Test
    public void deletedContactsAreListedAndRestoredByTapAndAllAtOnce() {
        // The provider is registered before the activity is built, because the screen reads
        // contacts through the resolver during setup.
        Robolectric.setupContentProvider(RawContactsProvider.class, ContactsContract.AUTHORITY);
        // Ann and Bob are flagged deleted (1) and Cid is not (0), so two rows are expected. Bob
        // gets no phone row, which covers the hidden number view.
        insert("Ann", "555-0101", 1);
        insert("Bob", null, 1);
        insert("Cid", "555-0103", 0);
        ActivityController<DeletedContactsActivity> screen = Robolectric.buildActivity(DeletedContactsActivity.class).setup();
        // Recreating simulates a configuration change. The fragment count below confirms the
        // screen still holds exactly one fragment afterwards.
        screen.recreate();
        DeletedContactsActivity activity = screen.get();
        // Drains posted work so the list is filled before it is read.
        idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        ListView list = activity.findViewById(R.id.lvDeletedContacts);

        assertEquals(2, list.getAdapter().getCount());
        assertRow(list.getChildAt(0), "Ann", "555-0101");
        assertRow(list.getChildAt(1), "Bob", null);

        // Tapping position 0 restores Ann, leaving only Bob.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        assertEquals("Restored Successfully...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertRow(list.getChildAt(0), "Bob", null);

        activity.findViewById(R.id.linrestore).performClick();
        idle();
        assertEquals("All Contacts Restored...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());

        // Restore-all on an empty list adds no toast: the count stays at 2, the restore-one toast
        // plus the restore-all toast.
        activity.findViewById(R.id.linrestore).performClick();
        assertEquals(2, ShadowToast.shownToastCount());

        // Dee is inserted after the list emptied and appears only once refresh is clicked.
        insert("Dee", "555-0104", 1);
        activity.findViewById(R.id.li_refresh).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertRow(list.getChildAt(0), "Dee", "555-0104");

        activity.findViewById(R.id.li_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A raw contact whose first data row is its name, then its phone when it has one. */
    private static void insert(String name, String number, int deleted) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, name);
        values.put(ContactsContract.RawContacts.DELETED, deleted);
        // The provider's insert returns the content URI with the new autoincrement id appended,
        // and parseId recovers it to link the data rows.
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values));
        insertData(resolver, id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name);
        // With a null number the raw contact has only its name row.
        if (number != null) insertData(resolver, id, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, number);
    }

    private static void insertData(ContentResolver resolver, long rawContactId, String mimeType, String value) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, mimeType);
        values.put(ContactsContract.Data.DATA1, value);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }

    private static void assertRow(View row, String name, String number) {
        assertEquals(name, ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        TextView shown = row.findViewById(R.id.tvNumber);
        // A null number expects the number view to be GONE rather than empty text.
        assertEquals(number == null ? View.GONE : View.VISIBLE, shown.getVisibility());
        if (number != null) assertEquals(number, shown.getText().toString());
    }

    private static void idle() {
        // Runs every task queued on the main looper, so clicks and loads finish before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
