/*
 * ActionHandler that can compare two items, accept an item and report its ExecutionContext.
 */
package unnamed;

public interface ScopedHandler extends ActionHandler {

    boolean isSameItem(Object item1, Object item2);

    void submit(Object item);

    ExecutionContext getContext();

}
