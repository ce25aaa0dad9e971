/*
 * Passes each received value, cast to String, to IntentSanitizer.a when mode is 0 and to
 * IntentSanitizer.b for any other mode.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class IntentSanitizerConsumer implements Consumer {
        public final int mode;
        public IntentSanitizerConsumer(int newMode) { mode = newMode; }
        @Override
        public final void accept(Object value) {
            String text = (String) value;
            switch (mode){
                case 0:
                    IntentSanitizer.a(text);
                    return ;

                default:
                    IntentSanitizer.b(text);
                    return;
        }
        }

    }
