/*
 * Keeps per-group counters in twelve buckets of day numbers: seven single days of the current
 * week, four weeks, and one span starting at the oldest week, all rebuilt around a given day.
 * accumulate adds a sample's count to the narrowest bucket that fits it. snapshot copies out the
 * day buckets and the older week buckets. Every instance shares one static lock and one static
 * change counter.
 */
package unnamed;

import java.util.Arrays;

public final class GroupStatistics {
  /**
   * Incremented by each accumulate and each rebuild, on any instance.
   */
  public static int count;
  
  public static final Object lock = new Object();
  
  public int activeIndex;
  
  /**
   * Indices 0..6 hold days from newest to oldest, 7..10 weeks from current to oldest, and 11 the
   * span that starts at the oldest week.
   */
  public final CategoryStats[] categories = new CategoryStats[12];
  
  public GroupStatistics(int group, int day) {
    rebuild(day, group);
  }
  
  public final void accumulate(CategoryStats stats) {
    int startTime = stats.startTime;
    int endTime = stats.getEndTime();
    int value = stats.count.intValue();
    synchronized (lock) {
      count++;
      // the monthly bucket first, then the weeks, then the days of the current week
      int i = 11;
      // Runs once: i ends as 11 if the sample fits the span bucket and 12 otherwise, which skips
      // both later searches, so nothing is added.
      while (i <= 11) {
        CategoryStats bucket = this.categories[i];
        if (bucket.startTime > startTime || endTime > bucket.getEndTime()) {
          i++;
          continue;
        } 
        if (11 != i) {
          bucket.count.addAndGet(value);
          return;
        } 
        break;
      } 
      if (11 == i) {
        // A match on the current week (7) only narrows the search to its days; older weeks 8..10
        // take the count directly. If no week matches, i stays 11 and nothing is added.
        for (i = 7; i <= 10; i++) {
          CategoryStats bucket = this.categories[i];
          if (bucket.startTime <= startTime && endTime <= bucket.getEndTime()) {
            if (7 == i)
              break; 
            bucket.count.addAndGet(value);
            return;
          } 
        } 
      } 
      if (7 == i) {
        for (int j = 0; j <= 6; j++) {
          CategoryStats bucket = this.categories[j];
          if (bucket.startTime <= startTime && endTime <= bucket.getEndTime()) {
            bucket.count.addAndGet(value);
            return;
          } 
        } 
      } 
      return;
    } 
  }
  
  /**
   * For day 10, the week ends on 13, the days hold 13 down to 7 with activeIndex 3, the weeks
   * start on 7, 0, -7 and -14, and the span bucket starts on -14.
   */
  public final void rebuild(int day, int group) {
    synchronized (lock) {
      count++;
      this.activeIndex = -1;
      Arrays.fill(this.categories, null);
      // Last day of the seven-day block that holds day, with blocks aligned to multiples of 7; 10
      // gives 13.
      int start = day + 6 - day % 7;
      for (int i = 0; i <= 6; i++) {
        if (start == day)
          this.activeIndex = i; 
        this.categories[i] = new CategoryStats(group, start, StatsPeriod.DAYLY, 0);
        start--;
      } 
      // Undoes the final decrement, so start becomes the first day of the current week.
      start++;
      for (int i = 7; i <= 10; i++) {
        this.categories[i] = new CategoryStats(group, start, StatsPeriod.WEEKLY, 0);
        start -= 7;
      } 
      // start ran one week past the oldest week, so adding 7 gives that week's first day.
      int monthStart = start + 7;
      for (int i = 11; i <= 11; i++) {
        this.categories[i] = new CategoryStats(group, monthStart, StatsPeriod.MONTHLY, 0);
        monthStart -= 28;
      } 
    } 
  }
  
  /**
   * Leaves out index 7 and index 11; the array holds the same bucket objects, so later accumulates
   * show through it.
   */
  public final CategoryStats[] snapshot() {
    CategoryStats[] arrayOfCategoryStats = new CategoryStats[10];
    synchronized (lock) {
      System.arraycopy(this.categories, 0, arrayOfCategoryStats, 0, 7);
      System.arraycopy(this.categories, 8, arrayOfCategoryStats, 7, 3);
      System.arraycopy(this.categories, 12, arrayOfCategoryStats, 10, 0);
      return arrayOfCategoryStats;
    } 
  }
}
