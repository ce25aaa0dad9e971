package unnamed;

import alterel.app.AppSettings;
import alterel.endpoint.Endpoint;

/**
 * Provides feature instances that should only run for licensed endpoints.
 */
public final class LicensedFeatureFactory extends FeatureFactory {
  public LicensedFeatureFactory() {
  }

  /**
   * Returns the licensed update feature when the application is not in debug mode and
   * the endpoint is licensed.
   */
  @Override
  public final Feature createFeature(AppState2 state) {
    // Null means no feature is created: in debug mode or for an unlicensed endpoint.
    Feature feature;

    if (AppSettings.debugMode) {
      feature = null;
    }
    else if (!Endpoint.isLicensed()) {
      feature = null;
    }
    else {
      feature = new UpdateNotificationTask(state);
    }

    return feature;
  }
}
