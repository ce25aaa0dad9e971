package unnamed;

/**
 * Base of f0.android.AndroidEnv, the process-wide holder of platform services and app facts,
 * which are all static.
 */
public abstract class BaseEnvironment {

    protected BaseEnvironment() {
    }
}
