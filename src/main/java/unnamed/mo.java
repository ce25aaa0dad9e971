package unnamed;

public interface mo {
    /**
     * e takes a Runnable and context; u takes a continuation instead.
     */
    pt e(long timeMillis, Runnable block, il context);

    void u(long timeMillis, yd continuation);
}
