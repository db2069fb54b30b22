/*
 * Shows the files of one folder group in a two-column grid and lets the user pick some of them to
 * restore. The group index comes from the "position" extra, or from saved state, and is handed to
 * the grid adapter. Each tap toggles a grid position in selectedPositions and swaps that cell's
 * background. The restore button passes the group index and a copy of the selection to
 * RecovefileAsyncaudio.
 */
package com.brilevel.data.Musicc;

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
import com.brilevel.data.adapterss.ImagesviewItemAdapteraudio;

import java.util.ArrayList;

public class DImageView_ActivityUniaudio extends AppCompatActivity {

	ImageView imgg;
	LinearLayout restore;
	GridView gridd;
	int poss;
	Handler handler;
	/**
	 * Public and static, but replaced with an empty list in each onCreate, so a selection does not
	 * carry over to the next opening or to a recreation after rotation.
	 */
	public static ArrayList<Integer> selectedPositions;
	RelativeLayout relativeLayout, relativeLayoutt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_activity_uni);


		selectedPositions = new ArrayList<>();

		imgg = findViewById(R.id.backbutton);
		restore = findViewById(R.id.linrestore);
		gridd = findViewById(R.id.gridView1);
		relativeLayoutt = findViewById(R.id.native_container);
		relativeLayout = findViewById(R.id.banner_container);
		// window_grd is the screen width stored by Main_ActivityU_audio.onCreate, so on a 1080 px
		// wide screen each column is 1080 / 2 - 10 = 530 px.
		gridd.setColumnWidth(Main_ActivityU_audio.window_grd / 2 - 10);

		MyAdsManager.Load_FB_Native_Banner(DImageView_ActivityUniaudio.this, relativeLayoutt,
				getResources().getString(R.string.fb_native_id),
				getResources().getString(R.string.admob_native_id),
				getResources().getString(R.string.app_next_id));
		MyAdsManager.Load_FB_Banner(DImageView_ActivityUniaudio.this, relativeLayout,
				getResources().getString(R.string.fb_banner_id),
				getResources().getString(R.string.admob_banner_id),
				getResources().getString(R.string.app_next_id));

		imgg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		restore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (selectedPositions.isEmpty()) {
					Toast.makeText(getBaseContext(), "Please select images to restore !", Toast.LENGTH_LONG).show();
				} else{
					// poss picks the folder and selectedPositions picks the files inside it.
					new RecovefileAsyncaudio(getBaseContext(), poss, new ArrayList<>(selectedPositions), DImageView_ActivityUniaudio.this).execute();

				}
			}
		});
		gridd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Log.d("position", Integer.toString(position));
				// contains and the remove below compare by value; Integer.valueOf makes remove
				// drop the element equal to position, where remove(position) would drop the
				// element at that index.
				if (selectedPositions.contains(position)) {
					selectedPositions.remove(Integer.valueOf(position));
					view.setBackgroundResource(R.drawable.gridviewitem);
				} else {
					selectedPositions.add(position);
					view.setBackgroundResource(R.drawable.gridviewitemselected);
				}
			}
		});

		// A fresh start reads the group index from the launching intent, with -1 marking a launch
		// without extras; after recreation the index comes back from onSaveInstanceState.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				poss = -1;
			} else {
				poss = extras.getInt("position");
				Log.d("FoderPosition", Integer.toString(poss));
			}
		} else {
			poss = (Integer) savedInstanceState.getSerializable("position");
		}
		gridd.setAdapter(new ImagesviewItemAdapteraudio(this, poss));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", poss);
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
