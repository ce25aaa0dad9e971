/*
 * Stateless static helpers: short PathBuilder sequences for Compose vector paths, hash-combining
 * steps, string concatenations and a few Kotlin and Compose utility calls. The path helpers act on
 * the caller's builder, so their result depends on its current point and subpath. The hash helpers
 * compute (hash(value) + seed) * multiplier in wrapping int arithmetic, so calls can be chained to
 * fold fields into one hash. The concatenation names do not always match the output order.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class PathStringHelpers {
    /**
     * Draws an absolute line to (f, f2), then a vertical line of length f3 relative to that point,
     * then closes back to the subpath start.
     */
    public static void addVerticalClose(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.close();
    }

    /**
     * Starts a new subpath at (f, f2), then moves f3 horizontally and f4 vertically, each relative
     * to the point just reached.
     */
    public static void moveRelativeHV(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
    }

    /**
     * Float.hashCode hashes the float's bits, so 0.0f and -0.0f give different results, and every
     * NaN gives the same result.
     */
    public static int hashCombineFloat(float f, int seed, int multiplier) {
        return (Float.hashCode(f) + seed) * multiplier;
    }

    /**
     * Adds two absolute line segments, closes the subpath and returns the builder's whole
     * accumulated node list.
     */
    public static List closedLinePath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.lineTo(f3, f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Example: value 10, pivot 4, scale 2 and target 1 give (10 - 4) * 2 + 1 = 13.
     */
    public static float scaleOffset(float value, float pivot, float scale, float target) {
        return (value - pivot) * scale + target;
    }

    public static int hashCombineFloatInt(float f, int seed, int multiplier) {
        return (Float.hashCode(f) + seed) * multiplier;
    }

    /**
     * Integer.hashCode(i) is i itself, so (7, 0, 31) gives 217; larger products wrap past
     * Integer.MAX_VALUE.
     */
    public static int hashCombineInt(int i, int seed, int multiplier) {
        return (Integer.hashCode(i) + seed) * multiplier;
    }

    /**
     * String.valueOf turns null into "null", so with base 3 the string "ab" gives 5 and null gives
     * 7.
     */
    public static int addStringLength(int base, String str) {
        return String.valueOf(str).length() + base;
    }

    /**
     * The exception is built only after SnapshotStateMapKt.unsupported() returns, and it is
     * returned rather than thrown.
     */
    public static KotlinNothingValueException createUnsupportedState() {
        SnapshotStateMapKt.unsupported();
        return new KotlinNothingValueException();
    }

    public static PathBuilder startPath(float startX, float startY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        return pathBuilder;
    }

    public static PathBuilder startLinePath(float startX, float startY, float endX, float endY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineTo(endX, endY);
        return pathBuilder;
    }

    /**
     * The float is boxed into a Dp by a static reflective call and stored under str. Any
     * reflective failure is raised as IllegalStateException. The method returns inspectorInfo's
     * properties, not the sequence it wrote to.
     */
    public static ValueElementSequence putDpProperty(float value, ValueElementSequence valueElementSequence, String str, InspectorInfo inspectorInfo) {
        // Dp's box-impl is Kotlin's mangled name, which Java reaches only by reflection.
        try {
            valueElementSequence.set(str, Dp.class.getMethod("box-impl", float.class).invoke(null, value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return inspectorInfo.getProperties();
    }

    /**
     * index counts back from the end: with size 5, index 1 removes position 4, the last element,
     * and index 2 removes the element before it.
     */
    public static Object removeLastAt(MutableVector mutableVector, int index) {
        return mutableVector.removeAt(mutableVector.getSize() - index);
    }

    /**
     * The string comes first, so (5, "n=") gives "n=5".
     */
    public static String concatIntAndString(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String concatIntStringString(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    /**
     * Writes into the caller's builder and returns all of its content, including any text it
     * already held.
     */
    public static String appendLongAndString(long j, String str, StringBuilder sb) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String concatStringIntStringInt(String str, int i, String str2, int i2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static String concatStringFragmentString(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concatThreeStrings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String concatFourStrings(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    public static String concatFiveStrings(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static String appendIntAndString(StringBuilder sb, String str, int i) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Newlines go only between elements, so an empty list gives "" and a single element gets no
     * newline. Each element must be a CharSequence or the cast throws ClassCastException.
     */
    public static String joinWithNewlines(ArrayList arrayList) {
        StringBuilder sb = new StringBuilder();
        Iterator it = arrayList.iterator();
        if (it.hasNext()) {
            while (true) {
                sb.append((CharSequence) it.next());
                if (!it.hasNext()) {
                    break;
                }
                sb.append((CharSequence) "\n");
            }
        }
        return sb.toString();
    }

    public static StringBuilder buildIntStrings(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * Only charSequence and function are null-checked, with str and str2 used as the parameter
     * names in the error. The returned builder holds charSequence2 alone.
     */
    public static StringBuilder appendCheckedSequence(CharSequence charSequence, String str, Function1 function, String str2, CharSequence charSequence2) {
        Intrinsics.checkNotNullParameter(charSequence, str);
        Intrinsics.checkNotNullParameter(function, str2);
        return new StringBuilder().append(charSequence2);
    }

    public static StringBuilder appendCheckedOtherSequence(CharSequence charSequence, String str, Function2 function, String str2, CharSequence charSequence2) {
        Intrinsics.checkNotNullParameter(charSequence, str);
        Intrinsics.checkNotNullParameter(function, str2);
        return new StringBuilder().append(charSequence2);
    }

    public static StringBuilder newBuilderAppend(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * Works like closedLinePath, except that each segment is relative to the previous point.
     */
    public static List closedRelativePath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.lineToRelative(f3, f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The int sum is boxed before invoke and wraps on overflow, so Integer.MAX_VALUE plus 1 passes
     * Integer.MIN_VALUE.
     */
    public static void invokeSum(int i, int i2, Function1 function) {
        function.invoke(i + i2);
    }
}
