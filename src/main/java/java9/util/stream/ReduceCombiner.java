/*
 * Combines two partial results by passing them, with the stored BiConsumer, to a pipeline helper.
 * Kind 0 goes to DoublePipeline, kind 1 to IntPipeline and any other kind to LongPipeline.
 */
package java9.util.stream;

import java9.util.function.BiConsumer;
import java9.util.function.BinaryOperator;

public final class ReduceCombiner implements BinaryOperator {
    // Selects the operation performed by this instance.
    public final int kind;
    public final BiConsumer accumulator;

    public ReduceCombiner(final BiConsumer accumulator, final int kind) {
        this.kind = kind;
        this.accumulator = accumulator;
    }

    @Override
    public final Object apply(final Object a, final Object b) {
        final int kind = this.kind;
        final BiConsumer accumulator = this.accumulator;
        // Neither a nor b is cast here, so their types are checked only inside the helper.
        switch (kind) {
            case 0:
                return DoublePipeline.o(accumulator, a, b);
            case 1:
                return IntPipeline.m(accumulator, a, b);
            default:
                return LongPipeline.o(accumulator, a, b);
        }
    }
}
