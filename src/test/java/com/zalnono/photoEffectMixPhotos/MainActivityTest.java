/*
 * Runs MainActivity under Robolectric on a real file. Each test first makes the device report GL
 * ES 2 and writes a small PNG to a temporary folder. It then starts the activity with that file's
 * URI and keeps the thumbnail strip. The tests check how many items the strip has, which drawable
 * each of the first thumbnails shows, and which filter lands on the photo after a tap.
 */
package com.zalnono.photoEffectMixPhotos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * TemporaryFolder creates a new directory for each test and deletes it afterwards, so
     * photo.png never carries over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity activity;
    private RecyclerView strip;

    @Before
    public void openPhoto() throws IOException {
        // GPUImage needs a device that reports OpenGL ES 2.
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        // This has to run before buildActivity, since the GPUImageView is created while the
        // activity is being set up.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8x8 blank ARGB bitmap is enough to decode; PNG is lossless, so the quality value
            // 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup() drives create, start, resume and visible, so the RecyclerView is laid out and
        // getChildAt returns bound children.
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(photo))).setup().get();
        strip = activity.findViewById(R.id.effects_list);
    }

    @Test
    public void opensWithTheThumbnailStrip() {
        // 33 items means adapter positions 0 through 32.
        assertEquals(33, strip.getAdapter().getItemCount());
        int[] first = {R.drawable.zero, R.drawable.one, R.drawable.two};
        // The strip has not scrolled, so child index i is adapter position i; children 0, 1 and 2
        // should show zero, one and two.
        for (int i = 0; i < first.length; i++) {
            ImageView thumbnail = (ImageView) strip.getChildAt(i);
            assertEquals(first[i], shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappedThumbnailInstallsItsFilter() {
        GPUImageView photo = activity.findViewById(R.id.effect_photo);
        // Position 1 maps to FilterType.TOON in the adapter test, and tapping it is expected to
        // put a GPUImageToonFilter on the photo.
        strip.getChildAt(1).performClick();
        assertEquals(GPUImageToonFilter.class, photo.getFilter().getClass());
        // Position 0 has a null item, and tapping it is expected to bring back the plain
        // GPUImageFilter.
        strip.getChildAt(0).performClick();
        assertEquals(GPUImageFilter.class, photo.getFilter().getClass());
    }
}
