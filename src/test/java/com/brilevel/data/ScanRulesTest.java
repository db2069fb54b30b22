/*
 * Each test builds a scanner or helper directly on a bare Activity, gives it fresh unattached
 * views for its text, button, spinner and icon, and reads the results from the static
 * FilesCollecter fields. With AsyncTask work run inline and the main looper idled, execute() has
 * finished both the walk and onPostExecute before the checks. The grouping test calls onPreExecute
 * and onPostExecute itself around a hand-filled file list, which tests grouping without a
 * directory walk. put() makes empty files under the emulated external storage.
 */
package com.brilevel.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevel.data.Musicc.Scanner2;
import com.brilevel.data.documrntss.Scanner3;
import com.brilevel.data.imagess.FilesCollecterU_img;
import com.brilevel.data.imagess.Scanner;
import com.brilevel.data.videoss.FilesCollecterU_video;
import com.brilevel.data.videoss.Scanner1;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.function.LongFunction;

/**
 * The rules the recoveries rest on: size formatting, which files the scanners find, how they
 * group them, the order Scanner2 lists files in, the storage roots, and the square grid cells.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {
    private File storage;
    private Activity activity;

    @Before
    public void setUp() {
        storage = Environment.getExternalStorageDirectory();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AsyncTask work goes to the calling thread, so execute() runs the walk at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void convertStorageUsesBinaryUnitsWithOneDecimalUpTo100() {
        // All four scanners are checked against the same table of sizes.
        List<LongFunction<String>> formats = Arrays.asList(Scanner::convertStorage, Scanner1::convertStorage,
                Scanner2::convertStorage, Scanner3::convertStorage);
        for (LongFunction<String> format : formats) {
            assertEquals("512 B", format.apply(512));
            // 1536 / 1024 = 1.5, shown with one decimal.
            assertEquals("1.5 KB", format.apply(1536));
            // 150 is not below 100, so no decimal is shown.
            assertEquals("150 KB", format.apply(150 * 1024));
            assertEquals("1.5 MB", format.apply(3 * 512 * 1024));
            assertEquals("150 MB", format.apply(150L * 1024 * 1024));
            // Below 100 a whole number still gets one decimal, which gives 3.0.
            assertEquals("3.0 GB", format.apply(3L * 1024 * 1024 * 1024));
        }
    }

    @Test
    public void hiddenFoldersAreSearchedAndAFileReachedFromTwoRootsIsFoundOnce() throws Exception {
        // The second root lies inside the first, so DCIM/x.jpg is reached twice yet must be found
        // once.
        String[] roots = {storage.getPath(), storage.getPath() + "/DCIM"};
        // Files are expected even in a hidden folder and below the folder where scan() puts a
        // .nomedia file.
        List<File> images = Arrays.asList(put("DCIM/x.jpg"), put(".thumbs/a.png"), put("WhatsApp/Sent/b.jpeg"));
        scan(new Scanner(activity, text(), button(), spinner(), icon(), list(roots)));
        assertFound(images, FilesCollecterU_img.foundFiles);

        // The image files stay on disk, and the video scanner must ignore them.
        List<File> videos = Arrays.asList(put("DCIM/x.mp4"), put(".thumbs/a.3gp"), put("WhatsApp/Sent/b.avi"));
        scan(new Scanner1(activity, text(), button(), spinner(), icon(), list(roots)));
        assertFound(videos, FilesCollecterU_video.foundFiles);
    }

    @Test
    public void filesAreGroupedByParentFolderNameInFirstSeenOrder() throws Exception {
        // one/Camera and two/Camera share the parent name Camera, so their files fall into one
        // group.
        File a1 = put("one/Camera/a1.jpg"), b = put("one/Screens/b.png"), a2 = put("two/Camera/a2.jpg");
        newestFirst(a1, b, a2);
        Scanner scanner = new Scanner(activity, text(), button(), spinner(), icon(), list(storage.getPath()));
        // onPreExecute runs as execute() would run it; the found list is then filled by hand
        // instead of by a walk.
        scanner.onPreExecute();
        FilesCollecterU_img.foundFiles.addAll(Arrays.asList(a1, b, a2));
        // onPostExecute builds the groups from foundFiles; Camera is the first key because a1 is
        // seen first.
        scanner.onPostExecute(null);
        assertGroups(FilesCollecterU_img.hashMapKeys, FilesCollecterU_img.organizedByFolder, a1, b, a2);

        File v1 = put("one/Camera/v1.mp4"), w = put("one/Screens/w.avi"), v2 = put("two/Camera/v2.3gp");
        newestFirst(v1, w, v2);
        Scanner1 scanner1 = new Scanner1(activity, text(), button(), spinner(), icon(), list(storage.getPath()));
        scanner1.onPreExecute();
        FilesCollecterU_video.foundFiles.addAll(Arrays.asList(v1, w, v2));
        scanner1.onPostExecute(null);
        assertGroups(FilesCollecterU_video.hashMapKeys, FilesCollecterU_video.organizedByFolder, v1, w, v2);
    }

    @Test
    public void scanner2ListsFilesNewestFirst() throws Exception {
        File old = put("Music/old.mp3"), mid = put("Music/mid.mp3"), newest = put("Music/new.mp3");
        newestFirst(newest, mid, old);
        Scanner2 scanner = new Scanner2(activity, text(), button(), spinner(), icon(), list(storage.getPath()));
        // The input is shuffled, and the result must follow the dates that newestFirst set.
        assertEquals(Arrays.asList(newest, mid, old), Arrays.asList(scanner.sortNewestFirst(new File[]{old, newest, mid})));
    }

    @Test
    public void storageVolumesStartWithThePrimaryAndNameEachRootOnce() {
        // The root of the app's files folder, cut at /Android/ as getStorageVolums cuts it, must
        // differ from the primary for the first check.
        String filesDir = activity.getExternalFilesDirs(null)[0].getAbsolutePath();
        String volume = filesDir.substring(0, filesDir.indexOf("/Android/"));
        assertEquals(Arrays.asList(storage.getAbsolutePath(), volume), ImagesFetcherUni.getStorageVolums(activity));

        // With the primary moved to that same root, the root is listed once.
        ShadowEnvironment.setExternalStorageDirectory(new File(volume).toPath());
        assertEquals(Arrays.asList(volume), ImagesFetcherUni.getStorageVolums(activity));
    }

    @Test
    public void gridCellsAreSquareAndSetTheSharedCellWidth() {
        DImagesHeightAdjusterUni cell = new DImagesHeightAdjusterUni(activity);
        // The width is exactly 200 and the height is unconstrained.
        cell.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(200, cell.getMeasuredWidth());
        // The height follows the width, which makes the cell square.
        assertEquals(200, cell.getMeasuredHeight());
        // Measuring sets the static CellWidth; for a width of 200 it becomes 190.
        assertEquals(190, DImagesHeightAdjusterUni.CellWidth);
    }

    /** Dates the files so that the scanners' newest-first sort keeps them in the given order. */
    private static void newestFirst(File... files) {
        for (int i = 0; i < files.length; i++) {
            // For three files this gives 3,000,000, 2,000,000 and 1,000,000 ms, so the first file
            // is the newest.
            files[i].setLastModified((files.length - i) * 1_000_000L);
        }
    }

    /** Keys [Camera, Screens]; Camera holds the first and third file, in that order. */
    private static void assertGroups(List<String> keys, HashMap<String, ArrayList<File>> groups, File first, File second, File third) {
        assertEquals(Arrays.asList("Camera", "Screens"), keys);
        assertEquals(Arrays.asList(first, third), groups.get("Camera"));
        assertEquals(Arrays.asList(second), groups.get("Screens"));
    }

    /** Runs the scanner over a tree where WhatsApp/ holds a .nomedia file and Pictures/ a file of no media type. */
    private void scan(AsyncTask<Void, ?, Void> scanner) throws Exception {
        // readme.txt has neither an image nor a video extension; the .nomedia file must not stop
        // files beneath it from being found.
        put("WhatsApp/.nomedia");
        put("Pictures/readme.txt");
        scanner.execute();
        // execute() has already run the walk inline; idle() delivers onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertFound(List<File> expected, List<File> found) {
        // The size check catches a duplicate that the set comparison would hide.
        assertEquals(expected.size(), found.size());
        assertEquals(new HashSet<>(expected), new HashSet<>(found));
    }

    private File put(String path) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        // The files are empty, since these tests check only names and dates, not sizes.
        file.createNewFile();
        return file;
    }

    private static ArrayList<String> list(String... roots) {
        // Returns a mutable copy, because the scanners take an ArrayList.
        return new ArrayList<>(Arrays.asList(roots));
    }

    private TextView text() {
        return new TextView(activity);
    }

    private LinearLayout button() {
        return new LinearLayout(activity);
    }

    private AVLoadingIndicatorView spinner() {
        return new AVLoadingIndicatorView(activity, null);
    }

    private ImageView icon() {
        return new ImageView(activity);
    }
}
