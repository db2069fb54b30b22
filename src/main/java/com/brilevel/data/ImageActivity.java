/*
 * Runs the image scan screen, following the same flow as the document screen but starting a
 * Scanner task. onCreate binds views, loads the restore folder from default shared preferences and
 * requests native and banner ads. onResume resets the idle state and installs the scan button
 * listener. A tap switches the views into scanning mode, gathers storage volume paths from
 * ImagesFetcherUni and starts a Scanner with the views and paths.
 */
package com.brilevel.data;

import android.annotation.SuppressLint;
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
import com.brilevel.data.imagess.Scanner;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class ImageActivity extends AppCompatActivity {
    /**
     * Static and reassigned in every onCreate, so it holds whichever activity set it last.
     */
    public static String RESTORE_DIR = "";
    public AVLoadingIndicatorView avi;
    ImageView back2;

    ArrayList<String> imagearrlist;
    LinearLayout loadingPanel;
    public TextView number_text;
    public ImageView scan_icon;
    public LinearLayout show_button;
    public ImageView image_main;
    RelativeLayout relativeLayout,relativeLayoutt;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image);
        this.back2 = findViewById(R.id.back2);
        relativeLayoutt = findViewById(R.id.native_container);
        relativeLayout = findViewById(R.id.banner_container);
        this.loadingPanel = findViewById(R.id.loadingPanel);
        this.number_text = findViewById(R.id.number_text);
        this.scan_icon = findViewById(R.id.scan_icon);
        this.show_button = findViewById(R.id.show_button);
        this.image_main = findViewById(R.id.image_main);
        this.avi = findViewById(R.id.avi);
        // Default is the external storage root plus /Recover Delete All File/, used when
        // restore_path has no stored value.
        RESTORE_DIR = PreferenceManager.getDefaultSharedPreferences(this).getString("restore_path", Environment.getExternalStorageDirectory().toString() + "/Recover Delete All File/");

        this.back2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageActivity.this.onBackPressed();
            }
        });
        MyAdsManager.Load_FB_Native_Banner(ImageActivity.this, relativeLayoutt, getResources().getString(R.string.fb_native_id),
                getResources().getString(R.string.admob_native_id), getResources().getString(R.string.app_next_id));
        MyAdsManager.Load_FB_Banner(ImageActivity.this, relativeLayout, getResources().getString(R.string.fb_banner_id),
                getResources().getString(R.string.admob_banner_id), getResources().getString(R.string.app_next_id));
    }

    @SuppressLint({"WrongConstant"})
    public void onResume() {
        // Resets to the idle look each time the activity resumes: main image visible, indicator
        // invisible but still taking space.
        this.image_main.setVisibility(View.VISIBLE);
        this.avi.setVisibility(View.INVISIBLE);


        // The listener is replaced on every resume. Only the newest one is attached, so repeated
        // resumes do not stack handlers.
        this.show_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The button is disabled and hidden first, so it cannot be pressed again while the
                // scan it starts is under way.
                ImageActivity.this.show_button.setEnabled(false);
                ImageActivity.this.show_button.setVisibility(View.INVISIBLE);
                ImageActivity.this.image_main.setVisibility(View.GONE);
                ImageActivity.this.number_text.setVisibility(View.VISIBLE);
                // Counter starts at zero items and 0 B, built from the image string resources.
                ImageActivity.this.number_text.setText(getResources().getString(R.string.number_text)
                        + " 0 " +getResources().getString(R.string.image) + " (0 B)");
                ImageActivity.this.avi.setVisibility(View.VISIBLE);
                ImageActivity.this.startAnim();
                imagearrlist = ImagesFetcherUni.getStorageVolums(ImageActivity.this);
                // Scanner receives the count text, button, indicator and icon so it can update
                // them. The volume path list is built just above on each tap.
                Scanner scanner = new Scanner(ImageActivity.this, ImageActivity.this.number_text, ImageActivity.this.show_button, ImageActivity.this.avi, ImageActivity.this.scan_icon, imagearrlist);
                scanner.execute();
            }
        });
        super.onResume();
    }

    public void startAnim() {
        this.avi.show();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
