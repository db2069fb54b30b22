/*
 * doInBackground runs transferAllImages on a worker thread, and onPostExecute reads the failed
 * flag that it leaves on the main thread. The group key is looked up in
 * FilesCollecterU_doc.hashMapKeys at poss. organizedByFolder then maps that key to a file list,
 * which is indexed by the selected grid positions. Each copied file is also inserted into the
 * MediaStore by its path.
 */
package com.brilevel.data.documrntss;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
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
 * Copies the selected files of one folder group into RecoverData on external storage off the main
 * thread, then shows the restore dialog, or a toast if a copy failed.
 */
public class RecovefileAsyncdoc extends AsyncTask<Void, Integer, Void> {
    Context context;
    /**
     * Grid positions inside the group to copy; the activity passes its own copy of the selection.
     */
    ArrayList<Integer> rec_d;
    int poss;

    Activity activity;
    /**
     * Set by any IOException and read only after every file has been attempted.
     */
    boolean failed;

    RecovefileAsyncdoc(Context context, int i, ArrayList<Integer> selectedPositions, Activity activity) {
        this.context = context;
        poss = i;
        rec_d = selectedPositions;
        this.activity = activity;
    }

    public Void doInBackground(Void... unused) {
        transferAllImages();
        return null;
    }

    public void onPostExecute(Void result) {
        // One failed copy shows the toast instead of the dialog, even when the other files were
        // copied.
        if (failed) {
            Toast.makeText(activity, "Some files could not be restored !", Toast.LENGTH_LONG).show();
            return;
        }
        DCheckRestoreDialogUni dCheckRestoreDialog = new DCheckRestoreDialogUni(activity);
        dCheckRestoreDialog.show();
        dCheckRestoreDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void transferAllImages() {
        String str = FilesCollecterU_doc.hashMapKeys.get(poss);
        String str2 = Environment.getExternalStorageDirectory().getPath() + "/RecoverData/";
        File recoveredDirectory = new File(str2);
        // mkdir creates only the last directory level, under the external storage root.
        if (!recoveredDirectory.exists()) {
            recoveredDirectory.mkdir();
        }
        // The catch sits inside the loop, so a failed file does not stop the remaining ones.
        for (int i = 0; i < rec_d.size(); i++) {
            File imageToBeTransfered = FilesCollecterU_doc.organizedByFolder.get(str).get(rec_d.get(i));
            String replace = imageToBeTransfered.getName();
            // Splits at the last dot, so "a.b.TXT" gives the base "a.b" and the extension ".txt".
            int index = replace.lastIndexOf(".");
            String substring = replace.substring(index).toLowerCase();
            replace = replace.substring(0, index);
            try {
                // The destination name is the source name without its extension, followed by the
                // lowercased extension. For example, "Report.PDF" becomes "Report.pdf".
                transferImage(imageToBeTransfered, new File(recoveredDirectory, replace + substring));
                ContentResolver contentResolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                // Registers the copy by absolute path in the MediaStore files table so media apps
                // can list it.
                contentValues.put(MediaStore.MediaColumns.DATA, str2 + replace + substring);
                // Reached only after transferImage returns without an exception, so a failed copy
                // is never registered.
                contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                Log.d("hepisha", String.valueOf(contentValues));
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
        }
    }

    /**
     * try-with-resources closes both streams even when the copy throws. FileOutputStream truncates
     * an existing destination, and transferTo copies from offset 0 up to the source channel's
     * size.
     */
    public void transferImage(File inputFile, File transferedFile) throws IOException {
        try (FileInputStream inputStream = new FileInputStream(inputFile);
             FileOutputStream fileOutputStream = new FileOutputStream(transferedFile)) {
            FileChannel channel = inputStream.getChannel();
            channel.transferTo(0, channel.size(), fileOutputStream.getChannel());
        }
    }
}
