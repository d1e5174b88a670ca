/*
 * Sends each accepted element, together with two captured objects, to one of two static handlers
 * chosen by kind. Kind 0 passes an AtomicBoolean and a ConcurrentMap to DistinctOps$1. Any other
 * kind passes a DistinctSpliterator and a downstream Consumer to
 * StreamSpliterators.DistinctSpliterator.
 */
package java9.util.stream;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

import java9.util.function.Consumer;

public final class DistinctConsumer implements Consumer {
    // Selects the operation performed by this instance.
    public final int kind;
    // AtomicBoolean for kind 0, DistinctSpliterator otherwise.
    public final Object f;
    // ConcurrentMap for kind 0, Consumer otherwise.
    public final Object candidateSeen;

    public DistinctConsumer(final int kind, final Object f, final Object candidateSeen) {
        this.kind = kind;
        this.f = f;
        this.candidateSeen = candidateSeen;
    }

    @Override
    public final void accept(final Object e) {
        final int kind = this.kind;
        final Object candidateSeen = this.candidateSeen;
        final Object f = this.f;
        switch (kind) {
            case 0:
                // The casts depend on the pairing given in the field comments. If kind 0 is built
                // with other types, the first element throws ClassCastException.
                DistinctOps$1.m((AtomicBoolean) f, (ConcurrentMap) candidateSeen, e);
                break;
            default:
                StreamSpliterators.DistinctSpliterator.a((StreamSpliterators.DistinctSpliterator) f, (Consumer) candidateSeen, e);
                break;
        }
    }
}
