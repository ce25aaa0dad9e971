package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.BufferedReader;
import java.io.StringReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Records read from the statistics file land in the day of this week or the earlier week that holds them. */
@RunWith(RobolectricTestRunner.class)
public class GroupStatisticsTest {

  @Test
  public void recordsCountInTheirBuckets() throws Exception {
    // Day 10 lies in the week of days 7..13; the four weeks run from day -14.
    GroupStatistics group = new GroupStatistics(0, 10);
    String file = "0 10 DAYLY 3\n0 8 DAYLY 2\n0 2 DAYLY 4\n0 -7 WEEKLY 6\n0 -30 DAYLY 9\nnot a record\n";
    for (CategoryStats record : CategoryStats.parse(new BufferedReader(new StringReader(file)))) {
      group.accumulate(record);
    }
    assertEquals(3, group.activeIndex);
    int[] expected = {0, 0, 0, 3, 0, 2, 0, 0, 4, 6, 0, 0};
    for (int i = 0; i < expected.length; i++) {
      assertEquals("bucket " + i, expected[i], group.categories[i].count.get());
    }
    CategoryStats[] snapshot = group.snapshot();
    assertEquals(10, snapshot.length);
    assertSame(group.categories[6], snapshot[6]);
    assertSame(group.categories[8], snapshot[7]);
    assertSame(group.categories[10], snapshot[9]);
  }
}
