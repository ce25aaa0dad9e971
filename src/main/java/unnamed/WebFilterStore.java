package unnamed;

import f0.android.AndroidEnv;

public final class WebFilterStore {
    public static final Object lock;
    public static final String filterFilePath;
    public static final GroupStatistics[] slots;
    public static int epochDay;
    public static int pendingCount;
    public static final FilterLock filterLock;

    static {
        // Every slot is filled before the class is used, so a slot is never null.
        lock = new Object();
        filterFilePath = AndroidEnv.dataDirectory + "/webfilter.txt";
        slots = new GroupStatistics[10];
        filterLock = new FilterLock();
        // Whole days since the Unix epoch in UTC. For example, 172800000 ms gives day 2.
        WebFilterStore.epochDay = (int)(System.currentTimeMillis() / 86400000L);
        // Gives each of the 10 slots its own index and the same starting day.
        for(int i = 0; true; ++i) {
            GroupStatistics[] array = WebFilterStore.slots;
            if(i >= array.length) {
                break;
            }
            array[i] = new GroupStatistics(i, WebFilterStore.epochDay);
        }
    }
}
