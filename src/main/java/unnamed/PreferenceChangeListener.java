package unnamed;

import android.content.SharedPreferences;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ValueSource target;
    public final Object source;
    public final boolean flag;
    public final int kind;

    public PreferenceChangeListener(ValueSource target, Object source, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.flag = flag;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        switch (kind) {
            default: {
                ValueResolver input = (ValueResolver) source;
                ResolvedValue value = ValueResolver.resolve(input, flag);
                ((ValueConsumer) target).accept(value);
                break;
            }
            case 0: {
                IntSource input = (IntSource) source;
                Integer value = input.get(flag);
                ((ValueConsumer) target).accept(value);
                break;
            }
        }
    }
}
