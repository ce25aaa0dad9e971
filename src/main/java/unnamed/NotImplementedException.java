package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error signalling that an operation is not implemented.
 */
public final class NotImplementedException extends Error {
  /** Creates an error with the default message describing the missing implementation. */
  public NotImplementedException() {
    // Mask 1 selects the default message.
    this(null, 1, null);
  }

  /** Creates an error with an explicit message. */
  public NotImplementedException(String message) {
    super(message);
    Intrinsics.checkNotNullParameter(message, "message");
  }

  /**
   * Uses the default message when bit 0 of {@code mask} is set, otherwise {@code message}.
   */
  public NotImplementedException(String message, int mask, DefaultConstructorMarker marker) {
    // Bit 0 set means the message argument was omitted; e.g. mask 1 gives the default text even
    // when message is null.
    this((mask & 1) != 0 ? "An operation is not implemented." : message);
  }
}
