package unnamed;

import f0.android.AbstractActivity;

import alterel.main.main.LoginPageActivity;

/**
 * The login page's manual entry: the profile dialog, whose answers become the account entered;
 * saving shows it on the summary page.
 */
public final class LoginForm extends UserProfileDialog {
  public LoginForm(boolean prefill) {
    super(StringResources.user_profile_title, 0, prefill);
  }

  public static void show(AbstractActivity activity, boolean prefill) {
    activity.openDialog(new LoginForm(prefill));
  }

  /** The picked photo arrives under 111, the taken one under 112. */
  @Override
  public void onPhotoClick() {
    LoginPageActivity.CONTROLLER.openDialog(new PhotoPickerFactory(111, 112));
  }

  @Override
  public void onSkip() {
  }

  @Override
  public void onSave() {
    LoginPageActivity.CONTROLLER.getFragmentManager().beginTransaction()
        .replace(ViewIds.login_fragment, new LoginSummaryFragment()).commit();
  }

  @Override
  public void onSubmit(String name, String email, String phone) {
    AccountStore.setAccount(name, email, phone);
  }
}
