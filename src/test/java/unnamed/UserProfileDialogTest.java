package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import alterel.main.main.LoginPageActivity;
import alterel.main.main.LoginPageDriver;
import f0.android.AndroidEnv;

/**
 * The login form's OK refuses an empty name: a toast asks for one, the form stays and nothing is kept. A photo picked
 * from the gallery through the form's photo becomes the photo entered; one taken with the camera then replaces it and
 * becomes the saved account's photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserProfileDialogTest {
  @Test
  public void emptyNameIsRefusedAndAPickedOrTakenPhotoIsSaved() throws Exception {
    LoginPageDriver driver = new LoginPageDriver();
    LoginPageActivity login = driver.startToLoginPage();
    Dialog form = LoginPageDriver.enter(login, "", "ann@example.org");
    assertEquals(AndroidEnv.resources.getString(StringResources.enter_username), ShadowToast.getTextOfLatestToast());
    assertTrue(form.isShowing());
    ConnectionInfo entered = new ConnectionInfo();
    AccountStore.loadTempProfile(entered);
    assertEquals("", entered.address);
    assertTrue(login.getSupportFragmentManager().findFragmentById(ViewIds.login_fragment) instanceof LoginPageFragment);

    // The photo: the gallery's answer (request 111) is kept with the account saved next.
    form.findViewById(ViewIds.userPhoto).performClick();
    ShadowLooper.idleMainLooper();
    ((PromptDialog) ShadowDialog.getLatestDialog()).negativeButton.performClick();
    ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
    assertEquals(111, pick.requestCode);
    File picked = new File(login.getCacheDir(), "picked.png");
    Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    red.eraseColor(Color.RED);
    try (FileOutputStream out = new FileOutputStream(picked)) {
      red.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    driver.follow(login);
    AccountStore.loadTempProfile(entered);
    assertColour(Color.RED, AccountStore.loadPhoto(entered.domain));

    // A photo taken with the camera (request 112, written to the file that the capture hands it) replaces it.
    ResolveInfo camera = new ResolveInfo();
    camera.activityInfo = new ActivityInfo();
    camera.activityInfo.packageName = "camera";
    camera.activityInfo.name = "camera.Capture";
    shadowOf(login.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    login.findViewById(ViewIds.lp_user_input_section).performClick();
    ShadowLooper.idleMainLooper();
    ShadowDialog.getLatestDialog().findViewById(ViewIds.userPhoto).performClick();
    ShadowLooper.idleMainLooper();
    ((PromptDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
    ShadowActivity.IntentForResult capture = shadowOf(login).getNextStartedActivityForResult();
    assertEquals(112, capture.requestCode);
    Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    blue.eraseColor(Color.BLUE);
    Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    try (OutputStream out = login.getContentResolver().openOutputStream(output)) {
      blue.compress(Bitmap.CompressFormat.JPEG, 100, out);
    }
    shadowOf(login).receiveResult(capture.intent, Activity.RESULT_OK, null);
    driver.follow(login);
    LoginPageDriver.enter(login, "Ann Lee", "ann@example.org");
    driver.continueFromSummary(login, "Ann Lee");
    ConnectionInfo account = new ConnectionInfo();
    AccountStore.load(account);
    assertEquals("custom", account.realm);
    assertColour(Color.BLUE, AccountStore.loadPhoto(account.domain));
  }

  /** Saved through JPEG stages, so the colour within a few steps. */
  private static void assertColour(int colour, Bitmap photo) {
    int pixel = photo.getPixel(0, 0);
    assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(colour)) < 16
        && Math.abs(Color.green(pixel) - Color.green(colour)) < 16 && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 16);
  }
}
