/*
 * One predicate class whose type code picks which check to apply to the tested value.
 */
package unnamed;

import java.net.InetAddress;
import java.util.function.Predicate;

public final class ValuePredicate implements Predicate {
    public final int type;

    public ValuePredicate(int i) {
        this.type = i;
    }

    @Override
    public final boolean test(Object obj) {
        // Codes 0 to 8 select the checks below, and any other code, negative ones included, falls
        // through to the name filter. The argument is cast to the type each check expects, so a
        // value of another type throws ClassCastException.
        switch (this.type) {
            case 0:
                return ValueUtils.isValid((Candidate) obj);
            case 1:
                return ErrorChecks.isCancellation((Throwable) obj);
            case 2:
                return ErrorChecks.isTimeout((Throwable) obj);
            case 3:
                return ErrorChecks.isEmpty(obj);
            case 4:
                return DnsResolver.isAddressResult((BinaryValue) obj);
            case 5:
                return DnsResolver.isNonNull((InetAddress) obj);
            case 6:
                return ErrorUtils.isFatal((Throwable) obj);
            case 7:
                return ((SegmentHeader) obj).flags != 0;
            case 8:
                Integer num = (Integer) obj;
                // True for null and for any integer other than 0, -2, 3 and 4; for example, 1
                // passes and -2 fails.
                return (num == null || num.intValue() != 0) && (num == null || num.intValue() != -2) && (num == null || num.intValue() != 3) && (num == null || num.intValue() != 4);
            default:
                return NameFilters.matches((Entry) obj);
        }
    }
}
