package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import f0.android.AndroidEnv;

/**
 * Shows each ZTNA tag of the endpoint settings page as its text beside its icon.
 */
public final class ZtnaTagAdapter extends ArrayAdapter<ZtnaTagItem> {
    public ZtnaTagAdapter(ItemList items) {
        super(AndroidEnv.app, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        ZtnaTagItem item = getItem(position);
        row.setText(item.text);
        row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        return row;
    }
}
