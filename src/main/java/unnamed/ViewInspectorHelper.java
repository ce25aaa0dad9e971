/*
 * Static wrappers around Android platform calls: property mapping for view inspection, canvas and
 * render-node helpers, a color filter factory, and service binding with an executor. Each wrapper
 * passes its arguments straight through, so results and exceptions are those of the platform call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

import java.util.concurrent.Executor;
import java.util.function.IntFunction;

public abstract class ViewInspectorHelper {
    /**
     * Each map method registers the named property with the PropertyMapper and returns the id that
     * property reads use later to supply its value.
     */
    public static int mapAutoSizeTextType(PropertyMapper mapper, int id, IntFunction lookup) {
        return mapper.mapIntEnum("autoSizeTextType", id, lookup);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeMinTextSize", id);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeStepGranularity", id);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeMaxTextSize", id);
    }

    /**
     * Tint and tint mode properties are mapped as objects with mapObject.
     */
    public static int mapTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("tint", id);
    }

    public static int mapTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("tintMode", id);
    }

    public static int mapButtonTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("buttonTint", id);
    }

    public static int mapButtonTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("buttonTintMode", id);
    }

    public static int mapCheckMarkTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("checkMarkTint", id);
    }

    public static int mapCheckMarkTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("checkMarkTintMode", id);
    }

    public static void clearCanvas(Canvas canvas) {
        // Color 0 drawn with the CLEAR blend mode wipes every pixel to transparent, whatever was
        // drawn before.
        canvas.drawColor(0, BlendMode.CLEAR);
    }

    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void noOp() {
    }

    public static void setRenderNodePosition(RenderNode renderNode, int right, int bottom) {
        // The node is placed at the origin, so right and bottom are also its width and height.
        renderNode.setPosition(0, 0, right, bottom);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent service, ServiceConnection serviceConnection, int flags, Executor executor) {
        // The argument order differs from this method's own: Context.bindService takes the flags
        // and executor before the connection.
        return context.bindService(service, flags, executor, serviceConnection);
    }
}
