package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The sandbox history screen's view model: the history it shows, empty until it is set.
 */
public final class SandboxHistoryViewModel extends ViewModel {

    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
        @Override
        public ViewModel create(Class modelClass, CreationExtras extras) {
            return new SandboxHistoryViewModel();
        }
    };

    public final MutableLiveData<SandboxHistoryViewState> state = new MutableLiveData<>(new SandboxHistoryViewState());
}
