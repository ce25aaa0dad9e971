/*
 * Reads single attributes from a context's theme as colors, color state lists, booleans, drawables
 * or alignments, falling back to a given default. Each read obtains a one-entry TypedArray and
 * recycles it on every path, including when the read throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class ThemeAttributes {

    /**
     * A zero color is replaced by the theme's primary text color, which is itself 0 when unset.
     */
    public static ColorStateList createColorStateList(Context context, int i) {
        int themeColor = getThemeColor(context, android.R.attr.textColorPrimary, 0);
        if (i == 0) {
            i = themeColor;
        }
        // Builds two entries. The state set holding the single negative value gets the color at
        // 40% alpha with RGB kept (alpha 255 becomes 102, and 128 becomes 51). The empty set
        // matches every other state and gets the color unchanged.
        return new ColorStateList(new int[][]{new int[]{-16842910}, new int[0]}, new int[]{Color.argb(Math.round(((float) Color.alpha(i)) * 0.4f), Color.red(i), Color.green(i), Color.blue(i)), i});
    }

    public static ColorStateList getThemeColorStateList(Context context, int i, ColorStateList colorStateList) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{i});
        try {
            TypedValue peekValue = obtainStyledAttributes.peekValue(0);
            // An attribute with no value returns the default.
            if (peekValue == null) {
                obtainStyledAttributes.recycle();
                return colorStateList;
            }
            int i2 = peekValue.type;
            // Types 28..31 are plain color ints; those get a state list built from the color
            if (i2 < 28 || i2 > 31) {
                // Other types, such as a color state list resource, are resolved by
                // getColorStateList, which falls back to the default when it yields null.
                ColorStateList colorStateList2 = obtainStyledAttributes.getColorStateList(0);
                if (colorStateList2 != null) {
                    obtainStyledAttributes.recycle();
                    return colorStateList2;
                }
                obtainStyledAttributes.recycle();
                return colorStateList;
            }
            ColorStateList createColorStateList = createColorStateList(context, peekValue.data);
            obtainStyledAttributes.recycle();
            return createColorStateList;
        } catch (Throwable th) {
            obtainStyledAttributes.recycle();
            throw th;
        }
    }

    public static boolean getThemeBoolean(Context context, int i, boolean z) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{i});
        try {
            return obtainStyledAttributes.getBoolean(0, z);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static int getThemeColor(Context context, int i, int i2) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{i});
        try {
            return obtainStyledAttributes.getColor(0, i2);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static Drawable getThemeDrawable(Context context, int i) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{i});
        try {
            return obtainStyledAttributes.getDrawable(0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static Alignment2 getThemeAlignment(Context context, int i, Alignment2 alignment) {
        int i2;
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{i});
        try {
            // Maps the default to the attribute's int form: CENTER is 1, END is 2, and START or
            // any other value is 0. So an unset attribute with default CENTER yields CENTER.
            switch (alignment) {
                case CENTER:
                    i2 = 1;
                    break;
                case END:
                    i2 = 2;
                    break;
                default:
                    i2 = 0;
                    break;
            }
            int i3 = obtainStyledAttributes.getInt(0, i2);
            // Any int other than 1 or 2, such as 5, comes back as START.
            if (i3 == 1) {
                return Alignment2.CENTER;
            }
            if (i3 != 2) {
                return Alignment2.START;
            }
            return Alignment2.END;
        } finally {
            obtainStyledAttributes.recycle();
        }
    }
}
