/*
 * Shows the files of one folder group in a two-column grid, lets the user toggle files in and out
 * of a selection, and hands a copy of that selection to RecovefileAsyncdoc. The group index ii
 * comes from the "position" extra sent by Main_ActivityU_doc, or from saved state after a
 * recreation. The column width reads the static Main_ActivityU_doc.win_grd, so that screen must
 * have run onCreate earlier in the same process.
 */
package com.brilevel.data.documrntss;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.library.ads.MyAdsManager;
import com.brilevel.data.R;
import com.brilevel.data.adapterss.ImagesviewItemAdapterdoc;

import java.util.ArrayList;

public class DImageView_ActivityUnidoc extends AppCompatActivity {
	
	/**
	 * Static and reset in each onCreate. Holds selected grid positions, and RecovefileAsyncdoc
	 * gets a copy of it.
	 */
	public static ArrayList<Integer> selectedPositions;
	/**
	 * Folder group index passed to the grid adapter and the copy task; -1 when the intent has no
	 * extras.
	 */
	int ii;
		
	ImageView img;
    GridView gridd;

    Handler handler;


	LinearLayout restoree;
	RelativeLayout relativeLayout,relativeLayoutt;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_activity_uni);
		selectedPositions = new ArrayList<Integer>();


		img = findViewById(R.id.backbutton);
		restoree = findViewById(R.id.linrestore);

		gridd = findViewById(R.id.gridView1);
		// Half the screen width minus 10 pixels; for a width of 1080 that gives 530.
		gridd.setColumnWidth(Main_ActivityU_doc.win_grd / 2 - 10);

		relativeLayoutt = findViewById(R.id.native_container);
		relativeLayout = findViewById(R.id.banner_container);

		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		MyAdsManager.Load_FB_Native_Banner(this,relativeLayoutt, getResources().getString(R.string.fb_native_id),
				getResources().getString(R.string.admob_native_id),getResources().getString(R.string.app_next_id));

		MyAdsManager.Load_FB_Banner(this,relativeLayout, getResources().getString(R.string.fb_banner_id),
				getResources().getString(R.string.admob_banner_id),getResources().getString(R.string.app_next_id));
		
		restoree.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(selectedPositions.isEmpty()){
					Toast.makeText(getBaseContext(), "Please select images to restore !", Toast.LENGTH_LONG).show();
				}
				else{
					// ii picks the folder group, and selectedPositions picks files within it by grid
					// position.
					new RecovefileAsyncdoc (getBaseContext(), ii, new ArrayList<Integer>(selectedPositions), DImageView_ActivityUnidoc.this).execute();
				}
				
			}
		});

		gridd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Log.d("position", Integer.toString(position));
				// position is an int, so remove(position) would drop an element by index. indexOf
				// turns the value into its index first: with [5, 2], tapping 2 gives index 1,
				// which is then removed.
				if(selectedPositions.contains(position)){
					selectedPositions.remove(selectedPositions.indexOf(position));
					v.setBackgroundResource(R.drawable.gridviewitem);
				}
				else{
					selectedPositions.add(position);
					// The background marks the tile as selected; the branch above restores the
					// plain background.
					v.setBackgroundResource(R.drawable.gridviewitemselected);
				}
			}
		});
		
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if(extras == null) {
				ii = -1;
			} else {
				ii = extras.getInt("position");
				Log.d("FoderPosition", Integer.toString(ii));
			}
		} else {
			// Reads the value that onSaveInstanceState stores. The selection list was already
			// reset above, so a recreation keeps the group but not the chosen files.
			ii = (Integer) savedInstanceState.getSerializable("position");
		}
		// Set only after ii is known, since the adapter uses it to choose which group's files to
		// show.
		gridd.setAdapter(new ImagesviewItemAdapterdoc(this, ii));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", ii);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void onBackPressed() {
		finish();
	}
	
}
