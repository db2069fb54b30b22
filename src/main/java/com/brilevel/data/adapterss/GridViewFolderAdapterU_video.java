/*
 * Backs a grid in which each cell stands for one folder of video files and shows type icons for up
 * to the first four files in it. A grid position picks a key from
 * FilesCollecterU_video.hashMapKeys, and that key picks the file list in
 * FilesCollecterU_video.organizedByFolder, so both must be filled and kept in step before the grid
 * binds cells. Icons are chosen by the ending of the file name only; no video is opened or
 * decoded. The static pair decodeImageForPreview and detectImageScaleRatio scales an image by the
 * static p, and getView does not call them.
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

import com.brilevel.data.R;
import com.brilevel.data.videoss.FilesCollecterU_video;

import java.io.File;
import java.io.FileInputStream;
import java.util.regex.Pattern;

public class GridViewFolderAdapterU_video extends BaseAdapter {
    private Context context;
    /**
     * Divisor for the longer image side in detectImageScaleRatio. It is static, so all instances
     * share it, and its default is 0.
     */
    static int p;

    public GridViewFolderAdapterU_video(Context context){
        this.context=context;
    }

    /**
     * Returns an RGB_565 bitmap sampled down by detectImageScaleRatio. The header pass opens its
     * own stream, and this method then opens a second one for the pixels. A failure anywhere is
     * printed and yields null.
     */
    public static Bitmap decodeImageForPreview(File file) {
        Bitmap bm = null;

        try {
            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.Options opp = new BitmapFactory.Options();
            opp.inPreferredConfig = Bitmap.Config.RGB_565;
            opp.inSampleSize = detectImageScaleRatio(file);
            bm = BitmapFactory.decodeStream(fis,null,opp);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return(bm);
    }

    /**
     * Example: for a 1920x1080 frame and a p of 480, the width is the longer side, and 1920/480
     * gives 4. Only the header is read, because inJustDecodeBounds is set. If p is 0 the division
     * throws, the trace is printed and 0 is returned, and BitmapFactory then decodes at full size.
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
            // A square image takes this branch; either way the longer side is divided.
            if(opp.outHeight>=opp.outWidth){
                h = opp.outHeight;
                h=h/p;
            }else{

                h = opp.outWidth;
                h=h/p;
            }

            ratio=(int)(Math.floor(h));

        }catch (Exception e){
            e.printStackTrace();
        }

        return(ratio);
    }

    @Override
    public int getCount() {
        // One cell per folder key in organizedByFolder.
        return FilesCollecterU_video.organizedByFolder.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the folder's whole file list, not a single file.
        return FilesCollecterU_video.organizedByFolder.get(FilesCollecterU_video.hashMapKeys.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View gridView=view;

        // A recycled cell is reused. Each of the four slots is set again in one branch or the
        // other, so no old icon stays.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = layoutInflater.inflate(R.layout.item_maingridview_uni,
                    viewGroup, false);
        }
        ImageView img1 = gridView.findViewById(R.id.grid_item_image1);
        ImageView img2 = gridView.findViewById(R.id.grid_item_image2);
        ImageView img3 = gridView.findViewById(R.id.grid_item_image3);
        ImageView img4 = gridView.findViewById(R.id.grid_item_image4);

        // Slots past the folder's size show no_image. For 3 files, only img4 gets no_image.
        int s1= FilesCollecterU_video.organizedByFolder.get(FilesCollecterU_video.hashMapKeys.get(i)).size();
        if(s1>=1){
            File f = FilesCollecterU_video.organizedByFolder.get(FilesCollecterU_video.hashMapKeys.get(i)).get(0);
            // The name is lowercased, so a name like "CLIP.MP4" passes the endsWith test too.
            String del = f.getName().toLowerCase();
            // Endings are tested in the order mp4, 3gp, avi, and each test needs both endsWith and
            // the case-insensitive regex to pass. Anything else, such as movie.mkv or
            // clip.mp4.part, shows no_image.
            if(del.endsWith(".mp4") && Pattern.compile("(.*)((\\.(mp4))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img1.setImageResource(R.drawable.mp4);
            }
            else if(del.endsWith(".3gp") && Pattern.compile("(.*)((\\.(3gp))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img1.setImageResource(R.drawable.ic3gp);
            }
            else if(del.endsWith(".avi") && Pattern.compile("(.*)((\\.(avi))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img1.setImageResource(R.drawable.avi);
            }
            else{
                img1.setImageResource(R.drawable.no_image);
            }

        }else{
            img1.setImageResource(R.drawable.no_image);

        }

        // The remaining slots repeat this test on the files at indices 1, 2 and 3.
        if (s1 >=2) {
            File f = FilesCollecterU_video.organizedByFolder.get(FilesCollecterU_video.hashMapKeys.get(i)).get(1);

            String del = f.getName().toLowerCase();
            if(del.endsWith(".mp4") && Pattern.compile("(.*)((\\.(mp4))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img2.setImageResource(R.drawable.mp4);
            }
            else if(del.endsWith(".3gp") && Pattern.compile("(.*)((\\.(3gp))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img2.setImageResource(R.drawable.ic3gp);
            }
            else if(del.endsWith(".avi") && Pattern.compile("(.*)((\\.(avi))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img2.setImageResource(R.drawable.avi);
            }
            else{
                img2.setImageResource(R.drawable.no_image);
            }

        }else{
            img2.setImageResource(R.drawable.no_image);

        }
        if (s1>=3) {
            File f = FilesCollecterU_video.organizedByFolder.get(FilesCollecterU_video.hashMapKeys.get(i)).get(2);

            String del = f.getName().toLowerCase();
            if(del.endsWith(".mp4") && Pattern.compile("(.*)((\\.(mp4))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img3.setImageResource(R.drawable.mp4);
            }
            else if(del.endsWith(".3gp") && Pattern.compile("(.*)((\\.(3gp))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img3.setImageResource(R.drawable.ic3gp);
            }
            else if(del.endsWith(".avi") && Pattern.compile("(.*)((\\.(avi))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img3.setImageResource(R.drawable.avi);
            }
            else{
                img3.setImageResource(R.drawable.no_image);
            }

        }else{
            img3.setImageResource(R.drawable.no_image);

        }
        if (s1>=4) {
            File f = FilesCollecterU_video.organizedByFolder.get(FilesCollecterU_video.hashMapKeys.get(i)).get(3);

            String del = f.getName().toLowerCase();
            if(del.endsWith(".mp4") && Pattern.compile("(.*)((\\.(mp4))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img4.setImageResource(R.drawable.mp4);
            }
            else if(del.endsWith(".3gp") && Pattern.compile("(.*)((\\.(3gp))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img4.setImageResource(R.drawable.ic3gp);
            }
            else if(del.endsWith(".avi") && Pattern.compile("(.*)((\\.(avi))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img4.setImageResource(R.drawable.avi);
            }
            else{
                img4.setImageResource(R.drawable.no_image);
            }

        }else{
            img4.setImageResource(R.drawable.no_image);

        }
        return gridView;

    }
}
