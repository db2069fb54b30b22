/*
 * Shows the files of one folder group in a two-column grid and lets the user toggle items into
 * selectedPositions before starting a restore. The folder index p comes from the launching
 * intent's position extra, or from the saved state after recreation, and is passed to both
 * ImagesviewItemAdapter and RecovefileAsync. Tapping a cell adds or removes its position and swaps
 * the cell background between the selected and normal drawables. The restore button refuses an
 * empty selection and otherwise starts the copy task.
 */
package com.brilevel.data.imagess;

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
import com.brilevel.data.adapterss.ImagesviewItemAdapter;

import java.util.ArrayList;

public class DImageView_ActivityUni_img extends AppCompatActivity {
    GridView grdd;
    /**
     * Holds the selected grid positions. It is static and recreated in each onCreate, so a new
     * instance starts with no selection. A copy of it is handed to RecovefileAsync.
     */
    public static ArrayList<Integer> selectedPositions;
    RelativeLayout relativeLayoutt,relativeLayout;
    ImageView imgg;
    LinearLayout restore;
    Handler handler;
    /**
     * Folder index into the scanned groups; it is -1 when the activity was started without extras.
     */
    int p;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_activity_uni);
        relativeLayoutt=findViewById(R.id.native_container);
        relativeLayout=findViewById(R.id.banner_container);
        selectedPositions = new ArrayList<>();
        imgg=findViewById(R.id.backbutton);


        restore=findViewById(R.id.linrestore);
        grdd=findViewById(R.id.gridView1);
        // Column width is half the screen width minus 10 pixels, using win_grd stored by
        // Main_ActivityU_img. Example: a 1080 pixel wide display gives 530.
        grdd.setColumnWidth(Main_ActivityU_img.win_grd / 2 - 10);

        MyAdsManager.Load_FB_Native_Banner(DImageView_ActivityUni_img.this,relativeLayoutt,DImageView_ActivityUni_img.this.getResources().
                        getString(R.string.fb_native_id),
                DImageView_ActivityUni_img.this.getResources().
                        getString(R.string.admob_native_id),DImageView_ActivityUni_img.this.getResources().
                        getString(R.string.app_next_id));

        MyAdsManager.Load_FB_Banner(DImageView_ActivityUni_img.this,relativeLayout,DImageView_ActivityUni_img.this.getResources().
                        getString(R.string.fb_banner_id),
                DImageView_ActivityUni_img.this.getResources().
                        getString(R.string.admob_banner_id),DImageView_ActivityUni_img.this.getResources().
                        getString(R.string.app_next_id));


        imgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DImageView_ActivityUni_img.this.onBackPressed();
            }
        });
        restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(selectedPositions.isEmpty())
                {
                    Toast.makeText(getBaseContext(),"Please select images to restore !",Toast.LENGTH_LONG).show();
                }
                else
                {
                    // p is the folder index, and selectedPositions holds positions inside that folder's file
                    // list.
                    new RecovefileAsync(getBaseContext(),p,new ArrayList<>(selectedPositions),DImageView_ActivityUni_img.this).execute();

                }



            }
        });


        grdd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?>parent, View view, int position, long id)
            {
                Log.d("position", Integer.toString(position));
                // contains and remove compare positions by value, so tapping a cell a second time
                // deselects it.
                if(selectedPositions.contains(position))
                {
                    // The cast to Object selects remove(Object) and removes the position value;
                    // without it the int would be taken as an index into the list.
                    selectedPositions.remove((Object)position);
                    view.setBackgroundResource(R.drawable.gridviewitem);
                }
                else
                {
                    selectedPositions.add(position);
                    view.setBackgroundResource(R.drawable.gridviewitemselected);
                }
            }
        });
        // A fresh start reads the position extra, while a recreated activity reads the value saved
        // in onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
             p= -1;
            } else {
               p= extras.getInt("position");
                Log.d("FoderPosition", Integer.toString(p));
            }
        } else {
            // The int stored with putInt comes back as an Integer through getSerializable and is
            // unboxed by the cast.
            p= (int) savedInstanceState.getSerializable("position");

        }

        // The adapter is created only after p is settled, because it is constructed with that
        // index.
        grdd.setAdapter(new ImagesviewItemAdapter(DImageView_ActivityUni_img.this, p));


    }

    // Keeps the folder position available when the activity is recreated
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", p);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }
}
