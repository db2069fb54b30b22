/*
 * Hosts DeletedContactFrag in the container view of the deleted_contacts layout, adding it only on
 * a fresh start.
 */
package com.brilevel.data.contact;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilevel.data.R;

public class DeletedContactsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the transaction so that R.id.container exists.
        setContentView(R.layout.deleted_contacts);

        // After a recreation the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, new DeletedContactFrag()).commit();
        }
    }
}
