/*
 * One test walks the launch path: the launcher's Start click, the home screen built from the
 * intent that the click started, each home tile's target screen built and shown, and then Back
 * from home. Native graphics mode lets screenshot() draw real pixels of the start and home screens
 * into PNG files. A raw-contacts provider is registered first so that the contacts screen has a
 * provider to query.
 */
package com.brilevel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import com.brilevel.data.contact.DeletedContactsActivity;

import contactsprovider.RawContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start run: the launcher screen, Start, each home tile and Back, with
 * screenshots of the start and home screens in target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunTest {

    @Test
    public void startOpensHomeWhoseTilesOpenTheirScreensAndBackReturnsToStart() throws Exception {
        Robolectric.setupContentProvider(RawContactsProvider.class, ContactsContract.AUTHORITY);
        start launcher = Robolectric.buildActivity(start.class).setup().get();
        screenshot(launcher, "start.png");

        launcher.findViewById(R.id.btn_start).performClick();
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Start must finish the launcher as well as open home.
        assertTrue(launcher.isFinishing());

        // Home is built from the intent that Start sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        screenshot(main, "home.png");

        int[] tiles = {R.id.li_image, R.id.li_video, R.id.li_audio, R.id.li_document, R.id.li_contact};
        Class<?>[] screens = {ImageActivity.class, VideoActivity.class, MusicActivity.class, DocActivity.class,
                DeletedContactsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            // Each target screen must build and show its window without failing.
            assertTrue(screen.getWindow().getDecorView().isShown());
        }

        // Back from home must start the launcher again and finish home.
        main.onBackPressed();
        assertEquals(start.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        // Idling first lets pending layout finish before the capture.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized to the laid-out decor view, which draw() then fills.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory.
        File file = new File("target/screenshots", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
