/*
 * Predicate that checks each item against one MatchRule through a RuleMatcher, with mode choosing
 * which check is used.
 */
package unnamed;

import java.util.function.Predicate;

public final class PairPredicate implements Predicate {
    public final int mode;
    public final RuleMatcher owner;
    public final MatchRule rule;

    public PairPredicate(RuleMatcher matcher, MatchRule matchRule, int i) {
        this.mode = i;
        this.owner = matcher;
        this.rule = matchRule;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Mode 0 casts the item to MatchTarget; every other mode casts it to MatchRule, so an item
        // of the wrong type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return RuleMatcher.matchesTarget(this.owner, this.rule, (MatchTarget) obj);
            default:
                return RuleMatcher.matchesRule(this.owner, this.rule, (MatchRule) obj);
        }
    }
}
