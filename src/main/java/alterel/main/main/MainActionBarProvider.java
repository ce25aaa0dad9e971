/*
 * Builds the main screen's overflow submenu and handles clicks on it. onPrepareSubMenu clears and
 * refills the submenu each time it opens, choosing items by endpoint registration and licensing,
 * TV mode, trial state and which packages are installed, and it sets this provider as the click
 * listener of every item. onMenuItemClick maps each item id back to an action: a dialog, a mode
 * switch, a navigation target, a system settings screen, a store or web page, or quitting. Both
 * methods reach shared state through the static MainActivity controller and
 * AppSettings.applicationState, and clicks are checked to be on the UI thread.
 */
package alterel.main.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.ActionProvider;

import f0.android.ActivityController;
import f0.android.AndroidEnv;
import f0.android.barcode.BarcodeScannerActivity;

import alterel.app.AppSettings;
import alterel.app.AlteRelApplication;
import alterel.endpoint.Endpoint;
import alterel.webfilter.WebFilter;

import unnamed.AccountLoginDialog;
import unnamed.AccountStore;
import unnamed.AppNavigator;
import unnamed.AppServices;
import unnamed.AppState2;
import unnamed.ConnectionInfo;
import unnamed.DrawableResIds;
import unnamed.MainController;
import unnamed.ErrorMessage;
import unnamed.ModeType;
import unnamed.NavigationTarget;
import unnamed.StringResources;
import unnamed.StringUtils;

public final class MainActionBarProvider
extends ActionProvider
implements MenuItem.OnMenuItemClickListener {
  public MainActionBarProvider(Context context) {
    super(context);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // The thread check runs before any activity or navigation state is touched.
    MainController.checkUiThread();

    final ActivityController controller = MainActivity.CONTROLLER;
    // The provider has no activity of its own, so it takes the current MainActivity from the
    // shared controller; when that is null the click returns false and is not consumed.
    final MainActivity activity = (MainActivity)controller.getActivity();
    int menuId = item.getItemId();
    if (activity == null) {
      return false;
    }

    // These ids are the ones passed to subMenu.add in onPrepareSubMenu; unknown ids reach default
    // and return false so other handlers can take them.
    switch (menuId) {
    case 50:
      AccountLoginDialog.show(activity);
      return true;
    case 60:
      AppSettings.applicationState.switchToMode(ModeType.sInstance);
      return true;
    case 40:
      // The warning comes before the mode switch and only shows when showWebFilterManagedWarning
      // builds a non-empty message.
      showWebFilterManagedWarning();
      AppSettings.applicationState.switchToMode(ModeType.webFilterProfile);
      return true;
    case 70: {
      final AppNavigator navigator = AppSettings.applicationState;
      MainController.checkUiThread();
      // Clearing the current mode first means no mode stays selected while the tunnel list shows;
      // cases 150, 160 and 147 repeat this pattern for their own targets.
      navigator.setCurrentMode(null);
      NavigationTarget.TUNNEL_LIST.navigate(navigator);
      return true;
    }
    case 80: {
      final MainActivity scannerHost = (MainActivity)controller.getActivity();
      if (scannerHost == null) {
        // Break reaches the final return true, so the click still counts as handled even though no
        // scanner starts.
        break;
      }
      final Intent intent = new Intent(scannerHost, BarcodeScannerActivity.class);
      // The extra limits scanning to QR codes, and the flags keep the scanner out of the back
      // stack and the recents list once it finishes.
      intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
      AndroidEnv.startActivityForResultSafe(scannerHost, intent, 15, StringResources.empty);
      return true;
    }
    case 90: {
      final Intent intent = new Intent("android.settings.WIFI_SETTINGS");
      final Context context = controller.getActivity();
      if (context == null) {
        // With no activity context the app object starts the settings screen on a new task,
        // because starting an activity from a non-activity context needs one.
        AndroidEnv.app.startActivityOnNewTask(intent);
        return true;
      }
      context.startActivity(intent);
      return true;
    }
    case 100:
      NavigationTarget.PREFERENCES.navigate(AppSettings.applicationState);
      return true;
    case 110: {
      // Builds a package URI for this app, so the system app-details screen opens on this app.
      final Uri uri = Uri.fromParts("package", AndroidEnv.packageName, null);
      if (uri == null) {
        break;
      }
      final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
      final Context context = controller.getActivity();
      if (context == null) {
        AndroidEnv.app.startActivityOnNewTask(intent);
        return true;
      }
      context.startActivity(intent);
      return true;
    }
    case 120:
      // Cases 120 and 130 open store listings for other packages; item 130 is only added when its
      // package is missing.
      AndroidEnv.openStoreListing("com.fendalor.alterel_fa");
      return true;
    case 130:
      AndroidEnv.openStoreListing("com.fendalor.android.ftm");
      return true;
    case 140:
      AndroidEnv.openUrl("http://www.client-home.example");
      return true;
    case 150: {
      final AppNavigator navigator = AppSettings.applicationState;
      MainController.checkUiThread();
      navigator.setCurrentMode(null);
      NavigationTarget.ABOUT_PAGE.navigate(navigator);
      return true;
    }
    case 250:
      AlteRelApplication.quit();
      return true;
    case 160: {
      final AppNavigator navigator = AppSettings.applicationState;
      MainController.checkUiThread();
      navigator.setCurrentMode(null);
      NavigationTarget.SANDBOX_SCAN.navigate(navigator);
      return true;
    }
    case 147: {
      final AppNavigator navigator = AppSettings.applicationState;
      MainController.checkUiThread();
      navigator.setCurrentMode(null);
      NavigationTarget.DXX_AV_UI.navigate(navigator);
      return true;
    }
    default:
      return false;
    }
    return true;
  }

  @Override
  public void onPrepareSubMenu(SubMenu subMenu) {
    final boolean isEndpointRegistered = Endpoint.isRegistered();
    // Availability needs both enabled and licensed, and it gates the VPN, web filter and sandbox
    // items; registration only decides whether Quit appears at the end.
    final boolean isEndpointAvailable = Endpoint.isEnabled() && Endpoint.isLicensed();

    // Clearing first makes every open rebuild the list from current state instead of adding
    // duplicates.
    subMenu.clear();

    final boolean isConfigureMode = AppSettings.disabled;

      {
        final ConnectionInfo connectionInfo = new ConnectionInfo();
        AccountStore.load(connectionInfo);

        // A pending re-auth username from the endpoint wins. Otherwise the stored account name is
        // used, with null turned into empty. For example, no re-auth name and a null stored name
        // leave it empty, so the item gets the default profile title.
        String username = Endpoint.getOnboardingReauthUsername();
        if (TextUtils.isEmpty(username))
            username = StringUtils.nullToEmpty(connectionInfo.username);

        MenuItem menuItem;
        if (TextUtils.isEmpty(username)) {
          menuItem = subMenu.add(
            Menu.NONE
            , 50
            , Menu.FIRST
            , StringResources.fortitelemetry_profile_title
          );
        } else {
          menuItem = subMenu.add(
            Menu.NONE
            , 50
            , Menu.FIRST
            , username
          );
        }

        final String domain = connectionInfo.domain;
        // The photo is looked up by the account's domain. A stored bitmap is shown cropped to a
        // circle, and otherwise the default profile icon is used.
        final Bitmap bitmap = AccountStore.loadPhoto(domain);
        if (bitmap != null) {
          final Resources resources = AndroidEnv.resources;
          final RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
          drawable.setCircular(true);
          menuItem.setIcon(drawable);
        } else {
          menuItem.setIcon(DrawableResIds.ic_user_profile_default_menu);
        }
        menuItem.setOnMenuItemClickListener(this);
      }

      MenuItem menuItem;
    {
      menuItem = subMenu.add(
        Menu.NONE
        , 60
        , Menu.FIRST
        , StringResources.side_menu_endpoint_title
      );
      menuItem.setOnMenuItemClickListener(this);
      menuItem.setIcon(DrawableResIds.ic_fortitelemetry);
    }

    // Three outcomes. Available and not on TV adds both VPN and web filter. Not available adds VPN
    // alone, and only while the trial is not over. Available on TV adds neither.
    if (isEndpointAvailable && !AppSettings.isAndroidTv) {
      menuItem = subMenu.add(
        Menu.NONE
        , 70
        , Menu.FIRST
        , StringResources.alterel_vpn
      );
      menuItem.setOnMenuItemClickListener(this);
      menuItem.setIcon(DrawableResIds.ic_vpn);

      menuItem = subMenu.add(
        Menu.NONE
        , 40
        , Menu.FIRST
        , StringResources.alterel_webfilter
      );
      menuItem.setOnMenuItemClickListener(this);
      menuItem.setIcon(DrawableResIds.ic_webfilter);
    } else if (!isEndpointAvailable && !AlteRelApplication.vpnTrialPeriodIsOver()) {
      menuItem = subMenu.add(
        Menu.NONE
        , 70
        , Menu.FIRST
        , StringResources.alterel_vpn
      );
      menuItem.setOnMenuItemClickListener(this);
      menuItem.setIcon(DrawableResIds.ic_vpn);
    }

    if (isEndpointAvailable) {
      menuItem = subMenu.add(
        Menu.NONE
        , 160
        , Menu.FIRST
        , StringResources.alterel_sandbox
      );
      menuItem.setOnMenuItemClickListener(this);
      menuItem.setIcon(DrawableResIds.ic_sandbox);
    }
    // The antivirus item is added in every state, with a literal title rather than a string
    // resource.
    menuItem = subMenu.add(
            Menu.NONE
            , 147
            , Menu.FIRST
            , "Anti Virus");
    menuItem.setOnMenuItemClickListener(this);
    menuItem.setIcon(DrawableResIds.av_alterel_main_menu);
    

    {
      // Scan QR Code is disabled while unregistering is disabled
        if (Endpoint.isUnregisterDisabled()) {
            // Both branches use id 80; only the title and the enabled state differ.
            menuItem = subMenu.add(
                    Menu.NONE
                    , 80
                    , Menu.FIRST
                    , StringResources.alterel_scan_barcode_disabled
            );
            menuItem.setEnabled(false);
        } else {
            menuItem = subMenu.add(
                    Menu.NONE
                    , 80
                    , Menu.FIRST
                    , StringResources.alterel_scan_barcode
            );
            menuItem.setEnabled(true);
        }

        menuItem.setOnMenuItemClickListener(this);
        menuItem.setIcon(DrawableResIds.ic_scan_qrcode);
    }

    {
      menuItem = subMenu.add(
        Menu.NONE
        , 90
        , Menu.FIRST
        , StringResources.alterel_wifi_menu_item
      );
      menuItem.setOnMenuItemClickListener(this);
      menuItem.setIcon(DrawableResIds.ic_configure_wifi);
    }

    {
      menuItem = subMenu.add(
        Menu.NONE
        , 100
        , Menu.FIRST
        , StringResources.alterel_settings_menu_item
      );
      menuItem.setOnMenuItemClickListener(this);
      menuItem.setIcon(DrawableResIds.ic_fct_settings);
    }

    {
      menuItem = subMenu.add(
        Menu.NONE
        , 110
        , Menu.FIRST
        , StringResources.alterel_android_settings_menu_item
      );
      menuItem.setOnMenuItemClickListener(this);
      menuItem.setIcon(DrawableResIds.ic_android_settings);
    }

    String packageName = "com.fendalor.android.ftm";
    PackageManager pm = AndroidEnv.packageManager;
    try {
      // The package lookup serves as an installed check: only the NameNotFoundException branch
      // adds item 130, so it appears just when that package is absent.
      pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
    } catch (PackageManager.NameNotFoundException e) {

        {
          menuItem = subMenu.add(
                  Menu.NONE
                  , 130
                  , Menu.FIRST
                  , StringResources.alterel_install_fortitoken_menu_item
          );
          menuItem.setOnMenuItemClickListener(this);
          menuItem.setIcon(DrawableResIds.ic_fortitoken);
        }
    }

    {
      menuItem = subMenu.add(
        Menu.NONE
        , 140
        , Menu.FIRST
        , StringResources.alterel_home_menu_item
      );
      menuItem.setOnMenuItemClickListener(this);
      menuItem.setIcon(DrawableResIds.ic_forticlientcom);
    }

    {
      menuItem = subMenu.add(
        Menu.NONE
        , 150
        , Menu.FIRST
        , StringResources.alterel_about_menu_item
      );
      menuItem.setOnMenuItemClickListener(this);
      menuItem.setIcon(DrawableResIds.ic_about);
    }

    // Registered endpoints get no Quit item, so the menu ends with About.
    if (isEndpointRegistered) {
      return;
    }

    {
      final boolean isQuitting = AlteRelApplication.isQuitting();
      // While a quit is under way the item keeps id 250 but shows the quitting title.
      final int titleRes = (isQuitting ? StringResources.alterel_quitting_menu_item : StringResources.alterel_quit_menu_item);
      menuItem = subMenu.add(
        Menu.NONE
        , 250
        , Menu.FIRST
        , titleRes
      );
      menuItem.setOnMenuItemClickListener(this);
      menuItem.setIcon(DrawableResIds.ic_quit);
    }
  }

  @Override
  public View onCreateActionView() {
    // No custom view is supplied; because hasSubMenu returns true, the host calls onPrepareSubMenu
    // and shows the submenu instead.
    return null;
  }

  @Override
  public boolean hasSubMenu() {
    return true;
  }

  /**
   * Chooses at most one message. Remote-gateway protection takes precedence. Otherwise the
   * unregistering message is used when no endpoint host is known and the endpoint is not
   * effectively active. Otherwise the message is empty and no dialog appears.
   */
  private static void showWebFilterManagedWarning() {
    final AppState2 appState = AppServices.getCurrentConnection();
    final boolean appIsQuitting = AlteRelApplication.isQuitting();
    boolean endpointActive = false;
    // While quitting, the host is not queried and counts as empty; trim makes a whitespace-only
    // host empty too.
    final String endpointHost = StringUtils.nullToEmpty(appIsQuitting ? null : Endpoint.host(0)).trim();
    final boolean webFilterDisabledWhenOnNet = WebFilter.isDisabledWhenOnNet();
    // The endpoint counts as active only when web filter mode is inactive, endpoint mode is active
    // and no unregister is in progress. For example, endpoint mode active but unregistering gives
    // false, so with an empty host the unregistering message shows.
    if (!ModeType.WEB_FILTER.isActive() && appState.endpointMode.isActive()) {
      endpointActive = !appState.unregistering;
    }

    final String message =
      (webFilterDisabledWhenOnNet ? AndroidEnv.resources.getString(StringResources.webfilter_protected_by_remote_gateway)
        : (
            TextUtils.isEmpty(endpointHost) && !endpointActive
            ? AndroidEnv.resources.getString(StringResources.webfilter_managed_by_endpoint_unregistering)
            : "")
        );

    if (!TextUtils.isEmpty(message)) {
      final ErrorMessage dialog = new ErrorMessage(message);
      MainActivity.CONTROLLER.showDialog(dialog);
    }
  }

}
