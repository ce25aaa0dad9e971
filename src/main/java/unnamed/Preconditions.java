package unnamed;

import android.text.TextUtils;

public final class Preconditions {

    public static void checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            String message = "Precondition failed: Empty String";
            throw new NullPointerException(message);
        }
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            String message = "Precondition failed: Null Reference";
            throw new NullPointerException(message);
        }
    }
}
