package com.library.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service library, which is not served here. No ad is ever loaded or shown:
 * an interstitial call opens its target at once, as after an ad is closed, and the banner loaders
 * leave their containers empty.
 */
public class MyAdsManager {
    public static String device_id;

    public static void setDevice_id(String id) {
        device_id = id;
    }

    public static void Load_FB_Native_Banner(Activity activity, ViewGroup container, String fbId, String admobId, String appNextId) {
    }

    public static void Load_FB_Banner(Activity activity, ViewGroup container, String fbId, String admobId, String appNextId) {
    }

    public static void CreateInterstitial(Activity activity, Intent intent, String fbId, String admobId, String appNextId) {
        activity.startActivity(intent);
    }
}
