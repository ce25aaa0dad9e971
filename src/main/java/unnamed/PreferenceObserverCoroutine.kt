package unnamed

/**
 * Observes the SharedPreferences of a [SandboxProfileStore] inside a [ScanScope].
 *
 * Behavior:
 * - Registers a change listener on the store's preferences
 * - Sends the current profile to the scope
 * - Waits for the scope to close and hands it a [PermissionOrUnregisterAction]
 *
 * @property prefs Store whose preferences are observed
 */
class PreferenceObserverCoroutine(
    private val prefs: SandboxProfileStore,
) {
    suspend fun run(scope: ScanScope) {
        // The listener is registered before the first load so a change made between loading and
        // registering is not lost.
        val listener = PreferenceListener(scope, prefs, 0)

        // Register the listener on the store's SharedPreferences
        prefs.prefs.registerOnSharedPreferenceChangeListener(listener)

        // Send the current profile immediately
        val profile = prefs.loadProfile()
        // The current profile is emitted first so collectors do not wait for a preference change
        // to get a value.
        scope.channel.emit(profile)

        // Wait for the scope to close, then run the action
        val action = PermissionOrUnregisterAction(1, prefs, listener)
        // Suspends until the scope closes; the action receives the listener so it can be
        // unregistered there.
        PrefsReader.withScope(scope, action)
    }
}
