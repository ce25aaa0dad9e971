/*
 * Serializable mutable box whose toString prints its value, or "null" when it is empty.
 */
package unnamed;

import java.io.Serializable;

public final class ErrorHolder implements Serializable {

    public Object value;

    public final String toString() {
        return String.valueOf(value);
    }
}
