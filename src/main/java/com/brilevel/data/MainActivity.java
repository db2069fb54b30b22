/*
 * Hosts the home menu. onCreate inflates the layout, underlines five labels, loads native and
 * banner ads, starts OneSignal push setup and gives each of five category rows a click handler.
 * Each handler builds an intent for its screen (images, videos, audio, documents, contacts) and
 * passes it to MyAdsManager.CreateInterstitial rather than starting it directly. Pressing back
 * opens the start screen and finishes this activity.
 */
package com.brilevel.data;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.library.ads.MyAdsManager;
import com.onesignal.OneSignal;
import com.brilevel.data.contact.DeletedContactsActivity;

public class MainActivity extends AppCompatActivity {
    LinearLayout ivimage ;
    LinearLayout ivvideo;

    LinearLayout ivaudio;
    LinearLayout ivdoc;
    LinearLayout ivcontact;
    RelativeLayout relativeLayout,relativeLayoutt,layout;

    TextView txt;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_main);
        relativeLayoutt = findViewById(R.id.native_container);
        relativeLayout = findViewById(R.id.banner_container);

        ivimage = findViewById(R.id.li_image);

        ivvideo = findViewById(R.id.li_video);

        ivaudio = findViewById(R.id.li_audio);
        ivdoc = findViewById(R.id.li_document);
        ivcontact = findViewById(R.id.li_contact);


        txt = findViewById(R.id.img);
        TextView txt3 = findViewById(R.id.musicline);
        TextView txt4 = findViewById(R.id.contactline);
        TextView txt5 = findViewById(R.id.videoline);
        TextView txt6 = findViewById(R.id.documentline);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps any paint flags the label already had.
        txt.setPaintFlags(txt.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        txt3.setPaintFlags(txt3.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        txt4.setPaintFlags(txt4.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        txt5.setPaintFlags(txt5.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        txt6.setPaintFlags(txt6.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);

        // Set before the ad loads that follow in this method.
        MyAdsManager.setDevice_id("YOUR_TEST_DEVICE_ID");
        MyAdsManager.Load_FB_Native_Banner(MainActivity.this, relativeLayoutt, getResources().getString(R.string.fb_native_id),
                getResources().getString(R.string.admob_native_id), getResources().getString(R.string.app_next_id));
        MyAdsManager.Load_FB_Banner(MainActivity.this, relativeLayout, getResources().getString(R.string.fb_banner_id),
                getResources().getString(R.string.admob_banner_id), getResources().getString(R.string.app_next_id));


        // Foreground pushes are shown as notifications. The device is unsubscribed when the user
        // turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        ivimage.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ImageActivity.class);

                // The target activity is not started here. The intent is handed to
                // CreateInterstitial along with the three ad ids read from resources.
                MyAdsManager.CreateInterstitial(MainActivity.this, intent, getResources().getString(R.string.fb_banner_id),
                        getResources().getString(R.string.admob_banner_id), getResources().getString(R.string.app_next_id));

            }
        });
        // Same pattern as the image row, with VideoActivity as the target.
        ivvideo.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, VideoActivity.class);
                MyAdsManager.CreateInterstitial(MainActivity.this, intent, getResources().getString(R.string.fb_banner_id),
                        getResources().getString(R.string.admob_banner_id), getResources().getString(R.string.app_next_id));
            }
        });


        // Same pattern, with MusicActivity as the target.
        ivaudio.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, MusicActivity.class);
                MyAdsManager.CreateInterstitial(MainActivity.this, intent, getResources().getString(R.string.fb_banner_id),
                        getResources().getString(R.string.admob_banner_id), getResources().getString(R.string.app_next_id));

            }
        });
        // Same pattern, with DocActivity as the target.
        ivdoc.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, DocActivity.class);
                MyAdsManager.CreateInterstitial(MainActivity.this, intent, getResources().getString(R.string.fb_banner_id),
                        getResources().getString(R.string.admob_banner_id), getResources().getString(R.string.app_next_id));

            }
        });
        // Same pattern, with DeletedContactsActivity as the target.
        ivcontact.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, DeletedContactsActivity.class);
                MyAdsManager.CreateInterstitial(MainActivity.this, intent, getResources().getString(R.string.fb_banner_id),
                        getResources().getString(R.string.admob_banner_id), getResources().getString(R.string.app_next_id));

            }
        });
    }

    public void onBackPressed() {
        // Default back handling is replaced. Back starts start and finishes this activity, so home
        // is removed from the back stack instead of returning to whatever opened it.
        startActivity(new Intent(this, start.class));
        finish();
    }
}
