package unnamed;

/*
 * Style resource ids: the ids aapt gives the app's themes.
 */
public final class AppStyles {

  public static int Theme_AlteRel_App = R.style.Theme_AlteRel_App;

  private AppStyles() {}
}
