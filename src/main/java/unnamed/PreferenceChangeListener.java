package unnamed;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ProducerScope target;
    public final Object source;
    public final boolean flag;
    public final int kind;

    public PreferenceChangeListener(ProducerScope target, Object source, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.flag = flag;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        switch (kind) {
            default: {
                ScanHistoryStore input = (ScanHistoryStore) source;
                HistoryState value = ScanHistoryStore.step(input, flag);
                ChannelsKt.trySendBlocking(target, value);
                break;
            }
            case 0: {
                FileRatingsStore input = (FileRatingsStore) source;
                Integer value = input.get(flag);
                ChannelsKt.trySendBlocking(target, value);
                break;
            }
        }
    }
}
