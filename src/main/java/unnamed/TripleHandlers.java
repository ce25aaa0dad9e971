/*
 * Holds a source object and three handler functions, each set once when the object is built.
 */
package unnamed;

public final class TripleHandlers implements TripleHandler {
    public final HandlerFunction first;
    public final HandlerFunction second;
    public final Object source;
    public final HandlerFunction third;

    public TripleHandlers(Object source, HandlerFunction firstHandler, HandlerFunction secondHandler, HandlerFunction thirdHandler) {
        this.source = source;
        this.first = firstHandler;
        this.second = secondHandler;
        this.third = thirdHandler;
    }

    // bit 8 of the mask means the third handler was left out and defaults to null
    public TripleHandlers(Object source, HandlerFunction firstHandler, HandlerFunction secondHandler, HandlerFunction thirdHandler, int defaultsMask, ConstructorMarker marker) {
        // For example, a mask of 8 or 9 drops the given thirdHandler and stores null, while a mask
        // of 1 keeps it.
        this(source, firstHandler, secondHandler, (defaultsMask & 8) != 0 ? null : thirdHandler);
    }
}
