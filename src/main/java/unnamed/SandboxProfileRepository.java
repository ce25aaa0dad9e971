package unnamed;

/**
 * Where the sandbox scan worker reads the sandbox profile from; SandboxProfileStore keeps it in preferences.
 */
public interface SandboxProfileRepository {

    SandboxProfile loadProfile();
}
