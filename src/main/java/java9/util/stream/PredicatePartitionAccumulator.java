/*
 * Adds an element to a container by handing the stored predicate and the downstream accumulator to
 * a Collectors helper. Kind 0 casts the container to Collectors.Partition, and kind 1 passes it on
 * uncast.
 */
package java9.util.stream;

import java9.util.function.BiConsumer;
import java9.util.function.Predicate;

public final class PredicatePartitionAccumulator implements BiConsumer {
    // Selects the operation performed by this instance.
    public final int kind;
    public final BiConsumer accumulator;
    public final Predicate predicate;

    public PredicatePartitionAccumulator(final BiConsumer downstreamAccumulator, final Predicate predicate) {
        this.kind = 0;
        this.accumulator = downstreamAccumulator;
        this.predicate = predicate;
    }

    /**
     * Reversing the parameter order of the other constructor gives kind 1. Both constructors store
     * the same two fields, and only the kind and the helper called differ.
     */
    public PredicatePartitionAccumulator(final Predicate predicate, final BiConsumer accumulator) {
        this.kind = 1;
        this.predicate = predicate;
        this.accumulator = accumulator;
    }

    @Override
    public final void accept(final Object r, final Object t) {
        final int kind = this.kind;
        final BiConsumer accumulator = this.accumulator;
        final Predicate predicate = this.predicate;
        switch (kind) {
            case 0:
                Collectors.i(accumulator, predicate, (Collectors.Partition) r, t);
                break;
            default:
                Collectors.m0(predicate, accumulator, r, t);
                break;
        }
    }
}
