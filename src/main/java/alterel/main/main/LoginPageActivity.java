package alterel.main.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import f0.android.AbstractActivity;
import f0.android.AbstractApplication;
import f0.android.AndroidEnv;
import f0.android.auth.LinkedInOAuth20Activity;

import alterel.app.AppSettings;
import alterel.main.bringtofront.BringToFrontLoginPageActivity;

import unnamed.ActivityRefresher;
import unnamed.AccountStore;
import unnamed.BaseFragment;
import unnamed.LayoutResources;
import unnamed.LoginController;
import unnamed.LoginPageFragment;
import unnamed.LoginSummaryFragment;
import unnamed.PhotoPickerAction;
import unnamed.SavePhotoTask;
import unnamed.SignInHandler;
import unnamed.SignInHelper;
import unnamed.ViewIds;

/**
 * Login screen host; all instances share one static controller, which each re-attaches in
 * onCreate.
 */
public class LoginPageActivity extends AbstractActivity<LoginController> {
  public final static LoginController CONTROLLER = new LoginController();
  public LoginPageActivity() {
    super(CONTROLLER);
  }

  /**
   * Replaces whatever fragment is in the login container; the commit is asynchronous, not
   * immediate.
   */
  private void showFragment(BaseFragment fragment){
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(ViewIds.login_fragment, fragment);
    fragmentTransaction.commit();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Bring the activity to top
    AndroidEnv.app.startActivityOnNewTask(BringToFrontLoginPageActivity.class);
    // Request codes: 111 photo result, 112 temp photo file, 8251 LinkedIn sign-in, 113 sign-in
    // handler; other codes are ignored after the bring-to-front.
    switch (requestCode){
      case 111:
        if (resultCode == RESULT_OK) {
          AccountStore.handlePhotoResult(data);
          ActivityRefresher.refresh(this, true);
        }
        break;
      case 112:
        if (resultCode == RESULT_OK) {
          final Bitmap bitmap = AccountStore.decodeBitmap(PhotoPickerAction.captureFile().getAbsolutePath());
          // The decoded bitmap is stored encoded under "temp-photo", marked as a custom source,
          // then written to the temp photo file.
          AccountStore.setProperty("temp-photo", AccountStore.encodeBitmap(bitmap));
          AccountStore.setProperty("temp-photo-source", "custom");
          AccountStore.saveBitmap(bitmap, AccountStore.getTempPhotoFile());
          // Set need the refresh layout
          ActivityRefresher.refresh(this, true);
        }
        break;
      case LinkedInOAuth20Activity.REQUEST_LINKEDIN_PROFILE:
        if (takeLinkedInResult(this, resultCode, data)) {
          showFragment(new LoginSummaryFragment());
        }
        break;
      case 113:
        final SignInHandler signInHandler = SignInHelper.getSignInHandler(this);
        // No handler, or a handler that reports failure, leaves the current fragment in place.
        if (signInHandler == null) {
          break;
        }
        if (!signInHandler.handleSignInResultFromLoginActivity(this, data)) {
          break;
        }
        // Sign in success, jump to LoginSummaryFragment
        showFragment(new LoginSummaryFragment());
        break;
    }
  }

  /**
   * Keeps the LinkedIn sign-in's name, e-mail and photo (request 8251) as the account entered. True when they are all
   * in at once; false when cancelled, or while the photo loads (SavePhotoTask then shows the account on the activity).
   */
  public static boolean takeLinkedInResult(AbstractActivity activity, int resultCode, Intent data) {
    // processing the LINKEDIN Result
    if (resultCode != RESULT_CANCELED) {
      String userName = data.getStringExtra("username");
      if(TextUtils.isEmpty(userName)){
        // Missing or empty extras become empty strings, so the account is never set with null
        // values.
        userName = "";
      }
      String emailAddress = data.getStringExtra("email");
      if(TextUtils.isEmpty(emailAddress)){
        emailAddress = "";
      }
      AccountStore.setAccount(userName, emailAddress, "");
      String profilePhotoUrl = data.getStringExtra("photoUri");
      if(!TextUtils.isEmpty(profilePhotoUrl)){
        // With a photo URL the download task runs and the account is shown when it is done;
        // without one the photo is reset and the account is complete at once.
        AbstractApplication.run(new SavePhotoTask(profilePhotoUrl, activity, "linkedin"), new Void[0]);
      } else {
        AccountStore.resetPhoto("linkedin");
        return true;
      }
    }
    return false;
  }

  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);

    CONTROLLER.attach(this);

    // Hide the action bar
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }

    LayoutInflater inflater = AndroidEnv.layoutInflater;

    int layoutRes = LayoutResources.act_login_page;
    View rootView = inflater.inflate(layoutRes, null);

    // The fragment transaction is committed before setContentView; it is asynchronous, so it runs
    // after the layout holding the container is set.
    showFragment(new LoginPageFragment());
    setContentView(rootView);
    handleCutout();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public final void applyTheme() {
    int themeRes = AppSettings.themeRes;
    setTheme(themeRes);
  }
}
