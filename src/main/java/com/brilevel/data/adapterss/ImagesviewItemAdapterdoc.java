package com.brilevel.data.adapterss;

import android.content.Context;

import com.brilevel.data.R;
import com.brilevel.data.documrntss.DImageView_ActivityUnidoc;
import com.brilevel.data.documrntss.FilesCollecterU_doc;

/**
 * Lists every file of one document folder with its type icon, the one that the folder grid shows.
 */
public class ImagesviewItemAdapterdoc extends TypeIconItemAdapter {

    /**
     * i is a folder position in FilesCollecterU_doc.hashMapKeys.
     */
    public ImagesviewItemAdapterdoc(Context context, int i) {
        super(context, FilesCollecterU_doc.organizedByFolder.get(FilesCollecterU_doc.hashMapKeys.get(i)));
    }

    @Override
    boolean isSelected(int position) {
        return DImageView_ActivityUnidoc.selectedPositions.contains(position);
    }

    @Override
    int typeIcon(String name) {
        if (name.endsWith(".doc")) return R.drawable.ic_doc;
        if (name.endsWith(".txt")) return R.drawable.txt;
        if (name.endsWith(".pdf")) return R.drawable.pdf1;
        return R.drawable.no_image;
    }
}
