/*
 * Supplies one of two values depending on $id. Id 0 treats source as a String for
 * ComponentDiscovery, and any other id treats it as a FirebaseApp for FirebaseInstallations.
 * Nothing is cached, so each get calls the factory again.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class ComponentProvider implements Provider {
    public final int $id;
    public final Object source;

    public ComponentProvider(Object obj, int i) {
        this.$id = i;
        this.source = obj;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.$id) {
            case 0:
                return ComponentDiscovery.a((String) this.source);
            default:
                return FirebaseInstallations.e((FirebaseApp) this.source);
        }
    }
}
