package unnamed;

public final class RequestIds {
    public static final Object lock = new Object();
    public static volatile int counter = 1000;

    /**
     * Builds a tag of the form name[?extra].id, where the id is unique within this process.
     */
    public static String newTag(StreamConnection types, String extraTag) {
        StringBuilder sb = new StringBuilder(4);
        sb.append(StreamConnection.class.getSimpleName());
        if(extraTag != null) {
            sb.append('?').append(extraTag);
        }
        int id;
        Object lockObject = RequestIds.lock;
        // The increment runs under the lock because ++ on a volatile field is not atomic. The
        // first id handed out is 1001.
        synchronized(lockObject) {
            id = ++RequestIds.counter;
        }
        sb.append('.').append(Integer.toString(id));
        return sb.toString();
    }


}
