/*
 * Adds one element to a grouping map by passing the stored key mapper, downstream supplier and
 * downstream accumulator to a Collectors helper. Kind 0 expects a plain Map. Kind 1 and every
 * other kind expect a ConcurrentMap, and each goes to its own helper.
 */
package java9.util.stream;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import java9.util.function.BiConsumer;
import java9.util.function.Function;
import java9.util.function.Supplier;

public final class GroupingAccumulator implements BiConsumer {
    // Selects the operation performed by this instance.
    public final int kind;
    public final Function mapper;
    public final Supplier supplier;
    public final BiConsumer accumulator;

    /**
     * Kind is the last parameter and is stored unchecked, so any value other than 0 or 1 selects
     * the third helper.
     */
    public GroupingAccumulator(final Function mapper, final Supplier supplier,
            final BiConsumer accumulator, final int kind) {
        this.kind = kind;
        this.mapper = mapper;
        this.supplier = supplier;
        this.accumulator = accumulator;
    }

    @Override
    public final void accept(final Object m, final Object t) {
        final int kind = this.kind;
        // The fields are copied to locals before the switch, and all three are passed on every
        // path whatever the kind.
        final Supplier supplier = this.supplier;
        final Function mapper = this.mapper;
        final BiConsumer accumulator = this.accumulator;
        switch (kind) {
            case 0:
                Collectors.c(mapper, supplier, accumulator, (Map) m, t);
                break;
            case 1:
                Collectors.u0(mapper, supplier, accumulator, (ConcurrentMap) m, t);
                break;
            default:
                Collectors.P(mapper, supplier, accumulator, (ConcurrentMap) m, t);
                break;
        }
    }
}
