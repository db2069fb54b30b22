package com.brilevel.data.adapterss;

import android.content.Context;

import com.brilevel.data.Musicc.DImageView_ActivityUniaudio;
import com.brilevel.data.Musicc.FilesCollecterU_audio;

/**
 * Lists every file of one audio folder with its type icon, the one that the folder grid shows.
 */
public class ImagesviewItemAdapteraudio extends TypeIconItemAdapter {

    /**
     * i is a folder position in FilesCollecterU_audio.hashMapKeys.
     */
    public ImagesviewItemAdapteraudio(Context context, int i) {
        super(context, FilesCollecterU_audio.organizedByFolder.get(FilesCollecterU_audio.hashMapKeys.get(i)));
    }

    @Override
    boolean isSelected(int position) {
        return DImageView_ActivityUniaudio.selectedPositions.contains(position);
    }

    @Override
    int typeIcon(String name) {
        return GridViewFolderAdapterU_audio.typeIcon(name);
    }
}
