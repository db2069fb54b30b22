/*
 * Backs a grid in which each cell stands for one folder of document files and shows type icons for
 * up to the first four files in it. A grid position picks a key from
 * FilesCollecterU_doc.hashMapKeys, and that key picks the file list in
 * FilesCollecterU_doc.organizedByFolder, so both must be filled and kept in step before the grid
 * binds cells. getView chooses each icon from the ending of the file name alone and never opens a
 * file. The static pair decodeImageForPreview and detectImageScaleRatio samples an image down by
 * the static hp, but getView does not call them.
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
import com.brilevel.data.documrntss.FilesCollecterU_doc;

import java.io.File;
import java.io.FileInputStream;
import java.util.regex.Pattern;

public class GridViewAdapterU_doc extends BaseAdapter {
    private Context context;
    /**
     * Divisor for the longer image side in detectImageScaleRatio. It is static, so every instance
     * and both static methods share one value, and its default is 0.
     */
    static int hp;

    public GridViewAdapterU_doc(Context context){
        this.context=context;
    }

    /**
     * Decodes a scaled-down RGB_565 bitmap, which uses two bytes per pixel. The sample size comes
     * from detectImageScaleRatio, which reads the same file through its own stream, so the file is
     * opened twice. Any exception is printed and null is returned.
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
     * Returns the longer image side divided by hp, truncated by integer division, for use as
     * inSampleSize. For a 4000x3000 image and an hp of 500, 4000/500 gives 8. Because
     * inJustDecodeBounds is set, only the header is read and no pixels are allocated. On any
     * exception, including division while hp is 0, the trace is printed and 0 is returned, which
     * BitmapFactory treats as 1, a full-size decode.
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
                h=h/hp;
            }else{

                h = opp.outWidth;
                h=h/hp;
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
        return FilesCollecterU_doc.organizedByFolder.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole file list of the folder at this position, not a single file.
        return FilesCollecterU_doc.organizedByFolder.get(FilesCollecterU_doc.hashMapKeys.get(position));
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
        // A recycled cell is reused as it is. Each of the four slots is set again below in one
        // branch or the other, so no icon from a previously shown folder remains.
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

        // Slots past this count get no_image. With 2 files, img1 and img2 get type icons and img3
        // and img4 get no_image.
        int s1= FilesCollecterU_doc.organizedByFolder.get(FilesCollecterU_doc.hashMapKeys.get(i)).size();
        if(s1>=1){
            File f = FilesCollecterU_doc.organizedByFolder.get(FilesCollecterU_doc.hashMapKeys.get(i)).get(0);

            // The name is lowercased, so a name like "A.PDF" passes the endsWith test too.
            String del = f.getName().toLowerCase();
            // Endings are tested in the order doc, txt, pdf, and both the endsWith test and the
            // regex must pass. Any other ending falls through to no_image; for example,
            // report.docx does not end with .doc.
            if(del.endsWith(".doc") && Pattern.compile("(.*)((\\.(doc))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img1.setImageResource(R.drawable.ic_doc);
            }
            else if(del.endsWith(".txt") && Pattern.compile("(.*)((\\.(txt))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img1.setImageResource(R.drawable.txt);
            }
            else if(del.endsWith(".pdf") && Pattern.compile("(.*)((\\.(pdf))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img1.setImageResource(R.drawable.pdf1);
            }
            else{
                img1.setImageResource(R.drawable.no_image);
            }

        }else{
            img1.setImageResource(R.drawable.no_image);

        }

        // The second to fourth slots repeat the same test on the files at indices 1, 2 and 3.
        if (s1 >=2) {
            File f = FilesCollecterU_doc.organizedByFolder.get(FilesCollecterU_doc.hashMapKeys.get(i)).get(1);

            String del = f.getName().toLowerCase();
            if(del.endsWith(".doc") && Pattern.compile("(.*)((\\.(doc))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img2.setImageResource(R.drawable.ic_doc);
            }
            else if(del.endsWith(".txt") && Pattern.compile("(.*)((\\.(txt))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img2.setImageResource(R.drawable.txt);
            }
            else if(del.endsWith(".pdf") && Pattern.compile("(.*)((\\.(pdf))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img2.setImageResource(R.drawable.pdf1);
            }
            else{
                img2.setImageResource(R.drawable.no_image);
            }

        }else{
            img2.setImageResource(R.drawable.no_image);

        }
        if (s1>=3) {
            File f = FilesCollecterU_doc.organizedByFolder.get(FilesCollecterU_doc.hashMapKeys.get(i)).get(2);

            String del = f.getName().toLowerCase();
            if(del.endsWith(".doc") && Pattern.compile("(.*)((\\.(doc))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img3.setImageResource(R.drawable.ic_doc);
            }
            else if(del.endsWith(".txt") && Pattern.compile("(.*)((\\.(txt))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img3.setImageResource(R.drawable.txt);
            }
            else if(del.endsWith(".pdf") && Pattern.compile("(.*)((\\.(pdf))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img3.setImageResource(R.drawable.pdf1);
            }
            else{
                img3.setImageResource(R.drawable.no_image);
            }

        }else{
            img3.setImageResource(R.drawable.no_image);

        }
        if (s1>=4) {
            File f = FilesCollecterU_doc.organizedByFolder.get(FilesCollecterU_doc.hashMapKeys.get(i)).get(3);

            String del = f.getName().toLowerCase();
            if(del.endsWith(".doc") && Pattern.compile("(.*)((\\.(doc))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img4.setImageResource(R.drawable.ic_doc);
            }
            else if(del.endsWith(".txt") && Pattern.compile("(.*)((\\.(txt))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img4.setImageResource(R.drawable.txt);
            }
            else if(del.endsWith(".pdf") && Pattern.compile("(.*)((\\.(pdf))$)", Pattern.CASE_INSENSITIVE).matcher(del).matches()){
                img4.setImageResource(R.drawable.pdf1);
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
