/*
 * Runs the copy of the chosen videos off the UI thread. doInBackground copies each selected file,
 * registers it in the media store and records any failure in a flag. onPostExecute then reads that
 * flag on the UI thread. The folder is found by index in FilesCollecterU_video.hashMapKeys, and
 * each file by position in that folder's list in organizedByFolder, both as filled by Scanner1.
 */
package com.brilevel.data.videoss;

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
 * Copies the selected files of one folder into RecoverData on external storage. It then shows the
 * restore dialog on the UI thread, or a toast if a copy failed.
 */
public class RecovefileAsyncvideo extends AsyncTask<Void, Integer, Void> {
    Context context;
    int folderIndex;
    ArrayList<Integer> arr;
    Activity activity;
    /**
     * Set by any failed copy and never cleared. One bad file turns the whole result into the
     * toast, while the remaining files are still attempted.
     */
    boolean failed;

    RecovefileAsyncvideo(Context context, int position, ArrayList<Integer> arrayList, Activity act) {
        this.context = context;
        this.folderIndex = position;
        this.arr = arrayList;
        activity = act;
    }

    @Override
    public Void doInBackground(Void... arg0) {
        transferAllImages();

        return null;

    }


    @Override
    public void onPostExecute(Void se) {
        if (failed) {
            Toast.makeText(activity, "Some files could not be restored !", Toast.LENGTH_LONG).show();
            return;
        }
        DCheckRestoreDialogUni dialog = new DCheckRestoreDialogUni(activity);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void transferAllImages() {

        // folderIndex and every entry of arr must be valid indexes into the lists Scanner1 built;
        // these lookups do not check ranges.
        String currentFolderKey = FilesCollecterU_video.hashMapKeys.get(folderIndex);

        String destinationDirectory = Environment.getExternalStorageDirectory().getPath() + "/RecoverData/";
        File createDirectory = new File(destinationDirectory);

        // mkdir creates only the last path level. If the folder cannot be made, each copy's output
        // stream throws and that file is counted as a failure.
        if (!createDirectory.exists()) {
            createDirectory.mkdir();
        }
        for (int i = 0; i < arr.size(); i++) {


            int position = arr.get(i);

            File transferImage = FilesCollecterU_video.organizedByFolder.get(currentFolderKey).get(position);
            String tempString = transferImage.getName();

            // The scan only keeps names ending in .mp4, .3gp or .avi, so a dot is always present.
            // The extension keeps the dot and the name drops it, e.g. "Clip.MP4" gives "Clip" and
            // ".mp4".
            int endOfExtension = tempString.lastIndexOf(".");
            String extension = tempString.substring(endOfExtension).toLowerCase();
            tempString = tempString.substring(0, endOfExtension);

            try {

                // The copy keeps the source name with its extension lowercased, and it overwrites
                // any file of the same name already in RecoverData.
                File destinationFile = new File(destinationDirectory, tempString + extension);
                transferImage(transferImage, destinationFile);

                ContentResolver resolver = context.getContentResolver();
                ContentValues con = new ContentValues();

                // Only .mp4 and .3gp get a MIME type; an .avi copy is inserted with just its path.
                // Images.Media.MIME_TYPE names the same mime_type column that the video table
                // uses.
                if (extension.equals(".mp4")) {
                    con.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");

                }
                if (extension.equals(".3gp")) {
                    con.put(MediaStore.Images.Media.MIME_TYPE, "video/3gp");

                }
                con.put(MediaStore.MediaColumns.DATA, destinationDirectory + tempString + extension);
                resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, con);


            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
        }

    }

    /**
     * Copies the whole file through channels in one transferTo call starting at offset 0.
     * Try-with-resources closes both streams even when the copy throws, and the IOException then
     * reaches the catch in transferAllImages.
     */
    public void transferImage(File src, File dst) throws IOException {
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }
    }

}
