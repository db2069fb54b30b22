/*
 * Lists raw contacts that the contacts provider still holds with the deleted flag set, and
 * restores them by setting that flag back to 0, either one at a time by tapping a row or all at
 * once through the restore button. getDeletedContacts reads the rows through the activity's
 * ContentResolver, and showDeletedContats wraps the result in a new DeletedAdapter. Each restore
 * path ends by reloading the list the same way. Every provider call goes through the activity
 * field set in onCreateView, so the public methods work only after the view exists. The row tag
 * set in getView carries the raw contact id to the click handler.
 */
package com.brilevel.data.contact;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.library.ads.MyAdsManager;
import com.brilevel.data.R;
import com.brilevel.data.model.Contactdetails;

import java.util.ArrayList;

public class DeletedContactFrag extends Fragment {
    /**
     * Host activity cached in onCreateView and used for the resolver, toasts, the inflater and
     * finishing the screen.
     */
    AppCompatActivity activity;
    LinearLayout linrestore, li_back, li_refresh;
    DeletedAdapter deletedAdapter;
    ListView lvDeletedContacts;

    /**
     * List backing the ListView; showDeletedContats replaces it on every reload.
     */
    ArrayList<Contactdetails> deletedContacts = new ArrayList<Contactdetails>();
    RelativeLayout relativeLayout,relativeLayoutt;
    TextView recoverline;
    /**
     * Counts the updates in restoreAll that changed at least one row; it grows across calls and
     * nothing here resets it.
     */
    int count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_main_contact, container, false);
        // Must be set before showDeletedContats runs below, since loading queries through it.
        activity=(AppCompatActivity) getActivity();

        linrestore = rootView.findViewById(R.id.linrestore);
        li_back = rootView.findViewById(R.id.li_back);
        li_refresh = rootView.findViewById(R.id.li_refresh);
        lvDeletedContacts = rootView.findViewById(R.id.lvDeletedContacts);
        relativeLayoutt = rootView.findViewById(R.id.native_container);
        relativeLayout = rootView.findViewById(R.id.banner_container);

        recoverline = rootView.findViewById(R.id.restoreline);
        recoverline.setPaintFlags(recoverline.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        MyAdsManager.Load_FB_Native_Banner(activity,relativeLayoutt, getResources().getString(R.string.fb_native_id),
                getResources().getString(R.string.admob_native_id),getResources().getString(R.string.app_next_id));

        MyAdsManager.Load_FB_Banner(activity,relativeLayout, getResources().getString(R.string.fb_banner_id),
                getResources().getString(R.string.admob_banner_id),getResources().getString(R.string.app_next_id));


        linrestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty list skips restoreAll, so no provider query is made.
                if (deletedContacts != null && deletedContacts.size() > 0)
                    restoreAll();
            }
        });

        li_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity rather than removing the fragment, so the whole
                // screen closes.
                activity.finish();
            }
        });

        li_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeletedContats();
            }
        });

        // Runs only after lvDeletedContacts and activity are assigned, because the load needs
        // both.
        showDeletedContats();

        lvDeletedContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tag is the raw contact _ID string that getView put on this row, so the id
                // comes from the view and not from the position.
                String id_str = view.getTag().toString();
                restoreContact(id_str);
            }
        });

        setHasOptionsMenu(true);
        return rootView;
    }


    public void showDeletedContats() {
        deletedContacts = getDeletedContacts();

        deletedAdapter = new DeletedAdapter(deletedContacts);
        lvDeletedContacts.setAdapter(deletedAdapter);
        deletedAdapter.notifyDataSetChanged();
    }

    /**
     * Restores every flagged raw contact, then reloads. The where clause is not tied to the
     * current row, so each update sets deleted to 0 on every raw contact still flagged. With
     * flagged rows A and B, the update during A's pass changes both and the one during B's pass
     * changes none. The toast and reload run only when the query returned rows.
     */
    public void restoreAll()
    {
        String strWhere=null;
        ContentValues values = new ContentValues();

        values.put(ContactsContract.RawContacts.DELETED, "0");

        ContentResolver cr = activity.getContentResolver();
        // The selection "deleted" keeps only raw contacts flagged as deleted
        Cursor cursor = cr.query(ContactsContract.RawContacts.CONTENT_URI, null , ContactsContract.RawContacts.DELETED, null, null);
        Log.i("count",""+cursor.getCount());
        if (cursor.getCount() >0 ) {
                cursor.moveToFirst();
                do {
                    // The flag is read as a string, so it is compared with "1".
                    String deleted = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.DELETED));
                    if (deleted.equals("1"))
                    {
                        strWhere = ContactsContract.RawContacts.DELETED + "=1";
                        int count = cr.update(
                                ContactsContract.RawContacts.CONTENT_URI,
                                values, strWhere, null);
                        if(count > 0){
                             this.count++;
                        }
                    }
                } while (cursor.moveToNext());

             Toast.makeText(activity, "All Contacts Restored...", Toast.LENGTH_LONG).show();
             deletedContacts.clear();
             showDeletedContats();
        }
        cursor.close();
    }

    /**
     * Builds one Contactdetails for each flagged raw contact, holding its _ID, its display name
     * and its first phone number.
     */
    public ArrayList<Contactdetails> getDeletedContacts() {

        ArrayList<Contactdetails> deletedContacts = new ArrayList<Contactdetails>();


        ContentValues values = new ContentValues();

        values.put(ContactsContract.RawContacts.DELETED, "0");


        ContentResolver cr = activity.getContentResolver();
        Cursor cursor = cr.query(ContactsContract.RawContacts.CONTENT_URI, null , ContactsContract.RawContacts.DELETED, null, null);
        String contactID = null;
        if (cursor.getCount() >0 ) {
            cursor.moveToFirst();
            do {
                Contactdetails contactdetails = new Contactdetails();
                contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                contactdetails.setId(contactID);

                // The entity lookup is keyed by the raw contact _ID taken from the outer cursor,
                // and keeps only its phone rows.
                Cursor numbercursor = cr.query(ContactsContract.RawContactsEntity.CONTENT_URI, null
                        , ContactsContract.RawContactsEntity._ID + " = " + contactID + " AND " + ContactsContract.RawContactsEntity.MIMETYPE + " = ?",
                        new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null);

                // Only the first phone row is kept. A contact with no phone row gets an empty
                // string, which DeletedAdapter treats as having no number.
                if (numbercursor != null && numbercursor.moveToFirst()) {
                    String number = numbercursor.getString(
                            numbercursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    );
                    contactdetails.setNumber(number);
                }
                else
                {
                    contactdetails.setNumber("");

                }
                numbercursor.close();


                contactdetails.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY)));

                deletedContacts.add(contactdetails);

                // Also appends to the field list; showDeletedContats then replaces that field with
                // the returned list.
                this.deletedContacts.add(contactdetails);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return deletedContacts;
    }


    /**
     * Adapter over a list it holds by reference. The item id is just the position, while the
     * contact id travels in the row tag.
     */
    public class DeletedAdapter extends BaseAdapter {

        ArrayList<Contactdetails> contacts = new ArrayList<Contactdetails>();
        TextView tvName, tvNumber;

        public DeletedAdapter(ArrayList<Contactdetails> contacts) {
            super();
            this.contacts = contacts;
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Contactdetails contact = contacts.get(position);

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflates only when no recycled row is offered. A recycled row is refilled below, so
            // every view on it must be set on each call.
            if(convertView==null)  {
                convertView = inflater.inflate(R.layout.contact_item, null);
            }

            View row = convertView;

            tvName = row.findViewById(R.id.tvName);
            tvNumber = row.findViewById(R.id.tvNumber);

            tvName.setText(contact.getName());

            // A null or empty number hides the number line with GONE. The VISIBLE branch undoes
            // that when a recycled row is reused for a contact that has a number.
            if (contact.getNumber() != null && !contact.getNumber().equals(""))
            {
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setText(contact.getNumber());
            }
            else
            {
                tvNumber.setVisibility(View.GONE);
            }

            row.setTag(contact.getId());

            return row;
        }
    }

    /**
     * Clears the deleted flag on the one raw contact whose _ID matches, with the id placed
     * directly into the where clause. The toast and reload happen only when the provider reports
     * at least one changed row, so an id that matches nothing leaves the list unchanged.
     */
    public void restoreContact(String contactID) {
        Log.i("ID",":"+":"+contactID);

        ContentValues values = new ContentValues();
        String where = ContactsContract.RawContacts._ID + "=" + contactID;

        values.put(ContactsContract.RawContacts.DELETED, "0");

        if (activity.getContentResolver().update(ContactsContract.RawContacts.CONTENT_URI, values, where, null) > 0) {
            Toast.makeText(activity, "Restored Successfully...", Toast.LENGTH_LONG).show();
            deletedContacts.clear();
            showDeletedContats();
        }
    }
}
