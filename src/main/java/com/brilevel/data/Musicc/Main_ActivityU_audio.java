/*
 * Lists the folder groups built by Scanner2 in a two-column grid and opens
 * DImageView_ActivityUniaudio for the tapped group, passing its grid position as "position". It
 * also stores the screen width in the static window_grd, which the detail screen reuses for its
 * column width. When organizedByFolder is empty, the grid is hidden and the no-data text is shown
 * instead.
 */
package com.brilevel.data.Musicc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.library.ads.MyAdsManager;
import com.brilevel.data.R;
import com.brilevel.data.adapterss.GridViewFolderAdapterU_audio;

public class Main_ActivityU_audio extends AppCompatActivity {

	static int ii;
	public static int window_grd;
	ImageView img;
	TextView No_data;
	int pos;
	RelativeLayout relativeLayout, relativeLayoutt;

	@SuppressLint({"WrongConstant"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_activity_uni);

		relativeLayoutt = findViewById(R.id.native_container);
		relativeLayout = findViewById(R.id.banner_container);
		img = findViewById(R.id.back);
		No_data = findViewById(R.id.tv_no_data);
		GridView gridd = findViewById(R.id.gridView1);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		MyAdsManager.Load_FB_Native_Banner(Main_ActivityU_audio.this, relativeLayoutt,
				getResources().getString(R.string.fb_native_id),
				getResources().getString(R.string.admob_native_id),
				getResources().getString(R.string.app_next_id));
		MyAdsManager.Load_FB_Banner(Main_ActivityU_audio.this, relativeLayout,
				getResources().getString(R.string.fb_banner_id),
				getResources().getString(R.string.admob_banner_id),
				getResources().getString(R.string.app_next_id));

		// Display.getWidth and getHeight give pixel sizes of the default display; window_grd has
		// to be set here before the detail screen reads it.
		window_grd = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		ii = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		Log.d("DCIMfolder", Environment.getExternalStorageDirectory().getPath() + "/PhotoRecovery_CD");
		gridd.setColumnWidth(window_grd / 2 - 10);
		if (FilesCollecterU_audio.organizedByFolder.size() > 0) {
			gridd.setVisibility(View.VISIBLE);
			No_data.setVisibility(View.GONE);
			gridd.setAdapter(new GridViewFolderAdapterU_audio(this));
			// Only the flat foundFiles list is emptied; the groups in organizedByFolder keep their
			// File references, which RecovefileAsyncaudio later resolves through hashMapKeys.
			FilesCollecterU_audio.foundFiles.clear();
			gridd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position travels on to RecovefileAsyncaudio, which reads it as an index
					// into hashMapKeys to find the group's key.
					pos = position;
					Intent intent = new Intent(Main_ActivityU_audio.this, DImageView_ActivityUniaudio.class);
					intent.putExtra("position", position);
					startActivity(intent);
				}
			});
		} else {
			gridd.setVisibility(View.GONE);
			No_data.setVisibility(View.VISIBLE);
		}
		System.gc();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
