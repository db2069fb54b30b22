/*
 * Shows the videos of one scanned folder in a grid and lets the user tick videos and copy them
 * out. The folder index comes from the "position" extra sent by Main_ActivityU_video, or from
 * saved state after recreation. It is handed to ImagesviewItemAdaptervideo and later to
 * RecovefileAsyncvideo. Tapped grid positions collect in the static selectedPositions list, and
 * the restore button passes a copy of that list with the folder index to the copy task.
 */
package com.brilevel.data.videoss;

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
import com.brilevel.data.adapterss.ImagesviewItemAdaptervideo;

import java.util.ArrayList;

public class DImageView_ActivityUnivideo extends AppCompatActivity {
    int position;
    GridView gridd;
    ImageView imgg;
    /**
     * Positions within the current folder's file list. It is public static and reset by every
     * onCreate, so a new instance starts with nothing selected.
     */
    public static ArrayList<Integer> selectedPositions;
    LinearLayout restore;
    Handler handler;
    RelativeLayout relativeLayoutt, relativeLayout;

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
        // Half the screen width stored by Main_ActivityU_video, minus 10 px. For example, 1080 px
        // gives columns of 530. If that activity has not run, win_grd is 0 and the width is -10.
        gridd.setColumnWidth(Main_ActivityU_video.win_grd / 2 - 10);
        imgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        MyAdsManager.Load_FB_Native_Banner(DImageView_ActivityUnivideo.this, relativeLayoutt, getResources().getString(R.string.fb_native_id), getResources().getString(R.string.admob_native_id), getResources().getString(R.string.app_next_id));
        MyAdsManager.Load_FB_Banner(DImageView_ActivityUnivideo.this, relativeLayout, getResources().getString(R.string.fb_banner_id), getResources().getString(R.string.admob_banner_id), getResources().getString(R.string.app_next_id));


        restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPositions.isEmpty()) {

                    Toast.makeText(getBaseContext(), "Please select images to restore !", Toast.LENGTH_LONG).show();

                } else {
                    // The task gets a copy, so taps during the restore don't change what it copies.
                    new RecovefileAsyncvideo(getBaseContext(), position, new ArrayList<>(selectedPositions), DImageView_ActivityUnivideo.this).execute();

                }

            }
        });


        gridd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // The parameter position here is the tapped item's index, and it shadows the folder
            // index field of the same name.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Log.d("position", Integer.toString(position));

                if (selectedPositions.contains(position)) {
                    // The cast makes remove drop the value rather than the element at that index:
                    // with [2, 5] selected, tapping item 5 leaves [2], while remove(5) would look
                    // for a sixth element.
                    selectedPositions.remove((Integer) position);
                    v.setBackgroundResource(R.drawable.gridviewitem);
                } else {
                    selectedPositions.add(position);
                    v.setBackgroundResource(R.drawable.gridviewitemselected);
                }

            }
        });


        // A fresh launch reads the folder index from the intent, using -1 when there are no extras
        // at all; getInt gives 0 if extras exist without the key. A recreated activity instead
        // reads the value written by onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                position = -1;
            } else {
                position = extras.getInt("position");
                Log.d("FoderPosition", Integer.toString(position));
            }

        } else {
            position = (Integer) savedInstanceState.getSerializable("position");
        }


        // The adapter is built only here, after position has been read, because it receives the
        // folder index.
        gridd.setAdapter(new ImagesviewItemAdaptervideo(DImageView_ActivityUnivideo.this, position));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that the recreation branch of onCreate reads back.
        outState.putInt("position", position);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onBackPressed() {


        finish();


    }


}
