package unnamed;

/**
 * Created by f0.android.AndroidEnv once FontLoader has loaded the app's typefaces.
 */
public final class FontManager {

    public FontManager() {
    }
}
