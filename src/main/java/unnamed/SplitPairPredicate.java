/*
 * Predicate over a Pair that checks it against one split pair rule. Mode 0 calls
 * EmbeddingAdapter.a, and any other mode calls EmbeddingAdapter.h.
 */
package unnamed;

import android.util.Pair;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.extensions.core.util.function.Predicate;

public final class SplitPairPredicate
	implements Predicate {
	public final int mode;
	public final SplitPairRule rule;

	public SplitPairPredicate(SplitPairRule splitPairRule, int i) {

		this.mode = i;
		this.rule = splitPairRule;
	}

	@Override
	public final boolean test(Object obj) {

		switch (mode) {

			case 0:
				return EmbeddingAdapter.a(rule, (Pair) obj);
			default:
				return EmbeddingAdapter.h(rule, (Pair) obj);
		}
	}
}
