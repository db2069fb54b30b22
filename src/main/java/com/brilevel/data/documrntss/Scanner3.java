/*
 * Scans the given root folders off the UI thread for files ending in .doc, .txt or .pdf, then
 * groups them by parent folder name in the static collections of FilesCollecterU_doc. onPreExecute
 * empties those collections, and doInBackground walks each root recursively through searchFiles.
 * Each newly recorded file raises count and total_size and calls publishProgress, so
 * onProgressUpdate can refresh the running total on the UI thread. onPostExecute then sorts the
 * flat list, fills organizedByFolder and hashMapKeys, and either reveals the show button that
 * leads to Main_ActivityU_doc or reports that nothing was found.
 */
package com.brilevel.data.documrntss;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.ads.MyAdsManager;
import com.brilevel.data.ComparatorU;
import com.brilevel.data.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"WeakerAccess", "ResultOfMethodCallIgnored"})
public class Scanner3 extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {


    public Activity activity;
    private LinearLayout show_button;
    ArrayList<String>rootPaths;
    public TextView number_text;
    // Number of distinct files recorded so far; it is written on the background thread and read on
    // the UI thread by onProgressUpdate and onPostExecute.
    int count = 0;
    // Sum of file.length() in bytes for the recorded files, shown through convertStorage.
    long total_size = 0;
    private AVLoadingIndicatorView avi;
    private ImageView scan_icon;

    public Scanner3(Activity activity, TextView textView, LinearLayout linearLayout,
                    AVLoadingIndicatorView loader, ImageView icon, ArrayList<String> rootPaths) {
        this.activity = activity;
        number_text = textView;
        show_button = linearLayout;
        avi=loader;
        scan_icon=icon;
        this.rootPaths=rootPaths;
    }

    public static HashMap<String, ArrayList<String>> folderImage = new HashMap<>();

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // These collections are static and shared, so they are cleared here, before doInBackground
        // starts, to keep an earlier scan's results out of this one.
        FilesCollecterU_doc.hashMapKeys.clear();
        FilesCollecterU_doc.organizedByFolder.clear();
        FilesCollecterU_doc.foundFiles.clear();
    }

    @Override
    public Void doInBackground(Void... nn) {

        // Roots are walked one after another, each starting with hide false; a file reached from
        // two roots is counted once because searchFiles checks foundFiles first.
        for (int i = 0; i < rootPaths.size(); i++) {
            searchFiles(rootPaths.get(i), false);
        }
        return null;
    }

    @Override
    public void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {
        super.onProgressUpdate(values);
        // publishProgress is called without values, so the text is built from the count and
        // total_size fields instead. Example: count 3 and total_size 2048 give the number_text
        // string, 3, the image string and (2.0 KB).
        if (count != 0) number_text.setText(activity.getResources().getString(R.string.number_text) + " " + count + " "+activity.getResources().getString(R.string.image)+" (" + convertStorage(total_size) + ")");
        else number_text.setText(R.string.no_image);
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        File[] allFiles = new File[FilesCollecterU_doc.foundFiles.size()];
        FilesCollecterU_doc.foundFiles.toArray(allFiles);
        File[] allFiles2 = sortNewestFirst(allFiles);

        for (int i = 0; i < allFiles2.length; i++) {
            // The parent folder name is the second to last path segment. Example:
            // /storage/emulated/0/Download/a.pdf splits into six parts, so temp is 6 and index 4
            // gives Download. Folders that share a name in different places end up in one group.
            int temp = allFiles2[i].getAbsolutePath().split("/").length;
            String folderName = allFiles2[i].getAbsolutePath().split("/")[temp - 2];
            // hashMapKeys gets each folder name once, in the order its first file appears in the
            // sorted list, so a position in it maps back to a group.
            if (FilesCollecterU_doc.organizedByFolder.containsKey(folderName)) {
                FilesCollecterU_doc.organizedByFolder.get(folderName).add(allFiles2[i]);
            } else {
                ArrayList<File> imageFiles = new ArrayList<>();
                imageFiles.add(allFiles2[i]);
                FilesCollecterU_doc.hashMapKeys.add(folderName);
                FilesCollecterU_doc.organizedByFolder.put(folderName, imageFiles);
            }
        }


        if (count!=0)
        {
            stopAnim();
            show_button.setEnabled(true);
            show_button.setVisibility(View.VISIBLE);
            scan_icon.setBackgroundResource(R.drawable.show);

            // The listener is attached only when something was found; the intent carries the file
            // count under size and is handed to MyAdsManager.CreateInterstitial.
            show_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(activity, Main_ActivityU_doc.class);
                    i.putExtra("size", count);

                    MyAdsManager.CreateInterstitial(activity,i,activity.getResources().
                                    getString(R.string.fb_banner_id),
                            activity.getResources().
                                    getString(R.string.admob_banner_id),activity.getResources().
                                    getString(R.string.app_next_id));
                    number_text.setVisibility(View.INVISIBLE);

                }
            });
        }
        else
        {
            stopAnim();
            number_text.setText(activity.getResources().getString(R.string.no_image));
        }
    }

    public void stopAnim() {
        avi.hide();
    }

    // Picks the largest power-of-1024 unit the size reaches and shows one decimal, or none once
    // the value passes 100. Example: 1536 gives 1.5 KB, 157286400 gives 150 MB and 500 gives 500
    // B. String.format uses the default locale, so the decimal separator can differ.
    public static String convertStorage(long size) {
        long K = 1024;
        long M = K * K;
        long G = M * K;
        if (size >= G) return String.format("%.1f GB", (float) size / G);
        if (size >= M) return String.format((float) size / M > 100 ? "%.0f MB" : "%.1f MB", (float) size / M);
        if (size >= K) return String.format((float) size / K > 100 ? "%.0f KB" : "%.1f KB", (float) size / K);
        return String.format("%d B", size);
    }

    // Copies the array into a list and sorts it with ComparatorU; if the sort throws, the
    // exception is logged and the list is returned in whatever order it then holds.
    public File[] sortNewestFirst(File[] files) {

        ArrayList<File> allFiles = new ArrayList<>();
        for (File file : files) {
            allFiles.add(file);
        }
        try {
            Collections.sort(allFiles, new ComparatorU());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allFiles.toArray(new File[0]);
    }

    public void searchFiles(String path, boolean hide) {

        File folder = new File(path);
        // listFiles returns null for a path that is not a readable directory, and then nothing
        // below it is scanned.
        File[] files = folder.listFiles();

        if (files != null) {
            // A .nomedia file turns hide on for this folder and, through the recursive calls, for
            // everything beneath it.
            if (new File(path + "/" + ".nomedia").exists()) hide = true;
            File[] allFiles = sortNewestFirst(files);
            for (File file : allFiles) {
                if (file.isFile()) {
                    String name = file.getName().toLowerCase();

                    if (name.endsWith(".doc")||name.endsWith(
                            ".txt") || name.endsWith(".pdf")) {
                        Pattern p = Pattern.compile("(.*)((\\.(doc||txt||pdf))$)", Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(name);
                        // A file is recorded when the pattern matches or hide is set; foundFiles
                        // is checked first, so count and total_size grow only for files not seen
                        // before.
                        if (m.matches() || hide) {
                            if(!FilesCollecterU_doc.foundFiles.contains(file))
                            {

                                FilesCollecterU_doc.foundFiles.add(file);
                                count++;
                                total_size += file.length();
                                // Each new file triggers a refresh of the running total through
                                // onProgressUpdate.
                                publishProgress();
                            }



                        }

                    }

                }
                if (file.isDirectory()) {

                    // The pattern matches names that start with a dot. Such folders, and every
                    // folder under a hidden one, are searched with hide true; all other folders
                    // keep hide false.
                    Pattern p3 = Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE);
                    Matcher m3 = p3.matcher(file.getName());
                    if (!m3.matches() && !hide) {
                        searchFiles(file.getAbsolutePath(), hide);
                    } else {
                        searchFiles(file.getAbsolutePath(), true);
                    }
                }
            }
        }
    }
}
