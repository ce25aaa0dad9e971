package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimaps;

/**
 * Entry transformer that applies the given function through one of the Maps or Multimaps
 * helpers, chosen by kind.
 */
public final class GuavaEntryTransformer implements Maps.EntryTransformer {
  public final int kind;
  public final Function function;

  public GuavaEntryTransformer(Function function, int kind) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final Object transformEntry(Object key, Object value) {
    // Kinds 0 to 2 go to Maps helpers. Kind 3 and any other value, including unknown ones, go to
    // Multimaps helpers.
    return switch (this.kind) {
      default -> Multimaps.a(function, key, value);
      case 1 -> Maps.a(function, key, value);
      case 2  -> Maps.c(function, key, value);
      case 3 -> Multimaps.b(function, key, value);
      case 0 -> Maps.b(function, key, value);
    };
  }
}
