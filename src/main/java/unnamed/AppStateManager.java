package unnamed;

/**
 * The application state object (AppSettings.applicationState): the tunnel login flow of
 * AppNavigator with the navigation of AppState.
 */
public final class AppStateManager extends AppNavigator {
}
