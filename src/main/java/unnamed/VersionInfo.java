/*
 * Builds the static Version by splitting the version string on the separator; missing minor and
 * patch parts default to zero and a fourth part becomes the snapshot qualifier.
 */
package unnamed;

public final class VersionInfo
{
    public static final Version VERSION;

    static {
        String[] parts = VersionUtil.V_SEP.split("2.18.3");
        VERSION = new Version(VersionUtil.parseVersionPart(parts[0]),
                (parts.length > 1) ? VersionUtil.parseVersionPart(parts[1]) : 0,
                (parts.length > 2) ? VersionUtil.parseVersionPart(parts[2]) : 0,
        ((parts.length > 3) ? parts[3] : null),  // snapshot qualifier
        "com.fasterxml.jackson.core", "jackson-core");
    }
}
