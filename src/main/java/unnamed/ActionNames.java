/*
 * Static helpers for small repeated steps: hash mixing for booleans and longs, string assembly
 * over StringBuilder, an affine float formula, and calls into Compose and RecyclerView members.
 * Members that Java cannot reach by name go through reflect, which finds the member on the exact
 * class given, opens it with setAccessible, and then either invokes it or reads it. The helpers
 * keep no state, so they can be called in any order.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.selection.TextFieldPreparedSelection;
import androidx.compose.foundation.text.input.internal.selection.TextFieldPreparedSelectionState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.ReflectionFactory;
import kotlinx.coroutines.CoroutineScope;

public abstract class ActionNames {
    /**
     * One step of a running hash: add the boolean's hash, then multiply by n2. Boolean.hashCode
     * gives 1231 for true and 1237 for false, so (true, 0, 31) returns 38161.
     */
    public static int mixBoolean(final boolean b, final int n, final int n2) {
        return (n + Boolean.hashCode(b)) * n2;
    }

    public static PropertyReference1Impl createNamedRecord(final Class clazz, final String s, final String s2, final int n, final ReflectionFactory value) {
        final PropertyReference1Impl reference = new PropertyReference1Impl(clazz, s, s2, n);
        // The factory is only dereferenced here, so a null factory throws NullPointerException
        // after the reference is built. It plays no other part in the result.
        value.getClass();
        return reference;
    }

    /**
     * Same hash step as mixBoolean, but for a long.
     */
    public static int mixLong(final int n, final int n2, final long n3) {
        // Long.hashCode folds the high and low 32 bits together with XOR, so values that differ
        // only in the upper half still change the result.
        return (n + Long.hashCode(n3)) * n2;
    }

    /**
     * Reads the first selection's non-public state field and calls resetCachedX on it. The
     * returned length comes from the second selection, and both arguments may be the same object.
     */
    public static int resetSelectionAndGetLength(final TextFieldPreparedSelection textFieldPreparedSelection, final TextFieldPreparedSelection textFieldPreparedSelection2) {
        ((TextFieldPreparedSelectionState) reflect(textFieldPreparedSelection, TextFieldPreparedSelection.class, "textPreparedSelectionState", null)).resetCachedX();
        // text is initialValue.toString(), so both have its length.
        return textFieldPreparedSelection2.getInitialValue().length();
    }

    public static CompositionScopedCoroutineScopeCanceller rememberCanceller(final CoroutineScope scope, final Composer composer) {
        final CompositionScopedCoroutineScopeCanceller compositionScopedCoroutineScopeCanceller = new CompositionScopedCoroutineScopeCanceller(scope);
        // Writes the canceller into the composer's current remembered slot, so this is only
        // correct at the point in composition where that slot is being filled.
        composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller);
        return compositionScopedCoroutineScopeCanceller;
    }

    public static void addAllStrings(final HashSet set, final String s, final String s2, final String s3, final String s4) {
        set.add(s);
        set.add(s2);
        set.add(s3);
        set.add(s4);
    }

    public static StringBuilder buildPairString(final String s, final int n, final String s2, final int n2, final String s3) {
        // Example: ("(", 3, ", ", 4, ")") yields a builder holding "(3, 4)". The builder is
        // returned unfinished so callers can keep appending.
        return new StringBuilder(s).append(n).append(s2).append(n2).append(s3);
    }

    public static void restoreCanvasSize(final DrawContext drawContext, final long size) {
        drawContext.getCanvas().restore();
        // Pops the canvas state, then sets the draw size through the setSize-uvyYCjk setter, which
        // takes the size as a raw long.
        reflect(drawContext, DrawContext.class, "setSize-uvyYCjk", new Class<?>[] {long.class}, size);
    }

    public static void appendColor(final long n, final String str, final StringBuilder sb) {
        // Color's toString-impl takes the raw long and no instance, so it is invoked with a null
        // target.
        sb.append(reflect(null, Color.class, "toString-impl", new Class<?>[] {long.class}, n));
        sb.append(str);
    }

    public static String concatBuilder(final String str, final String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String appendObject(final StringBuilder sb, final Object obj, final String str) {
        sb.append(obj);
        sb.append(str);
        return sb.toString();
    }

    public static String appendClassName(final Class clazz, final StringBuilder sb, final String str) {
        sb.append(clazz.getName());
        sb.append(str);
        return sb.toString();
    }

    public static String concatLong(final String str, final long n) {
        return new StringBuilder(str).append(n).toString();
    }

    public static String appendExceptionLabel(final RecyclerView recyclerView, final StringBuilder sb) {
        sb.append(reflect(recyclerView, RecyclerView.class, "exceptionLabel", new Class<?>[0]));
        return sb.toString();
    }

    public static String appendCharThenString(final char c, final String str, final StringBuilder sb) {
        // Appends str first and c after it, so ('!', "hi", sb) adds "hi!".
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static String concatPlain(final String str, final String str2) {
        return str + str2;
    }

    /**
     * Example: (2, 3, 1, 0.5) gives (2*3+1)*0.5 = 3.5.
     */
    public static float affine(final float n, final float n2, final float n3, final float n4) {
        return (n * n2 + n3) * n4;
    }

    /**
     * Library members that Java cannot name (private, package-private or with a mangled Kotlin
     * name): a method when types is given, else a field.
     */
    private static Object reflect(final Object target, final Class<?> owner, final String name, final Class<?>[] types, final Object... args) {
        try {
            // getDeclaredMethod and getDeclaredField see only members declared on owner itself,
            // not inherited ones, so owner must be the declaring class. A non-null types array
            // selects the method branch even when it is empty.
            final AccessibleObject member = types != null ? owner.getDeclaredMethod(name, types) : owner.getDeclaredField(name);
            member.setAccessible(true);
            return types != null ? ((Method) member).invoke(target, args) : ((Field) member).get(target);
        } catch (ReflectiveOperationException e) {
            // Failures in lookup, access and invocation all surface as IllegalStateException. An
            // exception thrown inside the invoked method arrives wrapped in
            // InvocationTargetException as the cause.
            throw new IllegalStateException(e);
        }
    }
}
