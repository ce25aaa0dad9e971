/*
 * Restart lambda that re-invokes AvScanView with the nine captured arguments and the composer it
 * receives. The second argument is unboxed but otherwise unused. The saved flags have 1 ORed in
 * and pass through updateChangedFlags before the call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableInvoker implements Function2Lambda {

    public final AVScanViewState options;
    public final HistoryState items;
    /**
     * Changed-flags value captured from the original call, reused on each re-invocation.
     */
    public final int $$changed;
    public final ScanState host;
    public final ComposeNodeConstructor onClick;
    public final ComposeNodeConstructor onLongClick;
    public final boolean enabled;
    public final boolean active;
    public final boolean selected;

    public ComposableInvoker(ScanState scanState, HistoryState aVHistoryState, AVScanViewState aVScanViewState, ComposeNodeConstructor constructor, ComposeNodeConstructor constructor1, boolean z, boolean z1, boolean z2, int i) {
        this.host = scanState;
        this.items = aVHistoryState;
        this.options = aVScanViewState;
        this.onClick = constructor;
        this.onLongClick = constructor1;
        this.enabled = z;
        this.active = z1;
        this.selected = z2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: a captured value of 0 becomes 1 before updateChangedFlags is applied.
        i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AvScanViewKt.AvScanView(this.host, this.items, this.options, this.onClick, this.onLongClick, this.enabled, this.active, this.selected, composer, i);
        return UnitValue.INSTANCE;
    }
}
