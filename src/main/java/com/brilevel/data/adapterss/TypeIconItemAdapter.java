package com.brilevel.data.adapterss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brilevel.data.DImagesHeightAdjusterUni;
import com.brilevel.data.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files of one folder group that are not images, each as a grid item with its type
 * icon, on the selected or unselected background.
 */
abstract class TypeIconItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<File> files;

    TypeIconItemAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    abstract boolean isSelected(int position);

    abstract int typeIcon(String name);

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.image_activity_grid_item_uni, viewGroup, false);
        }
        ImageView img = view.findViewById(R.id.imagepreview);
        DImagesHeightAdjusterUni rel = view.findViewById(R.id.imgitembackground);
        // Both branches set the background, so a recycled view keeps no stale selection.
        rel.setBackgroundResource(isSelected(i) ? R.drawable.gridviewitemselected : R.drawable.gridviewitem);
        img.setImageResource(typeIcon(files.get(i).getName().toLowerCase()));
        return view;
    }
}
