/*
 * Adapts a Sink to DoubleConsumer: each double given to accept goes straight to the wrapped sink,
 * with no filtering or conversion.
 */
package java9.util.stream;

import java9.util.function.DoubleConsumer;

public final class DoubleSinkForwarder implements DoubleConsumer {
    public final int kind;
    public final Sink sink;

    public DoubleSinkForwarder(final int kind, final Sink sink) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public final void accept(final double t) {
        final int kind = this.kind;
        this.sink.accept(t);
    }
}
