/*
 * Lists the folders found by the video scan in a two-column grid and opens
 * DImageView_ActivityUnivideo for the tapped folder. It reads the grouping that Scanner1 leaves in
 * FilesCollecterU_video.organizedByFolder. When that map is empty it shows a no-data text instead.
 * The screen width is kept in a static field so the folder detail screen can size its columns the
 * same way.
 */
package com.brilevel.data.videoss;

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
import com.brilevel.data.adapterss.GridViewFolderAdapterU_video;

public class Main_ActivityU_video extends AppCompatActivity {
    TextView text;
    ImageView img;
    int posi;
    /**
     * Screen width and height in pixels, set on each onCreate. win_grd is read by
     * DImageView_ActivityUnivideo.
     */
    static int win_grd, ii;

    RelativeLayout relativeLayout, relativeLayoutt;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity_uni);

        img = findViewById(R.id.back);
        text = findViewById(R.id.tv_no_data);
        relativeLayoutt = findViewById(R.id.native_container);
        relativeLayout = findViewById(R.id.banner_container);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        MyAdsManager.Load_FB_Native_Banner(Main_ActivityU_video.this, relativeLayoutt, getResources().getString(R.string.fb_native_id), getResources().getString(R.string.admob_native_id), getResources().getString(R.string.app_next_id));
        MyAdsManager.Load_FB_Banner(Main_ActivityU_video.this, relativeLayout, getResources().getString(R.string.fb_banner_id), getResources().getString(R.string.admob_banner_id), getResources().getString(R.string.app_next_id));

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Stored statically so DImageView_ActivityUnivideo can size its columns from win_grd.
        win_grd = wm.getDefaultDisplay().getWidth();
        ii = wm.getDefaultDisplay().getHeight();
        Log.d("DCIMfolder", Environment.getExternalStorageDirectory().getPath() + "/PhotoRecovery_CD");

        final GridView gridd = findViewById(R.id.gridView1);
        // Each column is half the width less 10 px, e.g. a 1080 px wide screen gives 530 px
        // columns.
        gridd.setColumnWidth(win_grd / 2 - 10);
        if (FilesCollecterU_video.organizedByFolder.size() > 0) {
            gridd.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
            gridd.setAdapter(new GridViewFolderAdapterU_video(Main_ActivityU_video.this));
            // Only the flat foundFiles list is emptied here. The grid keeps reading
            // organizedByFolder, which still holds the files.
            FilesCollecterU_video.foundFiles.clear();

            gridd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    posi = position;

                    Intent in = new Intent(Main_ActivityU_video.this, DImageView_ActivityUnivideo.class);

                    // The tapped position travels on as the folder index that RecovefileAsyncvideo
                    // later uses to look up FilesCollecterU_video.hashMapKeys.
                    in.putExtra("position", position);
                    startActivity(in);
                }
            });
        } else {
            gridd.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
        }


        // Only requests a collection; the VM may ignore it.
        System.gc();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
