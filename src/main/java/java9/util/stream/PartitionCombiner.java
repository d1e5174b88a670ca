/*
 * Merges two partial results into one through Collectors helpers, and each helper gets the stored
 * downstream combiner. Kind 0 takes two Partition objects and kind 1 two ConcurrentMaps. Kinds 2
 * and 3 take two Object arrays through separate helpers, and any other kind takes two plain Maps.
 */
package java9.util.stream;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import java9.util.function.BinaryOperator;

public final class PartitionCombiner implements BinaryOperator {
    // Selects the operation performed by this instance.
    public final int kind;
    public final BinaryOperator combiner;

    public PartitionCombiner(final BinaryOperator downstreamCombiner, final int kind) {
        this.kind = kind;
        this.combiner = downstreamCombiner;
    }

    @Override
    public final Object apply(final Object a, final Object b) {
        final int kind = this.kind;
        final BinaryOperator combiner = this.combiner;
        // Both arguments are cast to the same type, so a and b must be containers of the same
        // kind. Otherwise the second cast throws ClassCastException.
        switch (kind) {
            case 0:
                return Collectors.L(combiner, (Collectors.Partition) a, (Collectors.Partition) b);
            case 1:
                return Collectors.F(combiner, (ConcurrentMap) a, (ConcurrentMap) b);
            case 2:
                return Collectors.o0(combiner, (Object[]) a, (Object[]) b);
            case 3:
                return Collectors.S(combiner, (Object[]) a, (Object[]) b);
            default:
                return Collectors.f0(combiner, (Map) a, (Map) b);
        }
    }
}
