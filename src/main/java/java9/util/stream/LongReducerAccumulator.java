/*
 * Folds one element into a result container through Collectors helpers, using one stored argument
 * whose type depends on kind. Kind 0 targets a LongSummaryStatistics, kinds 1 and 2 a long array,
 * and any other kind an Object array paired with a BinaryOperator.
 */
package java9.util.stream;

import java9.util.LongSummaryStatistics;
import java9.util.function.BiConsumer;
import java9.util.function.BinaryOperator;
import java9.util.function.ToLongFunction;

public final class LongReducerAccumulator implements BiConsumer {
    // Selects the operation performed by this instance.
    public final int kind;
    // ToLongFunction for kinds 0 to 2, BinaryOperator otherwise.
    public final Object arg;

    /**
     * arg is kept as Object and cast only when accept runs. A mismatch between arg and kind
     * therefore shows up as ClassCastException on the first accept, not here.
     */
    public LongReducerAccumulator(final Object arg, final int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void accept(final Object r, final Object t) {
        final int kind = this.kind;
        final Object arg = this.arg;
        switch (kind) {
            case 0:
                Collectors.v0((ToLongFunction) arg, (LongSummaryStatistics) r, t);
                break;
            case 1:
                Collectors.b((ToLongFunction) arg, (long[]) r, t);
                break;
            case 2:
                Collectors.D((ToLongFunction) arg, (long[]) r, t);
                break;
            default:
                Collectors.f((BinaryOperator) arg, (Object[]) r, t);
                break;
        }
    }
}
