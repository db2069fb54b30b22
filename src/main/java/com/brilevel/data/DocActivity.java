/*
 * Runs the document scan screen. onCreate binds views, reads the restore folder from default
 * shared preferences and loads native and banner ads. onResume resets the idle look and wires the
 * scan button. A tap hides the button and main image, shows a zero count and the loading
 * indicator, and collects storage volume paths through ImagesFetcherUni. It then hands the views
 * and paths to a Scanner3 task started with execute.
 */
package com.brilevel.data;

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
import com.brilevel.data.documrntss.Scanner3;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class DocActivity extends AppCompatActivity {
    public AVLoadingIndicatorView avi;
    ImageView back2;


    /**
     * Static, so the last activity to run onCreate sets the value every reader sees.
     */
    public static String RESTORE_DIR = "";
    ArrayList<String> docearrlist;
    RelativeLayout relativeLayout,relativeLayoutt;
    public ImageView image_main;
    private LinearLayout loadingPanel;
    public TextView number_text;
    public ImageView scan_icon;
    public LinearLayout show_button;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_doc);
        this.back2 = findViewById(R.id.back2);
        this.back2.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {
                DocActivity.this.onBackPressed();
            }
        });
        this.loadingPanel = findViewById(R.id.loadingPanel);
        this.number_text = findViewById(R.id.number_text);
        this.scan_icon = findViewById(R.id.scan_icon);
        this.show_button = findViewById(R.id.show_button);
        this.image_main = findViewById(R.id.image_main);
        this.avi = findViewById(R.id.avi);

        relativeLayoutt = findViewById(R.id.native_container);
        relativeLayout = findViewById(R.id.banner_container);

        // Falls back to a folder under the external storage root when no restore_path was saved. A
        // root of /storage/emulated/0 gives /storage/emulated/0/Recover Delete All File/.
        RESTORE_DIR = PreferenceManager.getDefaultSharedPreferences(this).getString("restore_path", Environment.getExternalStorageDirectory().toString() + "/Recover Delete All File/");

        MyAdsManager.Load_FB_Native_Banner(DocActivity.this, relativeLayoutt, getResources().getString(R.string.fb_native_id),
                getResources().getString(R.string.admob_native_id), getResources().getString(R.string.app_next_id));
        MyAdsManager.Load_FB_Banner(DocActivity.this, relativeLayout, getResources().getString(R.string.fb_banner_id),
                getResources().getString(R.string.admob_banner_id), getResources().getString(R.string.app_next_id));
    }

    public void onResume() {
        // Runs on every resume, so returning to the screen shows the main image again with the
        // indicator hidden.
        this.image_main.setVisibility(View.VISIBLE);
        this.avi.setVisibility(View.INVISIBLE);
        this.show_button.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {
                // Disabling and hiding the button stops a second tap from starting another scan
                // from this view.
                DocActivity.this.show_button.setEnabled(false);
                DocActivity.this.show_button.setVisibility(View.INVISIBLE);
                DocActivity.this.image_main.setVisibility(View.GONE);
                DocActivity.this.number_text.setVisibility(View.VISIBLE);
                // Seeds the counter with zero items and 0 B before the scanner is created.
                DocActivity.this.number_text.setText(getResources().getString(R.string.number_text2) + " 0 " + getResources().getString(R.string.image2) + " (0 B)");
                DocActivity.this.avi.setVisibility(View.VISIBLE);
                DocActivity.this.startAnim();
                // Volume paths are fetched fresh on each tap. The list is handed to Scanner3
                // together with the views it may update.
                docearrlist = ImagesFetcherUni.getStorageVolums(DocActivity.this);
                Scanner3 scanner3 = new Scanner3(DocActivity.this, DocActivity.this.number_text, DocActivity.this.show_button,DocActivity.this.avi , scan_icon,docearrlist);
                scanner3.execute();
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
