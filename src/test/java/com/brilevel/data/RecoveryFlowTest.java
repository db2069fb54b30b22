/*
 * Each test writes small text files into the emulated external storage and drives the real screens
 * with clicks. scan() taps the scan button twice, next() builds whatever screen was started from
 * its intent, and openFolder() and tap() click grid items found by folder or file name. AsyncTask
 * work runs on the calling thread, and idle() then runs what it posted to the main looper. The
 * field last keeps the newest screen's controller for recreated(). Results are checked in the
 * RecoverData folder, in a media provider registered for MediaStore, and on the dialog shown.
 */
package com.brilevel.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevel.data.Musicc.FilesCollecterU_audio;
import com.brilevel.data.documrntss.FilesCollecterU_doc;
import com.brilevel.data.imagess.FilesCollecterU_img;
import com.brilevel.data.videoss.FilesCollecterU_video;

import mediaprovider.LegacyMediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The recoveries as a user runs them: scan, folder grid, file grid, selection, Restore, and the
 * restore-done dialog, on files put in Robolectric's external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryFlowTest {
    /**
     * The emulated external storage root, where put() writes files and where assertRestored
     * expects RecoverData.
     */
    private File storage;
    /**
     * Controller of the screen that next() built last; recreated() uses it, so next() must run
     * before it.
     */
    private ActivityController<? extends Activity> last;

    @Before
    public void setUp() {
        storage = Environment.getExternalStorageDirectory();
        // A provider under the MediaStore authority lets assertRestored read back the row for a
        // restored copy.
        Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
        // With this override a scan's background part finishes inside the click, and idle() then
        // runs what it posted to the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void imagesAreFoundGroupedAndTheSelectedOneRestored() throws Exception {
        // Its extra dot checks that the file is matched by its ending and that the copy keeps the
        // whole name.
        File kept = put("DCIM/Camera/trip.2024.jpg", "jpeg bytes");
        put("DCIM/Camera/shot.png", "png bytes");
        // It has no image extension, so it is neither counted nor grouped.
        put("DCIM/Camera/notes.txt", "not an image");
        put("Pictures/logo.jpeg", "jpeg too");
        // It has an upper-case extension and is still counted, giving 4 files of 10 + 9 + 8 + 9 =
        // 36 bytes.
        put("DCIM/Camera/IMG_0001.JPG", "JPG bytes");

        // Camera holds 3 files and Pictures 1, which gives the two folders that recover() expects;
        // shot.png is toggled on and off.
        recover(scan(ImageActivity.class, "Found 4 files (36 B)"), FilesCollecterU_img.hashMapKeys, "Camera", 3, kept, "shot.png",
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    }

    @Test
    public void videosAreFoundGroupedAndTheSelectedOneRestored() throws Exception {
        File kept = put("Movies/clip.2024.mp4", "mp4 bytes");
        put("Movies/old.3gp", "3gp bytes");
        put("Movies/cover.jpg", "not a video");
        put("DCIM/trip.avi", "avi bytes");
        // It is counted despite the upper-case extension: 4 videos of 9 bytes make 36 B, and
        // Movies and DCIM are the two folders.
        put("Movies/HOLIDAY.MP4", "MP4 bytes");

        recover(scan(VideoActivity.class, "Found 4 videos (36 B)"), FilesCollecterU_video.hashMapKeys, "Movies", 3, kept, "old.3gp",
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
    }

    @Test
    public void audioIsFoundGroupedAndTheSelectedOneRestored() throws Exception {
        File kept = put("Music/song.mp3", "mp3 bytes");
        put("Music/voice.ogg", "ogg bytes");
        // An image in the music folder, left out of the count and out of Music's 3 files.
        put("Music/cover.png", "not audio");
        put("Recordings/memo.wav", "wav bytes");
        // Four audio files of 9 bytes give 36 B; Music holds 3 of them and Recordings 1.
        put("Music/TRACK.MP3", "MP3 bytes");

        recover(scan(MusicActivity.class, "Found 4 files (36 B)"), FilesCollecterU_audio.hashMapKeys, "Music", 3, kept, "voice.ogg",
                MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
    }

    @Test
    public void documentsAreFoundGroupedWithTheirIconsAndTheSelectedOneRestored() throws Exception {
        File kept = put("Download/Report.2024.pdf", "pdf bytes");
        put("Download/letter.doc", "doc bytes");
        put("Download/readme.txt", "txt bytes");
        // Audio is not a document, so it is not counted; the five other files of 9 bytes make 45
        // B.
        put("Download/song.mp3", "not a document");
        put("Documents/plan.txt", "txt bytes");
        put("Download/MEMO.TXT", "TXT bytes");

        Activity folders = scan(DocActivity.class, "Found 5 files (45 B)");
        // The folder's cell is found by its index in the key list, which is the grid position,
        // whatever order the HashMap keeps.
        int position = FilesCollecterU_doc.hashMapKeys.indexOf("Download");
        Set<Integer> icons = new HashSet<>();
        // Download holds exactly four files, so every cell shows a type icon; the PDF, the DOC and
        // two TXT files collapse to three distinct icons in the set, in any order.
        for (int id : new int[]{R.id.grid_item_image1, R.id.grid_item_image2, R.id.grid_item_image3, R.id.grid_item_image4}) {
            ImageView cell = grid(folders).getChildAt(position).findViewById(id);
            // The resource each cell's drawable was created from identifies the icon it shows.
            icons.add(shadowOf(cell.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Set.of(R.drawable.ic_doc, R.drawable.txt, R.drawable.pdf1), icons);

        // The restored document's row is expected to carry MEDIA_TYPE_NONE, as a document is
        // neither image, video nor audio.
        recover(folders, FilesCollecterU_doc.hashMapKeys, "Download", 4, kept, "letter.doc", MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
    }

    @Test
    public void aScanThatFindsNothingSaysSoWhateverFoldersItWalks() throws Exception {
        // Neither file has an extension that any scanner accepts, and one lies in a hidden folder,
        // so all four screens must report nothing.
        put("DCIM/Camera/data.bin", "no media");
        put(".thumbs/cache.bin", "no media");
        for (Class<? extends Activity> screen : Arrays.asList(ImageActivity.class, VideoActivity.class, MusicActivity.class, DocActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // One tap runs the whole scan; the checks then expect the count line, a hidden scan
            // button and the avi view gone.
            activity.findViewById(R.id.show_button).performClick();
            idle();
            assertEquals("No files found", ((TextView) activity.findViewById(R.id.number_text)).getText().toString());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.show_button).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.avi).getVisibility());
        }
    }

    @Test
    public void restoreWithNothingSelectedOnlyShowsTheToast() throws Exception {
        put("DCIM/Camera/trip.jpg", "jpeg bytes");
        // One 10-byte file gives the line Found 1 files (10 B); the Camera folder opens with
        // nothing selected.
        Activity files = openFolder(scan(ImageActivity.class, "Found 1 files (10 B)"), FilesCollecterU_img.hashMapKeys, "Camera");

        // Restore with an empty selection must stop at the toast: no RecoverData folder is made
        // and no dialog appears.
        files.findViewById(R.id.linrestore).performClick();
        idle();
        assertEquals("Please select images to restore !", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(storage, "RecoverData").exists());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void restoreDialogOpensTheRecoverDataFolderAndGoesHome() throws Exception {
        put("DCIM/Camera/trip.jpg", "jpeg bytes");
        Activity files = openFolder(scan(ImageActivity.class, "Found 1 files (10 B)"), FilesCollecterU_img.hashMapKeys, "Camera");
        // Only trip.jpg is selected, with no file toggled off, before Restore shows the dialog.
        restore(files, "trip.jpg", null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // The folder button starts a browse intent at RecoverData for any type and leaves the
        // dialog open.
        dialog.findViewById(R.id.restorefolder).performClick();
        Intent browse = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, browse.getAction());
        assertEquals(Uri.fromFile(new File(storage, "RecoverData")), browse.getData());
        assertEquals("*/*", browse.getType());
        assertTrue(dialog.isShowing());

        // The confirm button closes the dialog and starts the home screen.
        dialog.findViewById(R.id.check_butt).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The content is ASCII, so its byte count equals the character count that the expected sizes
     * add up.
     */
    private File put(String path, String content) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void idle() {
        // Runs everything queued on the paused main looper, such as the results a scan posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GridView grid(Activity activity) {
        return activity.findViewById(R.id.gridView1);
    }

    /** The screen that the activity started last, created and shown. */
    private Activity next(Activity from) throws Exception {
        // Reads the intent from the last startActivity call, so the screen built from it receives
        // the same extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() creates, starts and resumes the screen and makes it visible, so its grid lays
        // out its children.
        last = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return last.get();
    }

    /** The last screen recreated, as after a rotation. */
    private Activity recreated() {
        // Destroys the activity and rebuilds it from the same intent and saved state, as a
        // rotation does.
        last.recreate();
        idle();
        return last.get();
    }

    /** Taps the scan button, checks the count line, then taps it again to open the folder grid. */
    private Activity scan(Class<? extends Activity> screen, String line) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(R.id.show_button).performClick();
        idle();
        // The count line must show the expected text before the second tap, which starts the
        // folder screen.
        assertEquals(line, ((TextView) activity.findViewById(R.id.number_text)).getText().toString());
        activity.findViewById(R.id.show_button).performClick();
        return next(activity);
    }

    private Activity openFolder(Activity folders, List<String> keys, String folder) throws Exception {
        int position = keys.indexOf(folder);
        // getChildAt finds the cell because the grid is small enough to lay out every cell.
        grid(folders).performItemClick(grid(folders).getChildAt(position), position, 0);
        return next(folders);
    }

    /**
     * From the folder grid (two folders), opens the named folder, recreates its file grid as a
     * rotation does, checks its file count, selects kept and toggles dropped on and off, restores,
     * and checks the result.
     */
    private void recover(Activity folders, List<String> keys, String folder, int fileCount, File kept, String dropped,
            int mediaType) throws Exception {
        // Every recovery test puts its files in exactly two folders.
        assertEquals(2, grid(folders).getAdapter().getCount());
        openFolder(folders, keys, folder);
        // Selection and restore then run on the rebuilt file screen, which must have rebuilt its
        // list.
        Activity files = recreated();
        assertEquals(fileCount, grid(files).getAdapter().getCount());
        restore(files, kept.getName(), dropped);
        assertRestored(files, kept, mediaType);
    }

    /** Taps the file named keep, taps dropped twice (on and off again), then Restore. */
    private static void restore(Activity files, String keep, String dropped) {
        tap(files, keep);
        if (dropped != null) {
            // Two taps select and then deselect dropped; assertRestored then shows that it was not
            // copied.
            tap(files, dropped);
            tap(files, dropped);
        }
        files.findViewById(R.id.linrestore).performClick();
        idle();
    }

    private static void tap(Activity files, String name) {
        GridView grid = grid(files);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A file is found by its name because the test does not fix the order of files within
            // a folder.
            if (((File) grid.getAdapter().getItem(i)).getName().equals(name)) {
                grid.performItemClick(grid.getChildAt(i), i, 0);
                return;
            }
        }
        // A missing name fails the test instead of quietly restoring nothing.
        fail(name + " is not in the grid");
    }

    /**
     * RecoverData holds only the copy, under the original's name and with its bytes, MediaStore a
     * row for it in the collection of mediaType, and the dialog shows.
     */
    private void assertRestored(Activity files, File original, int mediaType) throws Exception {
        File copy = new File(storage, "RecoverData/" + original.getName());
        // The folder listing exactly one name proves that the toggled-off file was not copied.
        assertArrayEquals(new String[]{original.getName()}, new File(storage, "RecoverData").list());
        assertArrayEquals(Files.readAllBytes(original.toPath()), Files.readAllBytes(copy.toPath()));
        // The copy's path in the DATA column identifies its MediaStore row.
        try (Cursor row = files.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.MEDIA_TYPE}, MediaStore.MediaColumns.DATA + " = ?", new String[]{copy.getPath()}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(mediaType, row.getInt(0));
            // Exactly one row means the copy was registered once.
            assertEquals(1, row.getCount());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DCheckRestoreDialogUni && dialog.isShowing());
    }
}
