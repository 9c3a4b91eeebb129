/*
 * Robolectric tests for HaoUiUtil: the five album launchers with pictures already chosen, and the
 * batch compression callbacks. Before each test a small JPEG is written to external storage, and
 * paths holds its path. The launcher test opens every queued album intent and checks that none of
 * the screens finishes at once. The compression test starts two batches with their own callbacks
 * and checks that each callback gets only its own batch, exactly once.
 */
package com.sylatia.hwt.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.activity.common.HuAlbumActivity;
import com.sylatia.hwt.bean.HuImage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The album launchers with pictures already chosen, and the picture compression batches. */
public class HaoUiUtilTest extends AppTestCase {
    private ArrayList<String> paths;

    @Before
    public void savePicture() throws Exception {
        // Marks storage as mounted so the picture file can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/car.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A mutable one-element list, because some launchers take the paths as an ArrayList.
        paths = new ArrayList<>(Collections.singletonList(photo.getPath()));
    }

    @Test
    public void theAlbumOpensWithThePicturesAlreadyChosen() {
        // A plain Activity is enough as the host that starts the album intents.
        Activity screen = Robolectric.setupActivity(Activity.class);
        ArrayList<HuImage> images = new HuImage().getImagesList(paths);
        HaoUiUtil.openAblumMulti(screen, 1, 9, images, null);
        HaoUiUtil.openAblumMultiChoose(screen, 1, 9, true, true, false, true, images, null);
        HaoUiUtil.openAblumMultiWithEdit(screen, 1, 9, paths, null);
        HaoUiUtil.openAblumMulti(screen, 1, 9, 1, paths, null);
        HaoUiUtil.openAblumMultiLatest(screen, 1, 9, 1, paths, null);
        int opened = 0;
        // Opens each queued album intent in turn; the loop ends when the queue is empty, so opened
        // counts every launcher call that started a screen.
        for (Intent album; (album = shadowOf(screen).getNextStartedActivity()) != null; opened++)
            assertFalse(launch(HuAlbumActivity.class, album).isFinishing());
        // Every one of the five launcher calls must have started exactly one album.
        assertEquals(5, opened);
    }

    /**
     * Records the batch on success and on failure alike, so the test checks delivery and
     * ownership, not the outcome of compression.
     */
    static class Reported implements HaoUiUtil.OnCompressedCallBack {
        final List<ArrayList<HuImage>> batches = new ArrayList<>();

        public void onCompressedSuccess(ArrayList<HuImage> photoList) {
            batches.add(photoList);
        }

        public void onCompressedFail(ArrayList<HuImage> photoList) {
            batches.add(photoList);
        }
    }

    @Test
    public void eachCompressionBatchIsReportedOnceToItsOwnCallback() {
        // A batch with no callback runs to the end first; later batches must not be reported to it
        // or fail because of it.
        HaoUiUtil.compressedImages(new HuImage().getImagesList(paths), null);
        shadowOf(getMainLooper()).idle();
        // Two entries with the same path, so the two batches differ in size and cannot be mistaken
        // for each other.
        ArrayList<HuImage> two = new HuImage().getImagesList(new ArrayList<>(Arrays.asList(paths.get(0), paths.get(0))));
        ArrayList<HuImage> one = new HuImage().getImagesList(paths);
        Reported first = new Reported(), second = new Reported();
        HaoUiUtil.compressedImages(two, first);
        HaoUiUtil.compressedImages(one, second);
        // Both batches are started before the looper idles, so their callbacks are due at the same
        // time.
        shadowOf(getMainLooper()).idle();
        // List equality demands exactly one batch, and that batch equal to the list handed in.
        assertEquals(Collections.singletonList(two), first.batches);
        assertEquals(Collections.singletonList(one), second.batches);
    }
}
