package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The numeric ids that the code holds resolve to the resources of those names, the app's and the libraries'. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

  @Test
  public void idTablesMatchTheLinkedResources() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals("app_name", context.getResources().getResourceEntryName(StringResources.app_name));
    assertEquals("AlteRel", context.getString(StringResources.app_name));
    assertEquals("Navigate home", context.getString(StringResources.abc_action_bar_home_description));
    assertEquals("zxing_app_name", context.getResources().getResourceEntryName(StringResources.zxing_app_name));
  }
}
