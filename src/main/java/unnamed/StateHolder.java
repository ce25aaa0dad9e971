package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The history view's state: the history itself and its count, which ValueSetter updates.
 */
public final class StateHolder {
    public final MutableLiveData<Object> stateHolder = new MutableLiveData<>();
    public final MutableLiveData<Integer> countHolder = new MutableLiveData<>();
}
