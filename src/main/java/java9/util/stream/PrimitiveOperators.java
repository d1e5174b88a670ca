/*
 * Groups several primitive callbacks in one class. The ObjIntConsumer and ObjLongConsumer methods
 * feed a value into Int or Long summary statistics, and the two apply methods box their argument;
 * none of these four look at kind. Only applyAsInt and applyAsLong switch on it.
 */
package java9.util.stream;

import java9.lang.Integers;
import java9.lang.Longs;
import java9.util.IntSummaryStatistics;
import java9.util.LongSummaryStatistics;
import java9.util.function.IntBinaryOperator;
import java9.util.function.IntFunction;
import java9.util.function.LongBinaryOperator;
import java9.util.function.LongFunction;
import java9.util.function.ObjIntConsumer;
import java9.util.function.ObjLongConsumer;

public final class PrimitiveOperators implements ObjIntConsumer, IntBinaryOperator, IntFunction,
        ObjLongConsumer, LongFunction, LongBinaryOperator {
    // Selects the operation performed by the binary operators.
    public final int kind;

    @Override
    public final void accept(final Object r, final int i) {
        ((IntSummaryStatistics) r).accept(i);
    }

    @Override
    public final Object apply(final int x) {
        // Autoboxing returns an Integer equal to x; for example, 7 becomes Integer 7.
        return x;
    }

    @Override
    public final void accept(final Object r, final long i) {
        ((LongSummaryStatistics) r).accept(i);
    }

    @Override
    public final Object apply(final long x) {
        return x;
    }

    public PrimitiveOperators(final int kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(final int left, final int right) {
        // Kind 1 adds and every other kind returns the larger value. For example, (3, 5) gives 8
        // for kind 1 and 5 for any other kind.
        switch (this.kind) {
            case 1:
                return Integers.sum(left, right);
            default:
                return Math.max(left, right);
        }
    }

    @Override
    public final long applyAsLong(final long left, final long right) {
        // Kind 6 adds, kind 7 takes the larger value and any other kind takes the smaller. For
        // example, (3, 5) gives 8, 5 and 3 respectively.
        switch (this.kind) {
            case 6:
                return Longs.sum(left, right);
            case 7:
                return Math.max(left, right);
            default:
                return Math.min(left, right);
        }
    }
}
