package unnamed;

import android.content.pm.PackageManager;

import java.util.ArrayList;

import f0.android.AbstractActivity;

/**
 * Runtime permissions that a screen needs, each with the label the user reads, and the items
 * (other such lists) it holds.
 */
public class StoragePermission {
    public final ArrayList<String> permissions = new ArrayList<>();
    public final ArrayList<String> labels = new ArrayList<>();
    public final ArrayList<StoragePermission> items = new ArrayList<>();

    public final void addPermission(final String permission, final String label) {
        permissions.add(permission);
        labels.add(label);
    }

    public final void addItem(final StoragePermission item) {
        items.add(item);
    }

    public boolean isGranted(final AbstractActivity activity, final String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permissions, the items' included, that are not granted yet.
     */
    public final ArrayList<String> getMissing(final AbstractActivity activity) {
        final ArrayList<String> missing = new ArrayList<>();
        for (final String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        for (final StoragePermission item : items) {
            missing.addAll(item.getMissing(activity));
        }
        return missing;
    }
}
