package com.brilevel.data.adapterss;

import android.content.Context;

import com.brilevel.data.R;
import com.brilevel.data.videoss.DImageView_ActivityUnivideo;
import com.brilevel.data.videoss.FilesCollecterU_video;

/**
 * Lists every file of one video folder with its type icon, the one that the folder grid shows.
 */
public class ImagesviewItemAdaptervideo extends TypeIconItemAdapter {

    /**
     * i is a folder position in FilesCollecterU_video.hashMapKeys.
     */
    public ImagesviewItemAdaptervideo(Context context, int i) {
        super(context, FilesCollecterU_video.organizedByFolder.get(FilesCollecterU_video.hashMapKeys.get(i)));
    }

    @Override
    boolean isSelected(int position) {
        return DImageView_ActivityUnivideo.selectedPositions.contains(position);
    }

    @Override
    int typeIcon(String name) {
        if (name.endsWith(".mp4")) return R.drawable.mp4;
        if (name.endsWith(".3gp")) return R.drawable.ic3gp;
        if (name.endsWith(".avi")) return R.drawable.avi;
        return R.drawable.no_image;
    }
}
