package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Kind 7: the roots of the device's external storage volumes, found from the app's external
 * files directory on each (the part before its "/Android/").
 */
public final class ContextFunction implements ProducerAction {
    public final Context context;
    public final int kind;

    public ContextFunction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        List<File> roots = new ArrayList<>();
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir != null) {
                String path = dir.getAbsolutePath();
                int end = path.indexOf("/Android/");
                roots.add(end > 0 ? new File(path.substring(0, end)) : dir);
            }
        }
        return roots;
    }
}
