package unnamed;

import androidx.compose.runtime.MutableState;

public final class SetFalseAction implements ProducerAction {
    public final MutableState state;
    public final int mode;

    public SetFalseAction(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Boolean value = Boolean.FALSE;
                state.setValue(value);
                return NoValue.INSTANCE;
            }
            default: {
                Boolean value = Boolean.FALSE;
                state.setValue(value);
                return NoValue.INSTANCE;
            }
        }
    }
}
