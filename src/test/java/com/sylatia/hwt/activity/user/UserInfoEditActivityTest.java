/*
 * Robolectric tests for editing the profile: changing the nickname, and picking, cropping and
 * uploading a new avatar through the album screen and a simulated crop result. Each test first
 * writes a photo to external storage and registers a media-store provider that returns it. It then
 * opens the edit screen through an ActivityController, so it can pause, stop, restart and resume
 * the screen around the trips to the album and the crop app. One test saves and checks that the
 * backend serves the uploaded avatar; the other makes the upload server refuse the upload and
 * checks the error toast.
 */
package com.sylatia.hwt.activity.user;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.sylatia.HaoConnect.results.UserResult;
import com.sylatia.hwt.AppTestCase;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.common.HuAlbumActivity;
import com.sylatia.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;

import static com.sylatia.hwt.activity.user.LoginActivityTest.PHONE;
import static com.sylatia.hwt.activity.user.LoginActivityTest.click;
import static com.sylatia.hwt.activity.user.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 28: edit the nickname and pick, crop and upload a new avatar. */
public class UserInfoEditActivityTest extends AppTestCase {

    /**
     * Creates missing parent folders, then writes a blank ARGB bitmap of the given size as a JPEG
     * at quality 90.
     */
    private static void savePicture(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The device's media store with one image row. */
    static class MediaStoreProvider extends ContentProvider {
        private final String path;

        MediaStoreProvider(String path) {
            this.path = path;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The screen of a signed-in 车主 with one photo on the device's storage. */
    private static ActivityController<UserInfoEditActivity> openWithAPhoto() throws Exception {
        signIn(PHONE);
        // Marks external storage as mounted so the photo can be written there and the album can
        // list it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/car.jpg");
        savePicture(photo, 640, 480);
        // Registered under MediaStore's authority, so the app's media-store queries reach this
        // provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider(photo.getPath()));

        // The nickname is set on the backend before the screen opens, so the screen has to load
        // it; the waitFor below checks that it did.
        request("DoSaveMyInfo", params("nickname", "车主"));
        // buildActivity keeps the controller, unlike launch, so the tests can drive the lifecycle
        // steps by hand.
        ActivityController<UserInfoEditActivity> screen = Robolectric.buildActivity(UserInfoEditActivity.class).setup();
        UserInfoEditActivity edit = screen.get();
        waitFor(() -> "车主".equals(((TextView) edit.findViewById(R.id.et_name)).getText().toString()));
        assertEquals(PHONE, ((TextView) edit.findViewById(R.id.tv_telephone)).getText().toString());
        return screen;
    }

    /** Taps the avatar, picks the photo in the album and answers as the system crop app does. */
    private static void pickAndCropThePhoto(ActivityController<UserInfoEditActivity> screen) throws Exception {
        UserInfoEditActivity edit = screen.get();
        click(edit.findViewById(R.id.iv_avator));
        Intent albumIntent = shadowOf(edit).getNextStartedActivity();
        // Pausing and stopping the edit screen does what the system does when the album opens on
        // top of it.
        screen.pause().stop();
        HuAlbumActivity album = launch(HuAlbumActivity.class, albumIntent);
        GridView grid = (GridView) album.findViewById(R.id.id_gridView);
        // Waits until both the adapter and the drawn grid hold two cells; the photo is clicked in
        // the cell at index 1.
        waitFor(() -> grid.getAdapter().getCount() == 2 && grid.getChildCount() == 2);
        click(grid.getChildAt(1).findViewById(R.id.mImageView));
        click(album.findViewById(R.id.btn_ok));
        assertTrue(album.isFinishing());

        // the crop app writes a 200x200 result where it was asked to, then answers
        Intent crop = shadowOf(edit).getNextStartedActivity();
        // The crop request has to point at the photo that was picked in the album.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/car.jpg").getPath(), crop.getData().getPath());
        // Writes the cropped file at the EXTRA_OUTPUT location the edit screen chose, because the
        // screen reads the result from there.
        savePicture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 200, 200);
        // Restart, then deliver the result, then resume: the order in which a screen gets a result
        // when it comes back to the front.
        screen.restart();
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        screen.resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void savesNicknameAndUploadedAvatar() throws Exception {
        ActivityController<UserInfoEditActivity> screen = openWithAPhoto();
        UserInfoEditActivity edit = screen.get();
        // the name typed before picking the avatar outlives the trips to the album and the crop app
        type(edit, R.id.et_name, "新昵称");
        pickAndCropThePhoto(screen);

        click(edit.findViewById(R.id.btn_right));
        waitFor(() -> edit.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        UserResult me = (UserResult) request("DoGetMyInfo", null);
        assertEquals("新昵称", me.find("nickname").toString());
        String avatar = me.find("avatar").toString();
        // The avatar URL must point at the files path of the local upload server on its test port.
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:" + server.port() + "/files/"));
        // Reading at least one byte shows that the uploaded file is really served at that URL.
        try (InputStream served = new URL(avatar).openStream()) {
            assertTrue(served.read(new byte[8192]) > 0);
        }
    }

    @Test
    public void aTurnedDownAvatarUploadIsReportedAndTheDialogClosed() throws Exception {
        ActivityController<UserInfoEditActivity> screen = openWithAPhoto();
        UserInfoEditActivity edit = screen.get();
        pickAndCropThePhoto(screen);

        // the upload server turns the upload down: it keeps none of the tokens it issues
        Field tokens = StubServer.class.getDeclaredField("uploadTokens");
        tokens.setAccessible(true);
        tokens.set(server, new HashMap<String, String>() {
            public String put(String token, String file) {
                return null;
            }
        });
        click(edit.findViewById(R.id.btn_right));
        // Waits until the progress dialog fragment is gone, then checks that the failure was
        // reported in a toast.
        waitFor(() -> edit.getFragmentManager().findFragmentByTag("MyProgressDialog") == null);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }
}
