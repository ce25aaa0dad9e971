/*
 * Creates a Firebase component from the container through one of two static helpers, chosen by
 * kind.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class FirebaseComponentFactory implements ComponentFactory {
    public final int kind;
    public final String componentName;
    public final Object source;

    public FirebaseComponentFactory(Object source, String componentName, int componentType) {
        this.kind = componentType;
        this.componentName = componentName;
        this.source = source;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // kind 0 treats source as a Component and calls ComponentMonitor.a; any other value treats
        // it as a VersionExtractor. A source of the wrong type fails with ClassCastException.
        return switch (kind) {
            case 0 -> ComponentMonitor.a(this.componentName, (Component) this.source, componentContainer);
            default -> LibraryVersionComponent.a(this.componentName, (LibraryVersionComponent.VersionExtractor) this.source, componentContainer);
        };
    }
}
