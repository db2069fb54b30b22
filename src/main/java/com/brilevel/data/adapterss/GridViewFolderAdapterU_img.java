/*
 * Backs a grid in which each cell stands for one folder of images and shows scaled-down previews
 * of up to the first four files. Folders come from FilesCollecterU_img.organizedByFolder in the
 * order of FilesCollecterU_img.hashMapKeys. getView stores the grid's column width in the static h
 * and then decodes each shown file through decodeImageForPreview. That method gets its sample size
 * from detectImageScaleRatio, which divides the longer image side by h. Decoding runs on the
 * calling thread, once for each filled slot, every time a cell is bound.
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
import android.widget.GridView;
import android.widget.ImageView;

import com.brilevel.data.R;
import com.brilevel.data.imagess.FilesCollecterU_img;

import java.io.File;
import java.io.FileInputStream;

public class GridViewFolderAdapterU_img extends BaseAdapter {
    private Context context;
    /**
     * Stays 0 until getView runs. A ratio computed while it is 0 throws inside the try and comes
     * back as 0.
     */
    static int h;

    public GridViewFolderAdapterU_img(Context context){
        this.context=context;
    }

    /**
     * The try-with-resources closes the stream on success and on failure. Any exception yields
     * null, and setImageBitmap then leaves that slot empty instead of showing no_image.
     */
    public static Bitmap decodeImageForPreview(File file) {
        Bitmap bm = null;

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
     * For a 3000x4000 photo and a 250-pixel column, 4000/250 gives 16, so the preview decodes at
     * about 188x250. BitmapFactory rounds the value down to a power of two, so a ratio of 12
     * samples by 8. Opening a separate stream here keeps the header pass apart from the caller's
     * pixel stream.
     */
    public static int detectImageScaleRatio(File file){
        int ratio =0;
        try{
            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.Options opp = new BitmapFactory.Options();
            opp.inJustDecodeBounds=true;
            BitmapFactory.decodeStream(fis,null,opp);
            fis.close();


            int h1=0;
            if(opp.outHeight>=opp.outWidth) {
                h1 = opp.outHeight;
                h1 = h1 / h;
            }else {

                h1 = opp.outWidth;
                h1 = h1 / h;
            }
            ratio=(int)(Math.floor(h1));

        }catch (Exception e){
            e.printStackTrace();
        }

        return(ratio);
    }

    @Override
    public int getCount() {
        return FilesCollecterU_img.organizedByFolder.size();
    }

    @Override
    public Object getItem(int position) {
        return FilesCollecterU_img.organizedByFolder.get(FilesCollecterU_img.hashMapKeys.get(position));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The parent must be a GridView, because it is cast to read the column width. That width is
     * written to h before any decode, since detectImageScaleRatio reads h during each decode in
     * this call.
     */
    @SuppressLint("WrongConstant")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every slot is reassigned below, so a recycled cell keeps no stale preview. Previews are
        // decoded down to about the column width.
        h = ((GridView) viewGroup).getColumnWidth();
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_maingridview_uni,
                    viewGroup, false);
        }
        ImageView img1 = view.findViewById(R.id.grid_item_image1);
        ImageView img2 = view.findViewById(R.id.grid_item_image2);
        ImageView img3 = view.findViewById(R.id.grid_item_image3);
        ImageView img4 = view.findViewById(R.id.grid_item_image4);

        // With 1 file, img1 gets the decoded preview and the other three slots get no_image.
        int s1= FilesCollecterU_img.organizedByFolder.get(FilesCollecterU_img.hashMapKeys.get(i)).size();

        if(s1>=1){
            Bitmap bitmap=decodeImageForPreview(FilesCollecterU_img.organizedByFolder.get(FilesCollecterU_img.hashMapKeys.get(i)).get(0));
            img1.setImageBitmap(bitmap);

        }else{
            img1.setImageResource(R.drawable.no_image);

        }

        if (s1 >=2) {
            Bitmap bitmap=decodeImageForPreview(FilesCollecterU_img.organizedByFolder.get(FilesCollecterU_img.hashMapKeys.get(i)).get(1));
            img2.setImageBitmap(bitmap);

        }else{
            img2.setImageResource(R.drawable.no_image);

        }
        if (s1>=3) {
            Bitmap bitmap=decodeImageForPreview(FilesCollecterU_img.organizedByFolder.get(FilesCollecterU_img.hashMapKeys.get(i)).get(2));
            img3.setImageBitmap(bitmap);

        }else{
            img3.setImageResource(R.drawable.no_image);

        }
        if (s1>=4) {
            Bitmap bitmap=decodeImageForPreview(FilesCollecterU_img.organizedByFolder.get(FilesCollecterU_img.hashMapKeys.get(i)).get(3));
            img4.setImageBitmap(bitmap);

        }else{
            img4.setImageResource(R.drawable.no_image);

        }


        return view;
    }
}
