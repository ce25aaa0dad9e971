/*
 * Exposes platform blend modes as plain ints: each method returns the ordinal of one
 * android.graphics.BlendMode constant. An ordinal is the constant's position in the enum's
 * declaration, so these numbers are read from the platform class at run time rather than fixed
 * here. The methods can only run where that enum exists.
 */
package unnamed;

public abstract class BlendModes {

   public static int hardLight() {
		return android.graphics.BlendMode.HARD_LIGHT.ordinal();
	}
   public static int softLight() {
		return android.graphics.BlendMode.SOFT_LIGHT.ordinal();
	}
   public static int modulate() {
		return android.graphics.BlendMode.MODULATE.ordinal();
	}
   public static int clear() {
		return android.graphics.BlendMode.CLEAR.ordinal();
	}

   public static int dstOver() {
		return android.graphics.BlendMode.DST_OVER.ordinal();
	}

   public static int difference() {
		return android.graphics.BlendMode.DIFFERENCE.ordinal();
	}
   public static int screen() {
		return android.graphics.BlendMode.SCREEN.ordinal();
	}

   public static int overlay() {
		return android.graphics.BlendMode.OVERLAY.ordinal();
	}

   public static int darken() {
		return android.graphics.BlendMode.DARKEN.ordinal();
	}

   public static int lighten() {
		return android.graphics.BlendMode.LIGHTEN.ordinal();
	}

   public static int colorDodge() {
		return android.graphics.BlendMode.COLOR_DODGE.ordinal();
	}

   public static int colorBurn() {
		return android.graphics.BlendMode.COLOR_BURN.ordinal();
	}


}
