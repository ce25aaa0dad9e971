/*
 * Adapts a split rule into a predicate over window metrics, with kind choosing which
 * EmbeddingAdapter method tests the rule.
 */
package unnamed;

import android.content.Context;
import android.view.WindowMetrics;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.embedding.SplitPlaceholderRule;
import androidx.window.embedding.SplitRule;
import androidx.window.extensions.core.util.function.Predicate;

public final class SplitRuleFilter implements Predicate {

    public final Context context;
    public final SplitRule rule;

    public final int kind;

    public SplitRuleFilter(SplitRule splitRule, Context context, int kind) {
        this.kind = kind;
        this.rule = splitRule;
        this.context = context;
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 0 needs a SplitPlaceholderRule and any other kind a SplitPairRule. A mismatch, or
        // an argument that is not a WindowMetrics, throws ClassCastException.
        return switch (kind) {
            case 0 -> EmbeddingAdapter.b((SplitPlaceholderRule) rule, this.context, (WindowMetrics) obj);
            default -> EmbeddingAdapter.g((SplitPairRule) rule, this.context, (WindowMetrics) obj);
        };
    }
}
