package com.brilevel.data;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class ImagesFetcherUni {

    /**
     * Root paths of the mounted storage volumes, each once, the primary external storage first.
     * The others come from the app's external files folders, cut before "/Android/"; an unmounted
     * volume gives a null folder and is left out.
     */
    public static ArrayList<String> getStorageVolums(Context context) {
        ArrayList<String> volumes = new ArrayList<>();
        volumes.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null) continue;
            String path = dir.getAbsolutePath();
            int index = path.indexOf("/Android/");
            if (index > 0) path = path.substring(0, index);
            if (!volumes.contains(path)) volumes.add(path);
        }
        return volumes;
    }
}
