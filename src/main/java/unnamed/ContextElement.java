package unnamed;

public final class ContextElement extends ContextElementBase {
    /**
     * Single shared key, so every instance occupies the same context slot.
     */
    public static final ContextElement.Key KEY = new ContextElement.Key(null);
    public boolean enabled;

    public ContextElement() {
        super(KEY);
    }

    public static final class Key implements ContextKey {
        private Key() { }
        /**
         * The marker is ignored and this just delegates to the private constructor.
         */
        public Key(CtorMarker marker) { this(); }
    }
}
