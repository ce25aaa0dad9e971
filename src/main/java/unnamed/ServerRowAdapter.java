package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The rows of a tunnel's gateway list, one server each.
 */
public final class ServerRowAdapter extends ArrayAdapter<String> {
    public final Task task;

    public ServerRowAdapter(Context context, int resource, ArrayList<String> servers, Task task) {
        super(context, resource, servers);
        this.task = task;
    }
}
