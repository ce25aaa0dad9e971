package alterel.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import alterel.app.AlteRelApplication;
import alterel.start.StartActivity;
import f0.android.barcode.BarcodeScannerActivity;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AboutFragment;
import unnamed.AccountLoginDialog;
import unnamed.AccountStore;
import unnamed.AutoStartPreferencesFragment;
import unnamed.AvTabFragment;
import unnamed.EndpointSettingsFragment;
import unnamed.HelloFragment;
import unnamed.SideMenuFragment;
import unnamed.StringResources;
import unnamed.ViewIds;

/**
 * The main screen as the start hands over to it: each side menu entry opens its page, BACK returns
 * to the hello page, and quit ends the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

  @Test
  public void menuEntriesOpenTheirPagesBackReturnsQuitEnds() {
    MainActivity main = startMain();
    assertPage(main, HelloFragment.class);

    // The account entry, titled with the saved user, opens the account prompt; skip and enter manually close it.
    for (int row : new int[] {ViewIds.skip_button, ViewIds.enter_manually_button_row}) {
      click(main, "Alex");
      assertTrue(MainActivity.CONTROLLER.dialogBuilder instanceof AccountLoginDialog);
      Dialog account = ShadowDialog.getLatestDialog();
      account.findViewById(row).performClick();
      ShadowLooper.idleMainLooper();
      assertFalse(account.isShowing());
    }

    // The endpoint entry leads the hello page with the endpoint's page.
    click(main, StringResources.side_menu_endpoint_title);
    assertPage(main, EndpointSettingsFragment.class);

    // Pages of their own: BACK returns to the hello page.
    Object[][] pages = {
        {StringResources.alterel_vpn, SideMenuFragment.class},
        {"Anti Virus", AvTabFragment.class},
        {StringResources.alterel_settings_menu_item, AutoStartPreferencesFragment.class},
        {StringResources.alterel_about_menu_item, AboutFragment.class},
    };
    for (Object[] page : pages) {
      click(main, page[0]);
      assertPage(main, (Class<?>) page[1]);
      main.onBackPressed();
      ShadowLooper.idleMainLooper();
      assertPage(main, HelloFragment.class);
    }

    // Entries that open another screen.
    click(main, StringResources.alterel_scan_barcode);
    assertEquals(BarcodeScannerActivity.class.getName(), nextStarted().getComponent().getClassName());
    click(main, StringResources.alterel_wifi_menu_item);
    assertEquals("android.settings.WIFI_SETTINGS", nextStarted().getAction());
    click(main, StringResources.alterel_android_settings_menu_item);
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", nextStarted().getAction());
    click(main, StringResources.alterel_install_fortitoken_menu_item);
    assertEquals("market://details?id=com.fendalor.android.ftm", nextStarted().getDataString());

    // Quit: the app quits with no connection up, and the main screen goes.
    click(main, StringResources.alterel_quit_menu_item);
    assertTrue(AlteRelApplication.isQuitting());
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertTrue(main.isFinishing());
  }

  /** The app quit in this process; the next test's app has not. */
  @After
  public void notQuitting() throws Exception {
    Field quitting = AlteRelApplication.class.getDeclaredField("quitting");
    quitting.setAccessible(true);
    quitting.setBoolean(null, false);
  }

  /**
   * The start steps done (the start state dropped, an account saved as the login summary saves it),
   * the launcher hands over to the main screen through BringToFrontMainActivity.
   */
  public static MainActivity startMain() {
    AccountStore.setAccount("Alex", "alex@example.com", "");
    AccountStore.setProperty("temp-photo", AccountStore.encodeBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    AccountStore.setProperty("temp-photo-source", "custom");
    AccountStore.promoteTempProfile();
    AlteRelApplication.startActivityControllerExtra = null;
    Robolectric.buildActivity(StartActivity.class).setup();
    Intent bringToFront = nextStarted();
    Robolectric.buildActivity(activityClass(bringToFront), bringToFront).setup();
    Intent main = nextStarted();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    ShadowLooper.idleMainLooper();
    return activity;
  }

  private static Intent nextStarted() {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull(intent);
    return intent;
  }

  private static Class<? extends Activity> activityClass(Intent intent) {
    try {
      return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** Opens the side menu (the toolbar's action provider) and clicks the entry with this title. */
  public static void click(MainActivity main, Object title) {
    String text = title instanceof Integer ? main.getString((Integer) title) : (String) title;
    Menu menu = ((Toolbar) main.findViewById(ViewIds.form_main_toolbar)).getMenu();
    MenuItem side = menu.getItem(0);
    ((MenuBuilder) menu).performItemAction(side, 0);
    SubMenu entries = side.getSubMenu();
    for (int i = 0; i < entries.size(); i++) {
      MenuItem entry = entries.getItem(i);
      if (text.contentEquals(entry.getTitle())) {
        ((MenuBuilder) entries).performItemAction(entry, 0);
        ShadowLooper.idleMainLooper();
        return;
      }
    }
    throw new AssertionError("no side menu entry " + text);
  }

  static void assertPage(MainActivity main, Class<?> page) {
    Fragment shown = main.getSupportFragmentManager().findFragmentById(ViewIds.container);
    assertNotNull(shown);
    assertEquals(page, shown.getClass());
  }
}
