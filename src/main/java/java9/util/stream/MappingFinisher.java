/*
 * Turns a finished container into its final result through a Collectors helper. Kinds 0 and 1 pass
 * a stored Function together with a Map or a ConcurrentMap. Any other kind passes a stored
 * Collector together with a Collectors.Partition.
 */
package java9.util.stream;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import java9.util.function.Function;

public final class MappingFinisher implements Function {
    // Selects the operation performed by this instance.
    public final int kind;
    // Function for kinds 0 and 1, Collector otherwise.
    public final Object arg;

    public MappingFinisher(final Object arg, final int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object apply(final Object m) {
        // Any kind other than 0 or 1 takes the default, so arg must then be a Collector or the
        // cast fails.
        switch (this.kind) {
            case 0:
                return Collectors.c0((Function) this.arg, (Map) m);
            case 1:
                return Collectors.b0((Function) this.arg, (ConcurrentMap) m);
            default:
                return Collectors.d0((Collector) this.arg, (Collectors.Partition) m);
        }
    }
}
