/*
 * Walks the given storage roots on a background thread, collecting .mp3, .ogg and .wav files into
 * FilesCollecterU_audio.foundFiles while keeping a running count and byte total that are shown in
 * number_text. onPreExecute empties the shared collections first. onPostExecute groups the found
 * files by parent folder name into organizedByFolder and hashMapKeys, which Main_ActivityU_audio
 * and RecovefileAsyncaudio read afterwards. When anything was found, the show button is re-enabled
 * and rewired to pass an intent for Main_ActivityU_audio to MyAdsManager.CreateInterstitial.
 */
package com.brilevel.data.Musicc;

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

public class Scanner2 extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {

    public Activity activity;
    public TextView number_text;
    public static HashMap<String, ArrayList<String>> folderImage = new HashMap<String, ArrayList<String>>();
    /**
     * count and total_size are written only in doInBackground and read in onProgressUpdate and
     * onPostExecute.
     */
    int count = 0;
    long total_size = 0;
    private LinearLayout show_button;
    private AVLoadingIndicatorView avi;
    private ImageView scan_icon;
    private TextView show_text;

    ArrayList<String> rootPaths;

    public Scanner2(Activity activity, TextView number_text, LinearLayout show, AVLoadingIndicatorView avi, ImageView scan, ArrayList<String> rootPaths) {
        this.activity = activity;
        this.number_text = number_text;
        this.show_button = show;
        this.avi = avi;
        this.scan_icon = scan;
        this.rootPaths = rootPaths;
    }

    public void onPreExecute() {
        super.onPreExecute();

        // Clearing here, on the UI thread before doInBackground starts, makes each scan begin from
        // empty shared collections, so the results of a previous scan are lost.
        FilesCollecterU_audio.hashMapKeys.clear();
        FilesCollecterU_audio.organizedByFolder.clear();
        FilesCollecterU_audio.foundFiles.clear();
    }

    public Void doInBackground(Void... unused) {

        for (int i = 0; i < rootPaths.size(); i++) {
            searchFiles(rootPaths.get(i), false);
        }
        return null;
    }


    /**
     * publishProgress is called without arguments, so object is empty and the text is built from
     * the count and total_size fields; for example, 3 files totalling 2,621,440 bytes show a count
     * of 3 and "2.5 MB".
     */
    public void onProgressUpdate(HashMap<String, ArrayList<String>>... object) {
        super.onProgressUpdate(object);
        if (count != 0) {
            number_text.setText(activity.getResources().getString(R.string.number_text) + " " + count + " " + activity.getResources().getString(R.string.image) + " (" + convertStorage(total_size) + ")");
        } else {
            number_text.setText(R.string.no_image);
        }

    }

    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        File[] filenames = new File[FilesCollecterU_audio.foundFiles.size()];
        FilesCollecterU_audio.foundFiles.toArray(filenames);
        File[] fi = sortNewestFirst(filenames);
        for (int i = 0; i < fi.length; i++) {
            // The key is the parent directory's name alone: for /storage/emulated/0/Music/a.mp3
            // the parts end in "Music" and "a.mp3", so the key is "Music", and folders with the
            // same name under different parents share one group.
            String[] parts = fi[i].getAbsolutePath().split("/");
            String subfolderName = parts[parts.length - 2];

            // Files are visited in sorted order, so each group's list and the order of hashMapKeys
            // follow that order; a key is appended exactly when its group is created, which keeps
            // the two in step.
            if (FilesCollecterU_audio.organizedByFolder.containsKey(subfolderName)) {
                FilesCollecterU_audio.organizedByFolder.get(subfolderName).add(fi[i]);
            } else {
                ArrayList<File> temp = new ArrayList<File>();
                temp.add(fi[i]);
                FilesCollecterU_audio.hashMapKeys.add(subfolderName);
                FilesCollecterU_audio.organizedByFolder.put(subfolderName, temp);
            }

        }
        // When nothing was found, the button stays disabled and hidden from the tap in
        // MusicActivity, and only the no-result text remains.
        if (count != 0) {
            stopAnim();
            show_button.setEnabled(true);
            show_button.setVisibility(View.VISIBLE);
            scan_icon.setBackgroundResource(R.drawable.show);
            show_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(activity, com.brilevel.data.Musicc.Main_ActivityU_audio.class);
                    intent.putExtra("size", count);
                    MyAdsManager.CreateInterstitial(activity, intent,
                            activity.getResources().getString(R.string.fb_banner_id),
                            activity.getResources().getString(R.string.admob_banner_id),
                            activity.getResources().getString(R.string.app_next_id));

                    number_text.setVisibility(View.INVISIBLE);



                }
            });
        } else {
            stopAnim();
            number_text.setText(activity.getResources().getString(R.string.no_image));
        }
    }

    public void stopAnim() {
        avi.hide();
    }

    /**
     * Uses binary units and the default locale's decimal mark: 500 gives "500 B", 1536 / 1024 =
     * 1.5 gives "1.5 KB", and 157286400 is 150.0 MB, which is above 100 and so prints without
     * decimals as "150 MB".
     */
    public static String convertStorage(long d) {
        String s;
        if (d >= 1073741824L) {
            float f = ((float) d) / 1.07374182E9f;
            s = String.format("%.1f GB", f);
        } else if (d >= 1048576L) {
            float f = ((float) d) / 1048576.0f;
            s = String.format(f > 100.0f ? "%.0f MB" : "%.1f MB", f);
        } else if (d >= 1024) {
            float f = ((float) d) / 1024.0f;
            s = String.format(f > 100.0f ? "%.0f KB" : "%.1f KB", f);
        } else {
            s = String.format("%d B", d);
        }
        return s;
    }

    /**
     * Copies the array into a list and sorts it with ComparatorU; if the comparator throws, the
     * exception is printed and the list is returned in whatever order it has at that point.
     */
    public File[] sortNewestFirst(File[] files) {

        ArrayList<File> filelist = new ArrayList<File>();
        for (File file : files) {
            filelist.add(file);
        }

        try {
            Collections.sort(filelist, new ComparatorU());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filelist.toArray(new File[0]);
    }

    /**
     * Recurses depth-first from folderName; a null result from listFiles, as for an unreadable
     * path or one that is not a directory, ends that branch quietly.
     */
    public void searchFiles(String folderName, boolean isHidden) {
        File root = new File(folderName);
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }

        // A .nomedia file in this folder sets isHidden, which lets matching files here pass the
        // accept test below.
        File nomediaFile = new File(folderName + "/.nomedia");
        if (nomediaFile.exists()) {
            isHidden = true;
        }
        File[] fi = sortNewestFirst(files);
        for (File file : fi) {
            if (file.isFile()) {
                String name = file.getName().toLowerCase();
                // The name is lowercased first, so .MP3, .Ogg and .WAV pass this suffix test too.
                if (name.endsWith(".mp3") ||(name.endsWith(".ogg")||(name.endsWith(".wav")))) {
                    String patternStr = "(.*)((\\.(mp3||ogg||wav))$)";
                    Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(name);
                    if (matcher.matches() || isHidden) {
                        boolean isContains = false;
                        // A file already in foundFiles is skipped, so it is neither listed nor
                        // counted twice if it is reached again.
                        for (int i = 0; i < FilesCollecterU_audio.foundFiles.size(); i++) {
                            if (FilesCollecterU_audio.foundFiles.contains(file)) {
                                isContains = true;
                                break;
                            }
                        }

                        if (!isContains) {
                            FilesCollecterU_audio.foundFiles.add(file);
                            count = count + 1;
                            total_size = total_size + file.length();
                            publishProgress();
                        }
                    }
                }
            }
            if (file.isDirectory()) {
                String patternStr = "(^\\.)(.*)";
                Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(file.getName());
                if (matcher.matches() || isHidden) {
                    // dot-folders and folders below a hidden one are scanned as hidden
                    searchFiles(file.getAbsolutePath(), true);
                } else {
                    searchFiles(file.getAbsolutePath(), isHidden);
                }

            }
        }
    }
}
