/*
 * Lists the folder groups produced by the image scan in a two-column grid and opens
 * DImageView_ActivityUni_img for the tapped folder. It reads the grouped results from
 * FilesCollecterU_img.organizedByFolder, so Scanner has to have finished before this screen has
 * anything to show. With no groups it hides the grid and shows the no-data text instead. It also
 * stores the display width in the static win_grd, which the folder screen uses to size its own
 * grid columns.
 */
package com.brilevel.data.imagess;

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
import com.brilevel.data.adapterss.GridViewFolderAdapterU_img;

public class Main_ActivityU_img extends AppCompatActivity {
    ImageView img;
    static int ii;
    /**
     * Display width in pixels, set in onCreate and read by DImageView_ActivityUni_img.
     */
    static int win_grd;
    RelativeLayout relativeLayoutt,relativeLayout;
    int p;
    TextView txtt;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity_uni);
        img=findViewById(R.id.back);

        txtt = findViewById(R.id.tv_no_data);

        relativeLayout=findViewById(R.id.banner_container);
        relativeLayoutt=findViewById(R.id.native_container);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main_ActivityU_img.this.finish();
            }
        });
        MyAdsManager.Load_FB_Native_Banner(Main_ActivityU_img.this,relativeLayoutt,Main_ActivityU_img.this.getResources().
                        getString(R.string.fb_native_id),
                Main_ActivityU_img.this.getResources().
                        getString(R.string.admob_native_id),Main_ActivityU_img.this.getResources().
                        getString(R.string.app_next_id));

        MyAdsManager.Load_FB_Banner(Main_ActivityU_img.this,relativeLayout,Main_ActivityU_img.this.getResources().
                        getString(R.string.fb_banner_id),
                Main_ActivityU_img.this.getResources().
                        getString(R.string.admob_banner_id),Main_ActivityU_img.this.getResources().
                        getString(R.string.app_next_id));



        // getDefaultDisplay().getWidth() gives the width in pixels; it is stored in the static
        // field so the next screen can reuse it without querying again.
        win_grd = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth()
               ;
        ii = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight()
                ;

        Log.d("DCIMfolder", Environment.getExternalStorageDirectory().getPath() + "/"
                + "PhotoRecovery_CD");
        GridView grd = findViewById(R.id.gridView1);
        // Two columns per row: on a 720 pixel wide display each column is 350 pixels.
        grd.setColumnWidth(win_grd / 2 - 10);

        if (FilesCollecterU_img.organizedByFolder.size() > 0) {
            grd.setVisibility(View.VISIBLE);
            txtt.setVisibility(View.GONE);
            grd.setAdapter(new GridViewFolderAdapterU_img(this));
           // After the adapter is set, only the grouped map and key list are needed here, so the
           // flat list of found files is emptied.
           FilesCollecterU_img.foundFiles.clear();
            grd.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {

                @Override
                public void onItemClick(AdapterView<?>parent, View view, int position, long id)
                {
                    p=position;
                    Intent i=new Intent(Main_ActivityU_img.this,DImageView_ActivityUni_img.class);
                    // The grid position becomes the folder index p in the next screen, and
                    // RecovefileAsync uses it to look up the folder name in hashMapKeys.
                    i.putExtra("position",position);
                    startActivity(i);
                }
            });
        } else {
            grd.setVisibility(View.GONE);
            txtt.setVisibility(View.VISIBLE);

        }
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
