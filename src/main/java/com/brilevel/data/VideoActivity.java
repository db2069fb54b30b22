/*
 * Starts a video file scan with the same screen flow as MusicActivity. onCreate binds the views,
 * fills the native and banner ad containers, reads the restore folder and wires the back arrow.
 * onResume arms show_button: a tap hides the button and the idle image, shows a zeroed counter and
 * the spinner, and passes the storage roots and these views to a new Scanner1, which receives the
 * same arguments that Scanner2 does.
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
import com.brilevel.data.videoss.Scanner1;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class VideoActivity extends AppCompatActivity {

    /**
     * Filled in onCreate from the "restore_path" preference, with a folder under external storage
     * as the default; because it is static, the last value read by this class stays visible after
     * the activity is gone.
     */
    public static String RESTORE_DIR;
    ImageView back5;
    public LinearLayout show_button;
    public ImageView scan_icon;
    private LinearLayout loadingPanel;
    public TextView number_text;
    public AVLoadingIndicatorView avi;
    public ImageView image_main;
    private TextView show_text;

    public void startAnim() {
        avi.show();
    }

    ArrayList<String> videoarrlist;
    RelativeLayout relativeLayout, relativeLayoutt;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        back5 = findViewById(R.id.back5);

        loadingPanel = findViewById(R.id.loadingPanel);
        number_text = findViewById(R.id.number_text);
        scan_icon = findViewById(R.id.scan_icon);
        show_button = findViewById(R.id.show_button);
        image_main = findViewById(R.id.image_main);
        avi = findViewById(R.id.avi);
        relativeLayoutt = findViewById(R.id.native_container);
        relativeLayout = findViewById(R.id.banner_container);

        MyAdsManager.Load_FB_Native_Banner(VideoActivity.this, relativeLayoutt,
                getResources().getString(R.string.fb_native_id),
                getResources().getString(R.string.admob_native_id),
                getResources().getString(R.string.app_next_id));
        MyAdsManager.Load_FB_Banner(VideoActivity.this, relativeLayout,
                getResources().getString(R.string.fb_banner_id),
                getResources().getString(R.string.admob_banner_id),
                getResources().getString(R.string.app_next_id));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VideoActivity.this);
        RESTORE_DIR = prefs.getString("restore_path", Environment.getExternalStorageDirectory().toString() + "/Recover Delete All File/");

        back5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    /**
     * Rebinding the listener on each resume resets the button to start a scan whenever the screen
     * comes back into view.
     */
    @Override
    public void onResume() {
        image_main.setVisibility(View.VISIBLE);
        avi.setVisibility(View.INVISIBLE);
        show_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The button is disabled and hidden before the task is built, so repeated taps
                // during a scan cannot start another one.
                show_button.setEnabled(false);
                show_button.setVisibility(View.INVISIBLE);
                image_main.setVisibility(View.GONE);
                number_text.setVisibility(View.VISIBLE);
                // The counter shows 0 files and "0 B" right away, before Scanner1 is even created.
                number_text.setText(getResources().getString(R.string.number_text) + " " + 0 +" "+ getResources().getString(R.string.image) + " (" + 0 + " B)");
                avi.setVisibility(View.VISIBLE);
                startAnim();
                // The list from getStorageVolums goes to Scanner1 in the same argument position as
                // the roots list given to Scanner2 in MusicActivity.
                videoarrlist = ImagesFetcherUni.getStorageVolums(VideoActivity.this);
                new Scanner1(VideoActivity.this, number_text, show_button, avi, scan_icon, videoarrlist).execute();

            }

        });
        super.onResume();
    }

    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }
}
