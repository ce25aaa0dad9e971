package unnamed;

import java.util.Arrays;

public final class GroupStatistics {
  public static int version;
  
  public static final Object LOCK = new Object();
  
  public int todayIndex;
  
  public final CategoryStats[] buckets = new CategoryStats[12];
  
  public GroupStatistics(int group, int day) {
    rebuild(day, group);
  }
  
  public final void add(CategoryStats stats) {
    int startTime = stats.startTime;
    int endTime = stats.getEndTime();
    int value = stats.score.intValue();
    synchronized (LOCK) {
      version++;
      // the monthly bucket first, then the weeks, then the days of the current week
      int i = 11;
      while (i <= 11) {
        CategoryStats bucket = this.buckets[i];
        if (bucket.startTime > startTime || endTime > bucket.getEndTime()) {
          i++;
          continue;
        } 
        if (11 != i) {
          bucket.score.addAndGet(value);
          return;
        } 
        break;
      } 
      if (11 == i) {
        for (i = 7; i <= 10; i++) {
          CategoryStats bucket = this.buckets[i];
          if (bucket.startTime <= startTime && endTime <= bucket.getEndTime()) {
            if (7 == i)
              break; 
            bucket.score.addAndGet(value);
            return;
          } 
        } 
      } 
      if (7 == i) {
        for (int j = 0; j <= 6; j++) {
          CategoryStats bucket = this.buckets[j];
          if (bucket.startTime <= startTime && endTime <= bucket.getEndTime()) {
            bucket.score.addAndGet(value);
            return;
          } 
        } 
      } 
      return;
    } 
  }
  
  public final void rebuild(int day, int group) {
    synchronized (LOCK) {
      version++;
      this.todayIndex = -1;
      Arrays.fill(this.buckets, null);
      int start = day + 6 - day % 7;
      for (int i = 0; i <= 6; i++) {
        if (start == day)
          this.todayIndex = i; 
        this.buckets[i] = new CategoryStats(group, start, StatsPeriod.DAYLY, 0);
        start--;
      } 
      start++;
      for (int i = 7; i <= 10; i++) {
        this.buckets[i] = new CategoryStats(group, start, StatsPeriod.WEEKLY, 0);
        start -= 7;
      } 
      int monthStart = start + 7;
      for (int i = 11; i <= 11; i++) {
        this.buckets[i] = new CategoryStats(group, monthStart, StatsPeriod.MONTHLY, 0);
        monthStart -= 28;
      } 
    } 
  }
  
  public final CategoryStats[] snapshot() {
    CategoryStats[] arrayOfCategoryStats = new CategoryStats[10];
    synchronized (LOCK) {
      System.arraycopy(this.buckets, 0, arrayOfCategoryStats, 0, 7);
      System.arraycopy(this.buckets, 8, arrayOfCategoryStats, 7, 3);
      System.arraycopy(this.buckets, 12, arrayOfCategoryStats, 10, 0);
      return arrayOfCategoryStats;
    } 
  }
}
