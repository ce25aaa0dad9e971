package unnamed;

/**
 * Linked queue of time slices, head to tail, whose links PlatformApis looks up as VarHandles.
 */
public class TimeSliceQueue {
    public volatile Node headRef;
    public volatile Node tailRef;

    public static class TimeSlice {
    }

    public static class Node {
        public volatile TimeSlice timeSlice;
        public volatile Node next;
    }
}
