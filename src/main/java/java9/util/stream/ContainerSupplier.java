/*
 * Supplies a new object on each get call and picks which one from the kind fixed at construction.
 * Cases 8, 9, 12, 13, 15 to 17 and 20 build a standard collection, a summary statistics object or
 * a StringBuilder directly. Cases 2 to 5 build FindOps sinks, and the other cases call static
 * methods on the pipeline classes or on Collectors.
 */
package java9.util.stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;

import java9.util.DoubleSummaryStatistics;
import java9.util.IntSummaryStatistics;
import java9.util.LongSummaryStatistics;
import java9.util.function.Supplier;

public final class ContainerSupplier implements Supplier {
    // Selects the operation performed by this instance.
    public final int kind;

    public ContainerSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Any kind outside 0 to 21, negatives included, reaches the default and gets an empty
        // LinkedHashSet.
        switch (this.kind) {
            case 0:
                return DoublePipeline.k();
            case 1:
                return DoublePipeline.q();
            case 2:
                // Cases 2 to 5 construct a separate sink per call; cases 3, 4 and 5 are the OfInt,
                // OfLong and OfDouble variants of the reference sink in case 2.
                return new FindOps.FindSink.OfRef<>();
            case 3:
                return new FindOps.FindSink.OfInt();
            case 4:
                return new FindOps.FindSink.OfLong();
            case 5:
                return new FindOps.FindSink.OfDouble();
            case 6:
                return IntPipeline.l();
            case 7:
                return LongPipeline.n();
            case 8:
                return new ArrayList();
            case 9:
                return new HashSet();
            case 10:
                return Collectors.t0();
            case 11:
                return Collectors.U();
            case 12:
                return new HashMap();
            case 13:
                return new ConcurrentHashMap();
            case 14:
                return Collectors.K();
            case 15:
                return new DoubleSummaryStatistics();
            case 16:
                return new IntSummaryStatistics();
            case 17:
                return new LongSummaryStatistics();
            case 18:
                return Collectors.j();
            case 19:
                return Collectors.d();
            case 20:
                return new StringBuilder();
            case 21:
                return Collectors.B();
            default:
                return new LinkedHashSet();
        }
    }
}
