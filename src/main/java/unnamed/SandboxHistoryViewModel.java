package unnamed;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The sandbox history screen's view model: the sandbox history that the scan history store holds,
 * again whenever a scan adds to it.
 */
public final class SandboxHistoryViewModel extends ViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
        @Override
        public ViewModel create(Class modelClass, CreationExtras extras) {
            return new SandboxHistoryViewModel(new ScanHistoryStore(extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)));
        }
    };

    public final ScanHistoryStore store;
    public final MutableLiveData<SandboxHistoryViewState> state;

    public SandboxHistoryViewModel(ScanHistoryStore store) {
        this.store = store;
        this.state = new MutableLiveData<>(new SandboxHistoryViewState(store.sandboxHistory()));
        store.primaryPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        state.postValue(new SandboxHistoryViewState(store.sandboxHistory()));
    }

    @Override
    protected void onCleared() {
        store.primaryPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }
}
