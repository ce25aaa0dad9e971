/*
 * Predicate whose test dispatches on kind. Kinds 0 and 1 hand first, second and the tested value
 * to Predicate.c and Predicate.e. Any other kind hands the class held in second to
 * IntentSanitizer.Builder.e.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComposedPredicate implements Predicate {

  @Override
  public final boolean test(Object t) {
    switch (kind) {
      case 0:
        return Predicate.c(this.first, (Predicate) this.second, t);
      case 1:
        return Predicate.e(this.first, (Predicate) this.second, t);
      default: 
        return IntentSanitizer.Builder.e((Class) this.second, this.first, t);
    }
  }
  public final int kind;
	public final Predicate first;
	public final Object second;

  public ComposedPredicate(Predicate first, Predicate second, int kind) {
    this.kind = kind;
    this.first = first;
		this.second = second;
  }
	
	/**
	 * Fixes kind at 2, so test reads second as a Class.
	 */
	public ComposedPredicate(Class second, Predicate first) {
    this.kind = 2;
    this.second = second;
		this.first = first;
  }
}
