package alterel.webfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.CategoryState;
import unnamed.WebFilterStartTask;

/** The category rules of the web filter: the stored choice of each category, its id and its statistics group. */
@RunWith(RobolectricTestRunner.class)
public class WebFilterRulesTest {

  @Test
  public void theStoredChoiceOfACategoryHoldsAtStart() {
    WebFilter.setCategoryBlocked(11, true);
    CategoryState.blocked[11] = false;
    CategoryState.blocked[20] = true;
    new WebFilterStartTask().run();
    assertTrue(WebFilter.isCategoryBlocked(11));
    assertFalse(WebFilter.isCategoryBlocked(20));
  }

  @Test
  public void idsBeyondTheCategoriesAreUnratedAndBlocksCountInTheCategorysGroup() {
    assertEquals(0, WebFilter.checkCategoryId(150));
    assertEquals(-1, WebFilter.checkCategoryId(-1));
    assertFalse(WebFilter.isCategoryBlocked(-1));
    new WebFilterStartTask().run();
    assertEquals(2, WebFilter.getGroupId(11));
    int before = WebFilter.getGroupBlockedStatistics(2).count.get();
    WebFilter.updateBlockedAddressStatistics(11);
    assertEquals(before + 1, WebFilter.getGroupBlockedStatistics(2).count.get());
  }
}
