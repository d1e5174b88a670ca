package java9.util.stream;

import java9.util.function.IntConsumer;

/**
 * Adapts sink to an IntConsumer; each value reaches sink.accept(int) unchanged.
 */
public final class IntSinkForwarder implements IntConsumer {
    public final int kind;
    public final Sink sink;

    public IntSinkForwarder(final int kind, final Sink sink) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public final void accept(final int t) {
        final int kind = this.kind;
        this.sink.accept(t);
    }
}
