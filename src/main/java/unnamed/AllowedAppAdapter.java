/*
 * Adapts a list of package names for a list view, showing each installed app's label and icon from
 * the shared PackageManager. When the package cannot be found, the row falls back to the raw
 * package name and a caution icon, so every entry still renders.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import f0.android.AndroidEnv;

public class AllowedAppAdapter extends ArrayAdapter {

    public final int layoutResourceId;

    public final Context context;

    public AllowedAppAdapter(Context context, int layoutResourceId, List<String> packageNames) {
        super(context, layoutResourceId, packageNames);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        new ArrayList<>(packageNames);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only when none is offered is a new one inflated, and it
        // is inflated without a parent view.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(this.layoutResourceId, null);
        }
        // Both views are looked up on every call, so a recycled row gets its text and icon
        // overwritten for the new position.
        ImageView imageView = (ImageView) convertView.findViewById(ViewIds.allowed_app_row_icon_image);
        TextView textView = (TextView) convertView.findViewById(ViewIds.allowed_app_row_detail);
        String str = (String) getItem(position);
        try {
            PackageManager packageManager = AndroidEnv.packageManager;
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(str, 0);
            textView.setText(packageManager.getApplicationLabel(packageInfo));
            imageView.setImageDrawable(packageManager.getApplicationIcon(packageInfo));
        } catch (PackageManager.NameNotFoundException unused) {
            textView.setText(str);
            imageView.setImageResource(DrawableResIds.icon_cautionft);
        }
        return convertView;
    }
}
