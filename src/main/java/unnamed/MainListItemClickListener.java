/*
 * Opens a server edit dialog when a gateway list row is tapped, passing the preference's current
 * task and the tapped row's position; the view and row id are not used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import alterel.main.main.MainActivity;

public class MainListItemClickListener implements AdapterView.OnItemClickListener {

    public final GatewayListPreference mainPresenter;

    public MainListItemClickListener(GatewayListPreference mainView) {
        this.mainPresenter = mainView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Task task = mainPresenter.profile;
        ServerEditDialogFactory factory = new ServerEditDialogFactory(task, position);
        MainActivity.CONTROLLER.showDialog(factory);
    }
}
