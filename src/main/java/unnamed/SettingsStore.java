package unnamed;

/**
 * The application's settings store, made once as AppSettings.store; nothing reads it yet.
 */
public final class SettingsStore {
}
