package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The rows of a tunnel's gateway list, one server each; a row's delete button removes its server.
 */
public final class ServerRowAdapter extends ArrayAdapter<String> {
    public final Task task;

    public ServerRowAdapter(Context context, int resource, ArrayList<String> servers, Task task) {
        super(context, resource, ViewIds.detail_row_label, servers);
        this.task = task;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        View delete = row.findViewById(ViewIds.detail_row_delete_button);
        delete.setTag(position);
        delete.setOnClickListener(new TagClickListener(this));
        return row;
    }
}
