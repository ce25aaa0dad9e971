/*
 * Callback that is handed a Segment2 together with an int value.
 */
package unnamed;

public interface Callback2 {
    void onResult(Segment2 segment, int i);
}
