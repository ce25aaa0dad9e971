/*
 * Pairs a value with a parent binding and a way to store it: through a value writer, as a map
 * entry, or through a field writer with a field name. Callers use either apply or assign. The base
 * assign throws, so only the named-field binding supports assign. That binding's apply does
 * nothing, which leaves assign as its only write path.
 */
package unnamed;

import java.util.Map;

public abstract class FieldBinding {
    public final Object value;
    public final FieldBinding parent;

    public FieldBinding(FieldBinding parent, Object value) {
        this.parent = parent;
        this.value = value;
    }

    public void assign(Object host) {
        throw new UnsupportedOperationException("Should not be called by this type " + getClass().getName());
    }

    public abstract void apply(Object target);

    public static final class ValueBinding extends FieldBinding {
        public final ValueWriter writer;

        public ValueBinding(FieldBinding parent, Object value, ValueWriter writer) {
            super(parent, value);
            this.writer = writer;
        }

        /**
         * The argument is the object written to, not the parent binding; the writer gets it with
         * the stored value.
         */
        @Override
        public final void apply(Object parent) {
            writer.set(parent, value);
        }
    }

    public static final class MapEntryBinding extends FieldBinding {
        public final Object key;

        public MapEntryBinding(FieldBinding parent, Object value, Object key) {
            super(parent, value);
            this.key = key;
        }

        /**
         * The target is cast unchecked to Map, so anything else fails with ClassCastException, and
         * an existing entry under the same key is replaced.
         */
        @Override
        public final void apply(Object map) {
            ((Map) map).put(key, value);
        }
    }

    public static final class PropertyBinding extends FieldBinding {
        public final FieldWriter writer;
        public final String fieldName;

        public PropertyBinding(FieldBinding parent, Object value, FieldWriter writer, String fieldName) {
            super(parent, value);
            this.writer = writer;
            this.fieldName = fieldName;
        }

        /**
         * Writes on apply, while NamedFieldBinding writes through the same call only from assign.
         */
        @Override
        public final void apply(Object host) {
            writer.set(host, fieldName, this.value);
        }
    }

    public static final class NamedFieldBinding extends FieldBinding {
        public final FieldWriter writer;
        public final String fieldName;

        public NamedFieldBinding(FieldBinding parent, Object value, FieldWriter writer, String fieldName) {
            super(parent, value);
            this.writer = writer;
            this.fieldName = fieldName;
        }

        @Override
        public final void apply(Object host) {
        }

        /**
         * Overrides the throwing base assign, so this is the one binding where assign writes.
         */
        @Override
        public final void assign(Object host) {
            writer.set(host, fieldName, this.value);
        }
    }
}
