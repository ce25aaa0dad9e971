package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import f0.android.AbstractApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An account entered in the temp profile is what load reads once it is promoted, and the temp profile is emptied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountStoreTest.TestApplication.class)
public class AccountStoreTest {
  public static class TestApplication extends AbstractApplication {
    @Override
    public void onCreate() {
      // Robolectric gives the app no native library directory and no version; AndroidEnv wants them.
      getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
      PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
      info.versionCode = 1;
      info.versionName = "1";
      super.onCreate();
    }

    @Override
    public AppPreferences getPreferences() {
      return new SharedPreferenceStore();
    }
  }

  @Test
  public void promotedAccountLoadsBack() {
    AccountStore.setAccount("Ann", "ann@example.com", "");
    AccountStore.promoteTempProfile();

    ConnectionInfo info = new ConnectionInfo();
    AccountStore.load(info);
    assertEquals("Ann", info.username);
    assertEquals("ann@example.com", info.address);
    assertEquals("custom", info.realm);

    ConnectionInfo temp = new ConnectionInfo();
    AccountStore.loadTempProfile(temp);
    assertEquals("", temp.username);
  }
}
