/*
 * Walks the given root folders in the background for .mp4, .3gp and .avi files, then groups the
 * results by parent folder for Main_ActivityU_video. Matches go into the shared
 * FilesCollecterU_video.foundFiles list, while count and total_size feed a running label through
 * publishProgress. onPostExecute sorts the found files with ComparatorU and fills
 * organizedByFolder and hashMapKeys. It then either shows a button whose click hands an intent for
 * Main_ActivityU_video to MyAdsManager.CreateInterstitial, or a no-result text.
 */
package com.brilevel.data.videoss;

import android.annotation.SuppressLint;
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
import java.util.regex.Pattern;

public class Scanner1 extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {


    public static HashMap<String, ArrayList<String>> folderImage = new HashMap<String, ArrayList<String>>();
    public Activity activity;
    public TextView number_text;
    int count = 0;
    long total_size = 0;
    private LinearLayout show_button;
    private ImageView scan_icon;
    private TextView show_text;
    private AVLoadingIndicatorView avi;
    ArrayList<String> rootPaths;

    public Scanner1(Activity activity, TextView number_text, LinearLayout show_button, AVLoadingIndicatorView avi, ImageView scan_icon, ArrayList<String> rootPaths) {

        this.activity = activity;
        this.number_text = number_text;
        this.show_button = show_button;
        this.avi = avi;
        this.scan_icon = scan_icon;
        this.rootPaths = rootPaths;
        // count starts at 0 and grows by one per matched file, so it stays 0 when none is found.


    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // These collections are static and outlive each scan, so clearing them here keeps a second
        // scan from adding onto the files, folders and keys of an earlier one.
        FilesCollecterU_video.hashMapKeys.clear();
        FilesCollecterU_video.organizedByFolder.clear();
        FilesCollecterU_video.foundFiles.clear();


    }


    @Override
    public Void doInBackground(Void... params) {

        for (int i = 0; i < rootPaths.size(); i++) {
            searchFiles(rootPaths.get(i), false);
        }

        return null;

    }


    @Override
    public void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {
        super.onProgressUpdate(values);


        // count and total_size are updated on the worker thread and read here on the UI thread
        // each time publishProgress fires. The label reads as no video while count is still 0.
        if (count != 0) {
            number_text.setText(activity.getResources().getString(R.string.number_video) + " " + count + " " + activity.getResources().getString(R.string.video) + " " + "(" + convertStorage(total_size) + ")");
        } else {
            number_text.setText(R.string.no_video);
        }

    }


    @SuppressLint("WrongConstant")
    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);

        File files[] = new File[FilesCollecterU_video.foundFiles.size()];
        FilesCollecterU_video.foundFiles.toArray(files);

        // Files are grouped in ComparatorU order, which decides both the order inside each folder
        // list and the order of folder keys.
        File filee[] = sortNewestFirst(files);

        for (int i = 0; i < filee.length; i++) {

            // The folder key is the second-to-last path segment, e.g.
            // /storage/emulated/0/DCIM/Camera/a.mp4 goes under Camera. Same-named folders under
            // different parents therefore share one key.
            String name = filee[i].getAbsolutePath();
            String[] splittedName = name.split("/");
            int length = splittedName.length;
            String photoFolderName = splittedName[length - 2];

            if (FilesCollecterU_video.organizedByFolder.containsKey(photoFolderName)) {

                FilesCollecterU_video.organizedByFolder.get(photoFolderName).add(filee[i]);

            } else {

                ArrayList<File> folderList = new ArrayList<File>();
                folderList.add(filee[i]);
                // A key is added to hashMapKeys only the first time it is seen, so key order
                // follows filee. The index of a key is the folder index used by the other screens.
                FilesCollecterU_video.hashMapKeys.add(photoFolderName);
                FilesCollecterU_video.organizedByFolder.put(photoFolderName, folderList);
            }
        }
        if (count != 0) {

            stopAnim();
            show_button.setEnabled(true);
            show_button.setVisibility(View.VISIBLE);
            scan_icon.setBackgroundResource(R.drawable.show);
            show_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, Main_ActivityU_video.class);
                    // The intent carries the number of matched files under the key size.
                    intent.putExtra("size", count);

                    MyAdsManager.CreateInterstitial(activity, intent, activity.getResources().getString(R.string.fb_banner_id), activity.getResources().getString(R.string.admob_banner_id), activity.getResources().getString(R.string.app_next_id));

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
     * Uses 1024-based units, and MB or KB values above 100 drop the decimal. For example,
     * 1,572,864 bytes gives 1.5 MB and 157,286,400 gives 150 MB, while anything under 1024 prints
     * as whole bytes. The decimal separator follows the default locale.
     */
    public static String convertStorage(long size) {


        long kb = 1024;
        long mo = (kb * 1024);
        long go = (mo * 1024);

        if (size >= go)
            return String.format("%.1f GB", (float) size / go);
        else if (size >= mo) {
            float f = (float) size / mo;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else
            return String.format("%d B", size);
    }


    public File[] sortNewestFirst(File[] fList) {
        ArrayList<File> allfiles = new ArrayList<>();


        for (File file : fList) {
            allfiles.add(file);
        }
        // If ComparatorU throws, the exception is only logged, and the files come back in whatever
        // order the list then holds.
        try {
            Collections.sort(allfiles, new ComparatorU());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return allfiles.toArray(new File[0]);
    }


    /**
     * Depth-first walk: the files of a folder and the recursion into its subfolders happen in one
     * pass over the folder's sorted entries.
     */
    public void searchFiles(String Dir, boolean nomedia) {

        File home = new File(Dir);
        // listFiles returns null for a path that is not a readable directory, so such roots and
        // folders are skipped without notice.
        File[] filesAndFolders = home.listFiles();

        if (filesAndFolders != null) {

            // Once a folder holds .nomedia, the flag stays true for this folder and is passed to
            // every subfolder below it.
            if (new File(Dir + "/.nomedia").exists()) {
                nomedia = true;
            }

            // Entries of each folder are visited in ComparatorU order, which decides the order
            // files enter foundFiles.
            File listAllFiles[] = sortNewestFirst(filesAndFolders);

            for (File fileOrFolder : listAllFiles) {

                if (fileOrFolder.isFile()) {
                    String fileName = fileOrFolder.getName().toLowerCase();


                    if (fileName.endsWith(".mp4") || fileName.endsWith(".3gp") || fileName.endsWith(".avi")) {

                        String patternOfPhoto = "(.*)((\\.(mp4||3gp||avi))$)";
                        boolean matchesPattern = Pattern.compile(patternOfPhoto, Pattern.CASE_INSENSITIVE).matcher(fileName).matches();

                        // The contains check keeps a file reached again under the same path from
                        // being counted and sized twice.
                        if ((matchesPattern || nomedia) && !FilesCollecterU_video.foundFiles.contains(fileOrFolder)) {

                            FilesCollecterU_video.foundFiles.add(fileOrFolder);
                            count++;
                            total_size = total_size + fileOrFolder.length();
                            publishProgress();

                        }
                    }
                }

                if (fileOrFolder.isDirectory()) {

                    // Hidden folders (leading dot) and folders below a .nomedia marker are scanned as hidden
                    String try_ = "(^\\.)(.*)";
                    boolean r3 = Pattern.compile(try_, Pattern.CASE_INSENSITIVE).matcher(fileOrFolder.getName()).matches();

                    if (!r3 && !nomedia) {
                        {
                            searchFiles(fileOrFolder.getAbsolutePath(), nomedia);
                        }
                    } else {
                        // Both branches recurse. The flag only marks the subtree, and matching
                        // files in it are still added.
                        searchFiles(fileOrFolder.getAbsolutePath(), true);
                    }
                }

            }
        }
    }

}
