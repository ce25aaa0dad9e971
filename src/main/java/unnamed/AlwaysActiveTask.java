/*
 * Disabled feature whose active state always reports true and returns itself from self.
 */
package unnamed;

public final class AlwaysActiveTask extends DisabledFeature implements ActiveState {

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final AlwaysActiveTask self() {
        return this;
    }
}
