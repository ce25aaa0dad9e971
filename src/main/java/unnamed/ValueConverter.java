/*
 * Converts a ConverterInput into a FlowSource; fallback is an implicitly static final constant
 * shared by all implementations.
 */
package unnamed;

public interface ValueConverter {

    Singletons fallback = Singletons.INSTANCE;

    FlowSource convert(ConverterInput input);
}
