/*
 * Starts an audio file scan and shows its progress. onCreate binds the views, fills the native and
 * banner ad containers and reads the restore folder into the static RESTORE_DIR. onResume arms
 * show_button so that a tap hides the idle image, shows a zeroed counter and the spinner, and
 * hands the storage roots plus these views to Scanner2. Scanner2 updates number_text while it runs
 * and, when it finds files, replaces the show_button listener with one that leads to the results
 * screen.
 */
package com.brilevel.data;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.library.ads.MyAdsManager;
import com.brilevel.data.Musicc.Scanner2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class MusicActivity extends AppCompatActivity {

    /**
     * Read from the "restore_path" preference in onCreate; when that preference is unset it falls
     * back to a "Recover Delete All File" folder under external storage.
     */
    public static String RESTORE_DIR;
    ImageView back2;
    public LinearLayout show_button;
    public ImageView scan_icon;
    private LinearLayout loadingPanel;
    public TextView number_text;
    public AVLoadingIndicatorView avi;
    public ImageView image_main;
    public void startAnim() {
        avi.show();
    }

    RelativeLayout relativeLayout, relativeLayoutt;
    ArrayList<String> imagearrlist, musicarrlist;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);

        back2 = findViewById(R.id.back2);

        relativeLayoutt = findViewById(R.id.native_container);
        relativeLayout = findViewById(R.id.banner_container);
        loadingPanel = findViewById(R.id.loadingPanel);
        number_text = findViewById(R.id.number_text);
        scan_icon = findViewById(R.id.scan_icon);
        show_button = findViewById(R.id.show_button);
        image_main = findViewById(R.id.image_main);
        avi = findViewById(R.id.avi);


        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        MyAdsManager.Load_FB_Native_Banner(MusicActivity.this, relativeLayoutt,
                getResources().getString(R.string.fb_native_id),
                getResources().getString(R.string.admob_native_id),
                getResources().getString(R.string.app_next_id));
        MyAdsManager.Load_FB_Banner(MusicActivity.this, relativeLayout,
                getResources().getString(R.string.fb_banner_id),
                getResources().getString(R.string.admob_banner_id),
                getResources().getString(R.string.app_next_id));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MusicActivity.this);
        RESTORE_DIR = prefs.getString("restore_path", Environment.getExternalStorageDirectory().toString() + "/Recover Delete All File/");
    }

    /**
     * The listener is set here rather than in onCreate, so coming back to this screen after
     * Scanner2 swapped in its results listener makes the button start a fresh scan again.
     */
    @Override
    public void onResume() {
        // Restores the idle look: the main image is shown and the spinner is hidden while still
        // taking up its space.
        image_main.setVisibility(View.VISIBLE);
        avi.setVisibility(View.INVISIBLE);
        show_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Disabling and hiding the button first keeps a second tap from starting a
                // parallel scan; Scanner2 re-enables it only when it has counted at least one
                // file.
                show_button.setEnabled(false);
                show_button.setVisibility(View.INVISIBLE);
                image_main.setVisibility(View.GONE);
                number_text.setVisibility(View.VISIBLE);
                number_text.setText(getResources().getString(R.string.number_text1) + " " + 0 +" "+ getResources().getString(R.string.image1) + " (" + 0 + " B)");
                avi.setVisibility(View.VISIBLE);
                startAnim();
                musicarrlist = ImagesFetcherUni.getStorageVolums(MusicActivity.this);
                new Scanner2(MusicActivity.this, number_text, show_button, avi, scan_icon, musicarrlist).execute();
            }
        });
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
