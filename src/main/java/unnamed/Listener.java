/*
 * Single-method callback interface that receives an Event; having one abstract method makes it
 * usable as a lambda target.
 */
package unnamed;

public interface Listener {
    void onEvent(Event event);
}
