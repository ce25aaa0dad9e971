package unnamed;

/**
 * Where the sandbox profile is read from.
 */
public interface SandboxProfileRepository {
    SandboxProfile loadProfile();
}
