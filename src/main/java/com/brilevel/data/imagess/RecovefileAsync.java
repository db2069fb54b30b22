/*
 * The task runs transferAllImages on a background thread and reports the outcome in onPostExecute
 * on the UI thread; the failed flag is the only state passed between the two. Each chosen file is
 * resolved through FilesCollecterU_img: pos picks the folder name from hashMapKeys, and each entry
 * of arr picks a file from that folder's list in organizedByFolder.
 */
package com.brilevel.data.imagess;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.Toast;

import com.brilevel.data.DCheckRestoreDialogUni;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Copies the chosen images of one folder group into RecoverData on external storage, registers
 * each copy with MediaStore, then shows a restore dialog, or a toast if a copy failed.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class RecovefileAsync extends
        AsyncTask<Void, Integer, Void> {


    Context context;
    int pos;
    ArrayList<Integer>arr;
    Activity activity;
    /**
     * Set when any copy throws IOException; the remaining files are still processed.
     */
    boolean failed;
    RecovefileAsync(Context ctxx, int position, ArrayList<Integer>arr_pos, Activity act) {
        context = ctxx;
        pos = position;
        arr=arr_pos;
        activity=act;

    }

    @Override
    public Void doInBackground(Void... args0)
    {

        transferAllImages();
        return null;
    }

    @Override
    public void onPostExecute(Void result)
    {
        // A single failure replaces the dialog with a toast, even when other files were copied.
        if (failed) {
            Toast.makeText(activity, "Some files could not be restored !", Toast.LENGTH_LONG).show();
            return;
        }
        DCheckRestoreDialogUni dd=new DCheckRestoreDialogUni(activity);
        dd.show();
        // The size is set after show() so the wrap-content layout applies to the window now on
        // screen.
        dd.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void transferAllImages() {

        String folderName = FilesCollecterU_img.hashMapKeys
                .get(pos);



        String lastFolder = Environment.getExternalStorageDirectory()
                .getPath() + "/RecoverData/";
        // mkdir creates only the last folder level, under the external storage root.
        File _CP = new File(lastFolder);
        if (!_CP.exists()) {
            _CP.mkdir();
        }

        for (int i = 0; i < arr.size(); i++) {
            File image = FilesCollecterU_img.organizedByFolder
                    .get(folderName).get(arr.get(i));


            String NM = image.getName();
            // Scanner only collects names ending in .jpg, .jpeg or .png, so a dot is always found.
            // Example: IMG_01.JPG gives NM IMG_01 and extt .jpg, so the copy is named IMG_01.jpg.
            int last_index = NM.lastIndexOf(".");
            String extt = NM.substring(last_index).toLowerCase();
            NM = NM.substring(0, last_index);
            try {
                // FileOutputStream truncates an existing file, so a copy with the same name
                // already in RecoverData is overwritten.
                transferImage(
                        image,
                        new File(lastFolder, NM + extt));
                ContentResolver resolver = context
                        .getContentResolver();
                ContentValues mediaValues = new ContentValues();
                // Only .jpg and .png set a MIME type; a .jpeg copy is inserted with its path
                // alone.
                if (extt.equals(".jpg")) {
                    mediaValues.put(
                            MediaStore.MediaColumns.MIME_TYPE,
                            "image/jpeg");
                }
                if (extt.equals(".png")) {
                    mediaValues.put(
                            MediaStore.MediaColumns.MIME_TYPE,
                            "image/png");
                }
                // The copy is registered in MediaStore by its absolute path in the DATA column.
                mediaValues.put(
                        MediaStore.MediaColumns.DATA,
                        lastFolder + NM + extt);
                resolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        mediaValues);
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }

        }

    }

    public void transferImage(File src, File dst) throws IOException {

        // try-with-resources closes both streams whether or not the transfer throws; transferTo is
        // asked for the source's full size starting at position 0.
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }

    }

}
