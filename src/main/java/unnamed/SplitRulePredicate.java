/*
 * Window-extensions predicate that tests an object against one SplitPlaceholderRule through
 * EmbeddingAdapter, with mode choosing which check is used.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPlaceholderRule;
import androidx.window.extensions.core.util.function.Predicate;

public final class SplitRulePredicate implements Predicate {
    public final int mode;
    public final SplitPlaceholderRule rule;

    public SplitRulePredicate(SplitPlaceholderRule splitPlaceholderRule, int i) {
        this.mode = i;
        this.rule = splitPlaceholderRule;
    }

    @Override // androidx.window.extensions.core.util.function.Predicate
    public final boolean test(Object obj) {
        // Mode 0 casts the object to Activity and calls d; every other mode casts it to Intent and
        // calls i. The mode must match the object type passed in, or a ClassCastException follows.
        switch (this.mode) {
            case 0:
                return EmbeddingAdapter.d(this.rule, (Activity) obj);
            default:
                return EmbeddingAdapter.i(this.rule, (Intent) obj);
        }
    }
}
