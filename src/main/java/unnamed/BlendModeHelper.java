/*
 * Thin static wrappers around Android platform calls, so callers reach BlendMode ordinals,
 * inspector property mapping and the force-dark setting through one class. The ordinal methods
 * return the position of a constant in the platform BlendMode enum, which lets callers compare
 * against an enum value's ordinal. The map methods register a named object property with an
 * inspection PropertyMapper and return the property id it assigns.
 */
package unnamed;

import android.graphics.BlendMode;
import android.view.View;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

public abstract class BlendModeHelper {
    /**
     * Returns a new exception, leaving the caller to throw it.
     */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static int dstOrdinal() {
        return BlendMode.DST.ordinal();
    }

    public static int dstInOrdinal() {
        return BlendMode.DST_IN.ordinal();
    }

    public static int dstOutOrdinal() {
        return BlendMode.DST_OUT.ordinal();
    }

    public static int dstAtopOrdinal() {
        return BlendMode.DST_ATOP.ordinal();
    }

    public static int exclusionOrdinal() {
        return BlendMode.EXCLUSION.ordinal();
    }

    /**
     * The int argument is the attribute id passed to mapObject with the fixed name, and the result
     * is the property id the mapper returns.
     */
    public static int mapBackgroundTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("backgroundTint", i);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("backgroundTintMode", i);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("drawableTint", i);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("drawableTintMode", i);
    }

    /**
     * Turns off automatic force-dark for this view only.
     */
    public static void disallowForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static int luminosityOrdinal() {
        return BlendMode.LUMINOSITY.ordinal();
    }

    public static int multiplyOrdinal() {
        return BlendMode.MULTIPLY.ordinal();
    }

    public static int plusOrdinal() {
        return BlendMode.PLUS.ordinal();
    }

    public static int saturationOrdinal() {
        return BlendMode.SATURATION.ordinal();
    }

    public static int srcOrdinal() {
        return BlendMode.SRC.ordinal();
    }

    public static int srcAtopOrdinal() {
        return BlendMode.SRC_ATOP.ordinal();
    }

    public static int srcInOrdinal() {
        return BlendMode.SRC_IN.ordinal();
    }

    public static int srcOutOrdinal() {
        return BlendMode.SRC_OUT.ordinal();
    }

    public static int srcOverOrdinal() {
        return BlendMode.SRC_OVER.ordinal();
    }

    public static int xorOrdinal() {
        return BlendMode.XOR.ordinal();
    }

    public static int hueOrdinal() {
        return BlendMode.HUE.ordinal();
    }

    public static int colorOrdinal() {
        return BlendMode.COLOR.ordinal();
    }
}
