package com.brilevel.data.adapterss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brilevel.data.R;
import com.brilevel.data.Musicc.FilesCollecterU_audio;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid adapter with one cell per audio folder in FilesCollecterU_audio.organizedByFolder. Each
 * cell shows type icons for up to the first four files.
 */
public class GridViewFolderAdapterU_audio extends BaseAdapter {
    private static final int[] CELLS = {R.id.grid_item_image1, R.id.grid_item_image2, R.id.grid_item_image3, R.id.grid_item_image4};
    private Context context;

    public GridViewFolderAdapterU_audio(Context context) {
        this.context = context;
    }

    /**
     * The icon of an audio file's type, or no_image for any other name.
     */
    public static int typeIcon(String name) {
        if (name.endsWith(".mp3")) return R.drawable.mp3;
        if (name.endsWith(".ogg")) return R.drawable.ogg;
        if (name.endsWith(".wav")) return R.drawable.wav;
        return R.drawable.no_image;
    }

    @Override
    public int getCount() {
        return FilesCollecterU_audio.organizedByFolder.size();
    }

    @Override
    public Object getItem(int position) {
        return FilesCollecterU_audio.organizedByFolder.get(FilesCollecterU_audio.hashMapKeys.get(position));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_maingridview_uni, viewGroup, false);
        }
        ArrayList<File> files = FilesCollecterU_audio.organizedByFolder.get(FilesCollecterU_audio.hashMapKeys.get(i));
        // Every slot is set, so a recycled cell keeps no icon of another folder.
        for (int k = 0; k < CELLS.length; k++) {
            ImageView img = view.findViewById(CELLS[k]);
            img.setImageResource(k < files.size() ? typeIcon(files.get(k).getName().toLowerCase()) : R.drawable.no_image);
        }
        return view;
    }
}
