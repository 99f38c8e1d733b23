/*
 * Robolectric tests of the sign-up path from an empty profile into the app. The path runs through
 * MainActivity's gate and SignUpActivity, then BasicInfoActivity with its age dialog,
 * AddPhotoActivity with permissions and the Matisse picker, and finally AboutActivity. Each step
 * is built from the intent the previous one started, so extras travel along as they would on a
 * device. A second test checks each screen's refusals and back buttons. A third drives the
 * permission request, a denial, then the camera entry of the picker.
 */
package com.ralviza.coumatdating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralviza.coumatdating.ui.activity.AboutActivity;
import com.ralviza.coumatdating.ui.activity.AddPhotoActivity;
import com.ralviza.coumatdating.ui.activity.BasicInfoActivity;
import com.ralviza.coumatdating.ui.activity.MainActivity;
import com.ralviza.coumatdating.ui.activity.SignUpActivity;
import com.sobey.matisse.MatisseActivity;
import com.xw.privatelib.utils.SharePrefrenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SignUpFlowTest {
    /**
     * Extra keys of the intent recorded for a permission request: the names asked for and, in the
     * reply, one result per name.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private void idle() {
        // One second of main-looper time covers the 500 ms delay each screen waits before moving
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // Taking the next started intent and asserting its class before building the screen from
        // it fails early when a step routes elsewhere.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Answers the permission request that the activity started, as the system does. */
    private void answerPermissions(Activity activity, int result) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        // There is one result per requested name, all with the same value, so a request is granted
        // or denied as a whole.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // The reply goes through receiveResult with RESULT_OK, carrying the names and results in
        // the extras that a permission answer uses.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
        idle();
    }

    /** Opens the picker that was started and taps its entry at position; the camera comes first. */
    private MatisseActivity tapInPicker(Intent pickerIntent, int position) {
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        ((GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, position, position);
        return picker;
    }

    @Test
    public void signUpFlowLeadsIntoTheApp() throws Exception {
        Activity gate = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No about text is saved in a fresh test, so MainActivity finishes at once and starts
        // sign-up.
        assertTrue(gate.isFinishing());
        SignUpActivity signUp = next(gate, SignUpActivity.class);
        type(signUp, R.id.et_name, "Ann");
        type(signUp, R.id.et_email, "ann@example.com");
        type(signUp, R.id.et_password, "secret");
        click(signUp, R.id.btn_next);

        BasicInfoActivity basicInfo = next(signUp, BasicInfoActivity.class);
        click(basicInfo, R.id.tv_age);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 7, 7);
        idle();
        assertEquals("25", ((TextView) basicInfo.findViewById(R.id.tv_age)).getText().toString());
        click(basicInfo, R.id.btn_next);

        AddPhotoActivity addPhoto = next(basicInfo, AddPhotoActivity.class);
        // Granting up front means no permission request is started, so the next started intent is
        // the picker itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An 8 × 8 PNG in the external Pictures folder gives the picker one photo, at position 1
        // behind the camera entry.
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(addPhoto, R.id.image_head);
        Intent pickerIntent = shadowOf(addPhoto).getNextStartedActivity();
        MatisseActivity picker = tapInPicker(pickerIntent, 1);
        assertTrue(picker.isFinishing());
        // Picking a photo finishes the picker, and its result intent is handed back to
        // AddPhotoActivity as the system would.
        shadowOf(addPhoto).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // A chosen photo enables next and fills the head image.
        assertTrue(addPhoto.findViewById(R.id.btn_next).isEnabled());
        assertNotNull(((ImageView) addPhoto.findViewById(R.id.image_head)).getDrawable());
        click(addPhoto, R.id.btn_next);

        AboutActivity about = next(addPhoto, AboutActivity.class);
        type(about, R.id.edit_about, "I like hiking");
        click(about, R.id.btn_finish);
        next(about, MainActivity.class);
        // Finishing the about step opens MainActivity and closes AboutActivity.
        assertTrue(about.isFinishing());

        // With the about text now saved, a new MainActivity passes the gate and shows the deck.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.swipe_fling));
    }

    @Test
    public void eachStepRefusesWhatIsMissingAndBackCloses() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Fields are checked in the order name, email, password, so each fill moves the toast to
        // the next missing field.
        click(signUp, R.id.btn_next);
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.et_name, "Ann");
        click(signUp, R.id.btn_next);
        assertEquals("The email cannot be empty", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.et_email, "ann@example.com");
        click(signUp, R.id.btn_next);
        assertEquals("The password cannot be empty", ShadowToast.getTextOfLatestToast());
        // No failed check starts a screen.
        assertEquals(null, shadowOf(signUp).getNextStartedActivity());
        click(signUp, R.id.image_back);
        assertTrue(signUp.isFinishing());

        BasicInfoActivity basicInfo = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        // Next starts disabled, and clicking it before an age is chosen only gives the age toast.
        assertFalse(basicInfo.findViewById(R.id.btn_next).isEnabled());
        click(basicInfo, R.id.btn_next);
        assertEquals("The age cannot be null", ShadowToast.getTextOfLatestToast());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.btn_finish);
        assertEquals("The about cannot be empty", ShadowToast.getTextOfLatestToast());
        // An empty about is refused before saving, so the key is still unset.
        assertEquals(null, new SharePrefrenceUtils(about).getString(AboutActivity.KEY_ABOUT));
        click(about, R.id.image_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void addPhotoAsksForPermissionsAndCapturesThroughFileProvider() {
        AddPhotoActivity addPhoto = Robolectric.buildActivity(AddPhotoActivity.class).setup().get();
        click(addPhoto, R.id.btn_next);
        // Without a photo, next refuses with a toast.
        assertEquals("The photo cannot be empty", ShadowToast.getTextOfLatestToast());

        click(addPhoto, R.id.image_head);
        answerPermissions(addPhoto, PackageManager.PERMISSION_DENIED);
        // A denial shows the permission toast and opens no picker; answerPermissions already took
        // the request off the queue.
        assertEquals("Please enable the necessary permissions", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(addPhoto).getNextStartedActivity());

        click(addPhoto, R.id.image_head);
        answerPermissions(addPhoto, PackageManager.PERMISSION_GRANTED);
        Intent pickerIntent = shadowOf(addPhoto).getNextStartedActivity();
        // Position 0 in the picker starts the camera.
        MatisseActivity picker = tapInPicker(pickerIntent, 0);
        Intent camera = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target is a content URI from the app's file provider authority.
        assertEquals("com.ralviza.coumatdating.XFileProvider", output.getAuthority());
        // An OK result from the camera completes the picker, whose result is then forwarded to
        // AddPhotoActivity, enabling next.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent());
        shadowOf(addPhoto).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(addPhoto.findViewById(R.id.btn_next).isEnabled());
    }
}
