/*
 * Lists the folder groups that FilesCollecterU_doc has collected in a two-column grid, or shows a
 * no-data text when there are none. Tapping a group opens DImageView_ActivityUnidoc with the grid
 * position as the "position" extra, which later serves as the index RecovefileAsyncdoc uses in
 * hashMapKeys. onCreate also records the screen size in static fields that the detail screen reads
 * for its own column width. Once the grid is filled, foundFiles is cleared while organizedByFolder
 * stays, because the later screens read only the organized groups.
 */
package com.brilevel.data.documrntss;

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
import com.brilevel.data.adapterss.GridViewAdapterU_doc;

public class Main_ActivityU_doc extends AppCompatActivity {
    /**
     * Screen width and height in pixels, overwritten on every onCreate; win_grd is read by
     * DImageView_ActivityUnidoc.
     */
    static int iii, win_grd;

    int pos;
    ImageView backk;
    TextView Nodata;
    RelativeLayout relativeLayout,relativeLayoutt;

    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity_uni);
        backk = findViewById(R.id.back);
        Nodata = findViewById(R.id.tv_no_data);
        backk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Main_ActivityU_doc.this.finish();
            }
        });

        relativeLayoutt = findViewById(R.id.native_container);
        relativeLayout = findViewById(R.id.banner_container);


        MyAdsManager.Load_FB_Native_Banner(this,relativeLayoutt, getResources().getString(R.string.fb_native_id),
                getResources().getString(R.string.admob_native_id),getResources().getString(R.string.app_next_id));

        MyAdsManager.Load_FB_Banner(this,relativeLayout, getResources().getString(R.string.fb_banner_id),
                getResources().getString(R.string.admob_banner_id),getResources().getString(R.string.app_next_id));

        // Display width in pixels, taken from the default display.
        win_grd = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        iii = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        Log.d("DCIMfolder", Environment.getExternalStorageDirectory().getPath() + "/PhotoRecovery_CD");
        GridView gridd = findViewById(R.id.gridView1);
        // Two columns of half width minus 10 pixels each; for a width of 720 that gives 350.
        gridd.setColumnWidth((win_grd / 2) - 10);
        if (FilesCollecterU_doc.organizedByFolder.size() > 0) {
            gridd.setVisibility(View.VISIBLE);
            Nodata.setVisibility(View.GONE);
            gridd.setAdapter(new GridViewAdapterU_doc(this));
            // Cleared only in this branch, after the adapter is built. When no groups exist,
            // foundFiles is left as it is.
            FilesCollecterU_doc.foundFiles.clear();
            gridd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    pos = position;
                    Intent intent = new Intent(Main_ActivityU_doc.this, DImageView_ActivityUnidoc.class);
                    // The grid position is the group index the detail screen and the copy task
                    // both use.
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        } else {
            gridd.setVisibility(View.GONE);
            Nodata.setVisibility(View.VISIBLE);
        }
        System.gc();
    }

    public void onResume() {
        super.onResume();
    }
}
