/*
 * One predicate class whose test is chosen by $id, with the held target cast to suit the case. The
 * cases delegate to a java.util Predicate on a clip item, check ComponentName equality, call one
 * of two static Predicate helpers, or, for any other id, check a UriMatcher against the Uri
 * argument.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class MatcherPredicate implements Predicate {
    public final int $id;
    public final Object target;

    public MatcherPredicate(Object obj, int i) {
        this.$id = i;
        this.target = obj;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        switch (this.$id) {
            case 0:
                return ((java.util.function.Predicate) this.target).test((ClipData.Item) obj);
            case 1:
                // Compares the target to the argument with ComponentName equality; a
                // non-ComponentName argument throws ClassCastException.
                return ((ComponentName) this.target).equals((ComponentName) obj);
            case 2:
                return Predicate.a(this.target, obj);
            case 3:
                return Predicate.b((Predicate) this.target, obj);
            default:
                return UriMatcherCompat.a((UriMatcher) this.target, (Uri) obj);
        }
    }
}
