/*
 * Base dispatcher that adds name wrapping and a toString that recognizes the main dispatcher and
 * its immediate variant.
 */
package unnamed;

public abstract class CoroutineDispatcherBase  extends CoroutineDispatcher{
    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        FlowCollectHelper.checkParallelism(parallelism);
        return name != null ? new NamedDispatcher(this, name) : this;
    }

    @Override
    public String toString() {
        String stringRepresentation;
        // Loads the dispatchers holder class.
        DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        CoroutineDispatcherBase mainDispatcher = MainDispatcherHolder.dispatcher;
        if (this == mainDispatcher) {
            stringRepresentation = "Dispatchers.Main";
        } else {
            CoroutineDispatcherBase immediateDispatcher = null;
            try {
                // A main dispatcher without an immediate variant throws here, which is treated as
                // no match.
                immediateDispatcher = mainDispatcher.getImmediate();
            } catch (UnsupportedOperationException e) {
            }
            if (this == immediateDispatcher) {
                stringRepresentation = "Dispatchers.Main.immediate";
            } else {
                stringRepresentation = null;
            }
        }
        // Fallback text is the simple class name, "@", and FlowUtils.toHexString(this).
        return stringRepresentation == null ? this.getClass().getSimpleName() + "@" + FlowUtils.toHexString(this) : stringRepresentation;
    }

    public abstract CoroutineDispatcherBase getImmediate();
}
