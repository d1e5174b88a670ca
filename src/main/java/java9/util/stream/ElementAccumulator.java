/*
 * Adds one value into the mutable result container r, and kind chooses the action. Cases 0, 1 and
 * 6 to 11 put a single element t into r. Cases 12 to 15 merge a second container of the same type
 * into r, and cases 2 to 5 pass two arrays to pipeline helpers.
 */
package java9.util.stream;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import java9.util.DoubleSummaryStatistics;
import java9.util.IntSummaryStatistics;
import java9.util.LongSummaryStatistics;
import java9.util.StringJoiner;
import java9.util.function.BiConsumer;

public final class ElementAccumulator implements BiConsumer {
    // Selects the operation performed by this instance.
    public final int kind;

    public ElementAccumulator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object r, final Object t) {
        // Nothing is returned, so every effect must land in the arguments. Kinds above 14 or below
        // 0 reach the default and require LongSummaryStatistics for both arguments.
        switch (this.kind) {
            case 0:
                ((OptionalBox) r).accept(t);
                break;
            case 1:
                ((PairBox) r).add(t);
                break;
            case 2:
                DoublePipeline.n((double[]) r, (double[]) t);
                break;
            case 3:
                DoublePipeline.p((double[]) r, (double[]) t);
                break;
            case 4:
                IntPipeline.k((long[]) r, (long[]) t);
                break;
            case 5:
                LongPipeline.m((long[]) r, (long[]) t);
                break;
            case 6:
                ((StringJoiner) r).add((CharSequence) t);
                break;
            case 7:
                ((Collection) r).add(t);
                break;
            case 8:
                ((List) r).add(t);
                break;
            // Set.add leaves the set unchanged when the element is already present, so each value
            // is kept once; the List in case 8 keeps every occurrence.
            case 9:
                ((Set) r).add(t);
                break;
            // The cast requires t to be a CharSequence. StringBuilder.append accepts null and
            // appends the four characters "null".
            case 10:
                ((StringBuilder) r).append((CharSequence) t);
                break;
            case 11:
                ((LinkedHashSet) r).add(t);
                break;
            // addAll adds t's elements in t's iteration order and skips any that r already holds.
            // For example, r {a, b} and t {b, c} become {a, b, c}.
            case 12:
                ((LinkedHashSet) r).addAll((LinkedHashSet) t);
                break;
            case 13:
                ((DoubleSummaryStatistics) r).combine((DoubleSummaryStatistics) t);
                break;
            case 14:
                ((IntSummaryStatistics) r).combine((IntSummaryStatistics) t);
                break;
            default:
                ((LongSummaryStatistics) r).combine((LongSummaryStatistics) t);
                break;
        }
    }
}
