/*
 * Immutable record of sandbox settings, with value equality, hashing and text form over all nine
 * fields. The main constructor rejects null for every reference field. The no-argument constructor
 * passes mask 511 (all nine bits), so each field takes its default: empty address, disabled,
 * Appliance connection, maxSize 200, Wi-Fi-only upload on, and new default HistoryModel,
 * SandboxExceptions, SandboxInclusions and ExtensionRules.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SandboxProfile {
    /**
     * Holds no state; it exists only so it can be reached as SandboxProfile.Companion.
     */
    public static final Companion Companion = new Companion(null);
    public final String address;
    public final boolean enabled;
    public final ConnectionType connectionType;
    public final long maxSize;
    public final boolean uploadOverWifiOnly;
    public final HistoryModel remediation;
    public final SandboxExceptions exceptions;
    public final SandboxInclusions inclusions;
    public final ExtensionRules submitByExtensions;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker parameter only gives this constructor a distinct signature; it is always
         * passed as null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SandboxProfile() {
        // 511 is 0b111111111, which selects the default for all nine arguments; every other
        // argument passed here is ignored.
        this(null, false, null, 0L, false, null, null, null, null, 511, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SandboxProfile)) {
            return false;
        }
        SandboxProfile sandboxProfile = (SandboxProfile) other;
        // Reference fields are compared with areEqual, which also treats two nulls as equal.
        if (!Intrinsics.areEqual(this.address, sandboxProfile.address)) {
            return false;
        }
        if (this.enabled != sandboxProfile.enabled) {
            return false;
        }
        // connectionType is compared with ==, by reference, while the nested objects use their own
        // equals.
        if (this.connectionType == sandboxProfile.connectionType && this.maxSize == sandboxProfile.maxSize && this.uploadOverWifiOnly == sandboxProfile.uploadOverWifiOnly && Intrinsics.areEqual(this.remediation, sandboxProfile.remediation) && Intrinsics.areEqual(this.exceptions, sandboxProfile.exceptions) && Intrinsics.areEqual(this.inclusions, sandboxProfile.inclusions) && Intrinsics.areEqual(this.submitByExtensions, sandboxProfile.submitByExtensions)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in declaration order with a factor of 31 between steps. The hash
        // therefore depends on the same fields equals checks, and equal profiles hash alike.
        return this.submitByExtensions.hashCode() + ((this.inclusions.hashCode() + ((this.exceptions.hashCode() + ((this.remediation.hashCode() + ActionNames.mixBoolean(this.uploadOverWifiOnly, ActionNames.mixLong((this.connectionType.hashCode() + ActionNames.mixBoolean(this.enabled, this.address.hashCode() * 31, 31)) * 31, 31, this.maxSize), 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, so a new field must be added here as well as to
        // equals and hashCode.
        return "SandboxProfile(address=" + this.address + ", enabled=" + this.enabled + ", connectionType=" + this.connectionType + ", maxSize=" + this.maxSize + ", uploadOverWifiOnly=" + this.uploadOverWifiOnly + ", remediation=" + this.remediation + ", exceptions=" + this.exceptions + ", inclusions=" + this.inclusions + ", submitByExtensions=" + this.submitByExtensions + ')';
    }

    public SandboxProfile(String address, boolean enabled, ConnectionType connectionType, long maxSize, boolean uploadOverWifiOnly, HistoryModel remediation, SandboxExceptions exceptions, SandboxInclusions inclusions, ExtensionRules submitByExtensions) {
        // Each check fails at once and names the offending parameter, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(connectionType, "connectionType");
        Intrinsics.checkNotNullParameter(remediation, "remediation");
        Intrinsics.checkNotNullParameter(exceptions, "exceptions");
        Intrinsics.checkNotNullParameter(inclusions, "inclusions");
        Intrinsics.checkNotNullParameter(submitByExtensions, "submitByExtensions");
        this.address = address;
        this.enabled = enabled;
        this.connectionType = connectionType;
        this.maxSize = maxSize;
        this.uploadOverWifiOnly = uploadOverWifiOnly;
        this.remediation = remediation;
        this.exceptions = exceptions;
        this.inclusions = inclusions;
        this.submitByExtensions = submitByExtensions;
    }

    // Bits of mask select which arguments fall back to their defaults
    public SandboxProfile(String address, boolean enabled, ConnectionType connectionType, long maxSize, boolean uploadOverWifiOnly, HistoryModel historyModel, SandboxExceptions exceptionRules, SandboxInclusions inclusionRules, ExtensionRules extensionRules, int mask, DefaultConstructorMarker marker) {
        // For example, mask 9 (1|8) sets the address to "" and maxSize to 200, and takes the other
        // seven values from the arguments. Nested defaults are built anew on each call, so two
        // default profiles never share those objects.
        this((mask & 1) != 0 ? "" : address, (mask & 2) != 0 ? false : enabled, (mask & 4) != 0 ? ConnectionType.Appliance : connectionType, (mask & 8) != 0 ? 200L : maxSize, (mask & 16) != 0 ? true : uploadOverWifiOnly, (mask & 32) != 0 ? new HistoryModel(null, null, 3, null) : historyModel, (mask & 64) != 0 ? new SandboxExceptions(false, null, null, 7, null) : exceptionRules, (mask & 128) != 0 ? new SandboxInclusions(false, null, null, 7, null) : inclusionRules, (mask & 256) != 0 ? new ExtensionRules(null, null, null, 7, null) : extensionRules);
    }

}
