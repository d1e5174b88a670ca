/*
 * Adapts a Sink to LongConsumer: each long given to accept goes straight to the wrapped sink, with
 * no filtering or conversion.
 */
package java9.util.stream;

import java9.util.function.LongConsumer;

public final class LongSinkForwarder implements LongConsumer {
    public final int kind;
    public final Sink sink;

    public LongSinkForwarder(final int kind, final Sink sink) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public final void accept(final long t) {
        final int kind = this.kind;
        this.sink.accept(t);
    }
}
