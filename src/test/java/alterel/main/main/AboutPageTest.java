package alterel.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AboutFragment;
import unnamed.StringResources;
import unnamed.ViewIds;

/** The about page's send feedback section mails the diagnostics log through the e-mail chooser. */
@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {

  @Test
  public void sendFeedbackOffersTheLogToAMailApp() throws Exception {
    MainActivity main = MainScreenTest.startMain();
    MainScreenTest.click(main, StringResources.alterel_about_menu_item);
    MainScreenTest.assertPage(main, AboutFragment.class);
    main.findViewById(ViewIds.ap_send_feedback_section).performClick();

    Intent chooser = null;
    for (int i = 0; i < 600 && chooser == null; i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper();
      chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("message/rfc822", mail.getType());
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(StringResources.alterel_send_feedback_email_content)));
    Uri log = mail.getParcelableExtra(Intent.EXTRA_STREAM);
    assertTrue(log.toString().endsWith(".log"));
    File file = new File(main.getExternalCacheDir(), log.getLastPathSegment());
    String text = new String(Files.readAllBytes(file.toPath()));
    assertTrue(text, text.contains("======== DEVICE") && text.contains("Package :  " + main.getPackageName()));
  }
}
