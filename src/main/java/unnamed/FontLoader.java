package unnamed;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's typefaces once, by name: a font shipped in the assets' fonts folder, else the
 * system family of that name.
 */
public final class FontLoader {

    private static final Map<String, Typeface> fonts = new HashMap<>();

    private FontLoader() {
    }

    public static synchronized Typeface loadFont(final String name) {
        Typeface typeface = fonts.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(f0.android.AndroidEnv.assets, "fonts/" + name + ".ttf");
            } catch (final RuntimeException notShipped) {
                typeface = Typeface.create(name, Typeface.NORMAL);
            }
            fonts.put(name, typeface);
        }
        return typeface;
    }
}
