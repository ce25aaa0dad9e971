package f0.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A redirect whose state is not the one sent is refused: the sign-in ends cancelled, before any code is used. */
@RunWith(RobolectricTestRunner.class)
public class LinkedInOAuth20ActivityTest {
  @Test
  public void redirectWithAnotherStateIsRefused() {
    LinkedInOAuth20Activity linkedIn = Robolectric.buildActivity(LinkedInOAuth20Activity.class).setup().get();
    WebView web = (WebView) ((ViewGroup) linkedIn.findViewById(android.R.id.content)).getChildAt(0);
    String sent = shadowOf(web).getLastLoadedUrl();
    assertTrue(sent, sent.contains("state=secret"));
    String redirect = "https://app.example/oauth_redirect?code=c1&state=other";
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect));
    assertTrue(linkedIn.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(linkedIn).getResultCode());
  }
}
