/*
 * Robolectric tests of the profile screen for a freshly signed-up user: changing the nickname, a
 * nickname the server rejects, an empty nickname, uploading a picked and cropped photo, the photo
 * size limit, and logout. openAsNewUser creates the user on the local server as "Before" with an
 * empty img, copies it into the phone's preferences, then opens the activity. Each test then
 * checks both sides: the server through its ranking list (serverUser) and the phone through
 * SaveSharedPreference. answerPickAndCrop answers the activity's two startActivityForResult calls
 * in turn, first the picker and then the crop screen, with a seeded random bitmap that image
 * writes.
 */
package com.zendenia.legendsofruneterradictionary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.soundcloud.android.crop.CropImageActivity;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * FileImageDecoderShadow takes the place of the class it shadows in every test of this class.
 */
@Config(shadows = FileImageDecoderShadow.class)
public class ProfileActivityTest extends ServerTest {
    @Test
    public void newNicknameIsSavedOnServerAndPhone() throws Exception {
        ProfileActivity profile = openAsNewUser();
        // The nanoTime suffix gives a name that no earlier run left on the shared server, so the
        // server check cannot pass on old data.
        String nickname = "Nick" + System.nanoTime();
        ((EditText) profile.findViewById(R.id.login_editText_name)).setText(nickname);
        profile.findViewById(R.id.user_update_btn).performClick();
        // The screen closes only once the update has gone through, so waitFor keeps the looper
        // running until the server's answer has been handled.
        waitFor(profile::isFinishing);

        assertEquals(nickname, serverUser(SaveSharedPreference.getUserId(profile)).get("name").getAsString());
        assertEquals(nickname, SaveSharedPreference.getUserName(profile));
    }

    @Test
    public void nicknameTheServerRejectsIsNotSavedAndTheScreenStays() throws Exception {
        ProfileActivity profile = openAsNewUser();
        // This is set after the profile has opened, so its first load reached the real server.
        // From now on only paths containing "users/name" get a 500, and pointAtServer sends the
        // next test back to the local server.
        answerErrorsFor("users/name");
        ((EditText) profile.findViewById(R.id.login_editText_name)).setText("Rejected");
        profile.findViewById(R.id.user_update_btn).performClick();
        // No finish is expected here, so the wait is capped at 2 s. If the screen closed at, say,
        // 300 ms, the loop would end early and the assertion below would fail.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> profile.isFinishing() || System.currentTimeMillis() > end);

        assertFalse(profile.isFinishing());
        // The phone keeps the name that openAsNewUser stored.
        assertEquals("Before", SaveSharedPreference.getUserName(profile));
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        ProfileActivity profile = openAsNewUser();
        ((EditText) profile.findViewById(R.id.login_editText_name)).setText("");
        profile.findViewById(R.id.user_update_btn).performClick();
        // A condition that is already true runs the main looper exactly once, which is enough to
        // post the refusal toast.
        waitFor(() -> true);

        assertEquals(profile.getString(R.string.profile_nickname_insert), ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
        // The server still holds the signup name, so no update reached it.
        assertEquals("Before", serverUser(SaveSharedPreference.getUserId(profile)).get("name").getAsString());
    }

    @Test
    public void pickedAndCroppedPhotoIsCompressedAndUploaded() throws Exception {
        ProfileActivity profile = openAsNewUser();
        // A 40×40 picture stays far under the size limit after compression.
        answerPickAndCrop(profile, image(profile, 40, 40));
        // The toast comes only after the upload answer arrives, so the test waits for it.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(profile.getString(R.string.profile_photo_update), ShadowToast.getTextOfLatestToast());
        String img = serverUser(SaveSharedPreference.getUserId(profile)).get("img").getAsString();
        assertEquals(img, SaveSharedPreference.getImg(profile));
        // The picked file is a BMP, whose first byte is 'B'. A first byte of 0xFF shows that the
        // server holds the compressed form and not the picked file.
        try (InputStream in = new URL(img).openStream()) {
            assertEquals(0xFF, in.read()); // the compressed JPEG, as uploaded
        }
    }

    @Test
    public void photoOverOneMegabyteAfterCompressionIsRefused() throws Exception {
        ProfileActivity profile = openAsNewUser();
        // The compressor halves only pictures at least 1632 px high, so a wide strip of noise stays over 1 MB at its quality 25.
        answerPickAndCrop(profile, image(profile, 6000, 800));
        // The refusal is shown as a toast, which the test waits for before it checks the server.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(profile.getString(R.string.profile_photo_size), ShadowToast.getTextOfLatestToast());
        // img is still the empty string from signup, so nothing was uploaded.
        assertEquals("", serverUser(SaveSharedPreference.getUserId(profile)).get("img").getAsString());
    }

    @Test
    public void logoutClearsTheUserAndCloses() throws Exception {
        ProfileActivity profile = openAsNewUser();
        // Logout finishes the screen once it is done, so the test waits for that.
        profile.findViewById(R.id.user_logout_btn).performClick();
        waitFor(profile::isFinishing);

        assertEquals(profile.getString(R.string.profile_logout), ShadowToast.getTextOfLatestToast());
        // isLogin turns false once the user is cleared.
        assertFalse(SaveSharedPreference.isLogin(profile));
    }

    /** Taps the photo, answers the picker with the image, then the crop screen with its copy where the app asked for it. */
    private static void answerPickAndCrop(ProfileActivity profile, File image) throws IOException {
        // Tapping the photo starts the picker for a result; that intent is the first one recorded.
        profile.findViewById(R.id.login_imageView_img).performClick();
        ShadowActivity shadow = shadowOf(profile);
        // The picker's request is answered with a file URI of the bitmap, as if it had been
        // chosen.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Answering the picker makes the activity start the crop screen for a result as well.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // EXTRA_OUTPUT of the crop request names where the activity expects the cropped file. The
        // picked file is copied there uncropped, and the same URI is returned.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(image.toPath(), new File(output.getPath()).toPath());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
    }

    /** A bitmap file of random pixels in the app's cache folder. */
    private static File image(Activity activity, int width, int height) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Seed 1 gives the same pixels on every run. Random noise compresses badly, which is what
        // keeps the 6000×800 strip over the limit.
        Random random = new Random(1);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) img.setRGB(x, y, random.nextInt());
        // Each call writes the same file name in the cache folder.
        File file = new File(activity.getCacheDir(), "picked.bmp");
        ImageIO.write(img, "bmp", file);
        return file;
    }

    /** Signs a new user in on the server and the phone, then opens the profile. */
    private static ProfileActivity openAsNewUser() throws IOException {
        // A new id on each call, so every test starts with a server user of its own.
        String id = "profile" + System.nanoTime() + "@example.com";
        // Signing up sets the baseline that the tests compare against: name "Before" and an empty
        // img.
        callServer("POST", "users/login", "{\"id\":\"" + id + "\",\"name\":\"Before\",\"img\":\"\"}");
        logInOnPhone(id, "Before");
        // setup() carries the activity through create, start and resume, so its views are ready to
        // click.
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }
}
