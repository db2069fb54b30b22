/*
 * Backs the grid of a single image folder. The constructor's index picks a key from
 * FilesCollecterU_img.hashMapKeys, and each cell shows a scaled preview of one file from that
 * folder's list in FilesCollecterU_img.organizedByFolder. Previews are sampled down so that the
 * longer side comes near DImagesHeightAdjusterUni.CellWidth. A cell whose position is in
 * DImageView_ActivityUni_img.selectedPositions gets a highlighted background.
 */
package com.brilevel.data.adapterss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brilevel.data.DImagesHeightAdjusterUni;
import com.brilevel.data.R;
import com.brilevel.data.imagess.DImageView_ActivityUni_img;
import com.brilevel.data.imagess.FilesCollecterU_img;

import java.io.File;
import java.io.FileInputStream;

public class ImagesviewItemAdapter extends BaseAdapter {
    /**
     * Index into hashMapKeys for the folder shown. It is set once in the constructor and used by
     * getCount, getItem and getView.
     */
    int posi;
    Context context;


    public ImagesviewItemAdapter(Context context,int i) {
        this.context=context;
        posi=i;


    }



    public static Bitmap decodeImageForPreview(File file) {
        Bitmap bm = null;

        // Any exception closes the stream and returns null.
        try (FileInputStream fis = new FileInputStream(file)) {
            BitmapFactory.Options opp = new BitmapFactory.Options();
            opp.inPreferredConfig = Bitmap.Config.RGB_565;
            opp.inSampleSize = detectImageScaleRatio(file);
            bm = BitmapFactory.decodeStream(fis,null,opp);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return(bm);
    }

    /**
     * For a 2000x1500 image and a CellWidth of 250, 2000/250 gives 8. Any exception, including
     * division while CellWidth is 0, is printed and 0 is returned, which means no subsampling.
     */
    public static int detectImageScaleRatio(File file){
        int ratio =0;
        try{
            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.Options opp = new BitmapFactory.Options();
            opp.inJustDecodeBounds=true;
            BitmapFactory.decodeStream(fis,null,opp);
            fis.close();


            int h=0;
            if(opp.outHeight>=opp.outWidth){
                h = opp.outHeight;
                h=h/DImagesHeightAdjusterUni.CellWidth;
            }else{

                h = opp.outWidth;
                h=h/DImagesHeightAdjusterUni.CellWidth;
            }
            ratio=(int)(Math.floor(h));

        }catch (Exception e){
            e.printStackTrace();
        }

        return(ratio);
    }

    @Override
    public int getCount() {
        return FilesCollecterU_img.organizedByFolder.get(FilesCollecterU_img.hashMapKeys.get(posi)).size();
    }

    @Override
    public Object getItem(int position) {
        return FilesCollecterU_img.organizedByFolder.get(FilesCollecterU_img.hashMapKeys.get(posi)).get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.image_activity_grid_item_uni,
                    viewGroup, false);
        }
        ImageView img=view.findViewById(R.id.imagepreview);

        DImagesHeightAdjusterUni rel=view.findViewById(R.id.imgitembackground);


        // Positions here are indices within this one folder. Both branches set the background, so
        // a recycled cell loses any old highlight, and a change to selectedPositions shows only
        // once the cell is bound again.
        if(DImageView_ActivityUni_img.selectedPositions.contains(i)){
            rel.setBackgroundResource(R.drawable.gridviewitemselected);

        }else
        {
            rel.setBackgroundResource(R.drawable.gridviewitem);

        }

        // The file is decoded again on every bind. On failure the bitmap is null and the preview
        // is left empty.
        Bitmap bitmap=decodeImageForPreview(FilesCollecterU_img.organizedByFolder.get(FilesCollecterU_img.hashMapKeys.get(posi)).get(i));
        img.setImageBitmap(bitmap);

        return view;
    }
}
