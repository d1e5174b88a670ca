package java9.util.stream;

import java9.util.DoubleSummaryStatistics;
import java9.util.function.BiConsumer;
import java9.util.function.ToDoubleFunction;

public final class DoubleReducerAccumulator implements BiConsumer {
    // Selects the operation performed by this instance.
    public final int kind;
    public final ToDoubleFunction mapper;

    public DoubleReducerAccumulator(final ToDoubleFunction mapper, final int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final void accept(final Object r, final Object t) {
        final int kind = this.kind;
        final ToDoubleFunction mapper = this.mapper;
        // The mapper goes unchanged to each helper; this class never calls it itself.
        switch (kind) {
            case 0:
                Collectors.s0(mapper, (double[]) r, t);
                break;
            case 1:
                Collectors.C(mapper, (double[]) r, t);
                break;
            default:
                Collectors.p0(mapper, (DoubleSummaryStatistics) r, t);
                break;
        }
    }
}
