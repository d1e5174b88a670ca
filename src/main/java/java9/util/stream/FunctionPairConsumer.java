/*
 * Takes a container and an element and hands both, plus two stored functions, to a Collectors
 * helper. The constructor used sets kind. The one taking a BinaryOperator and a key Function makes
 * kind 0, which works on an Object array container. The one taking two Functions makes kind 1,
 * which works on a Map.
 */
package java9.util.stream;

import java.util.Map;

import java9.util.function.BiConsumer;
import java9.util.function.BinaryOperator;
import java9.util.function.Function;

public final class FunctionPairConsumer implements BiConsumer {
    // Selects the operation performed by this instance.
    public final int kind;
    // BinaryOperator for kind 0, Function otherwise.
    public final Object other;
    public final Function mapper;

    public FunctionPairConsumer(final BinaryOperator downstreamAccumulator, final Function keyMapper) {
        this.kind = 0;
        this.other = downstreamAccumulator;
        this.mapper = keyMapper;
    }

    /**
     * The order differs from the other constructor: here the first Function goes to mapper and the
     * second is stored in other.
     */
    public FunctionPairConsumer(final Function mapper, final Function mappingCollector) {
        this.kind = 1;
        this.mapper = mapper;
        this.other = mappingCollector;
    }

    @Override
    public final void accept(final Object m, final Object t) {
        final int kind = this.kind;
        final Function mapper = this.mapper;
        final Object other = this.other;
        switch (kind) {
            case 0:
                Collectors.g0((BinaryOperator) other, mapper, (Object[]) m, t);
                break;
            default:
                Collectors.T(mapper, (Function) other, (Map) m, t);
                break;
        }
    }
}
