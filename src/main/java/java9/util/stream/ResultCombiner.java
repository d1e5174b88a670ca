/*
 * Merges two values of the same type into one result, and kind selects the method. Cases 2 to 5
 * build a new ConcNode over both nodes, and cases 1 and 10 call a combining method on the first
 * argument. The remaining cases go to static helpers on Collectors that take statistics, primitive
 * arrays, sets, lists, maps, collections or StringBuilders.
 */
package java9.util.stream;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java9.util.DoubleSummaryStatistics;
import java9.util.IntSummaryStatistics;
import java9.util.LongSummaryStatistics;
import java9.util.StringJoiner;
import java9.util.function.BinaryOperator;

public final class ResultCombiner implements BinaryOperator {
    // Selects the operation performed by this instance.
    public final int kind;

    public ResultCombiner(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object a, final Object b) {
        // Kinds outside 0 to 21 fall to the default, so an unknown kind requires both arguments to
        // be Lists.
        switch (this.kind) {
            case 0:
                return Collectors.N((OptionalBox) a, (OptionalBox) b);
            case 1:
                return ((PairBox) a).combine((PairBox) b);
            case 2:
                // a is passed first and b second, so the new node receives them in argument order.
                // The node types must match the case's primitive kind, or the cast fails.
                return new Nodes.ConcNode.OfDouble((Node.OfDouble) a, (Node.OfDouble) b);
            case 3:
                return new Nodes.ConcNode.OfInt((Node.OfInt) a, (Node.OfInt) b);
            case 4:
                return new Nodes.ConcNode.OfLong((Node.OfLong) a, (Node.OfLong) b);
            case 5:
                return new Nodes.ConcNode((Node) a, (Node) b);
            case 6:
                return Collectors.O((LongSummaryStatistics) a, (LongSummaryStatistics) b);
            case 7:
                return Collectors.J((double[]) a, (double[]) b);
            case 8:
                return Collectors.Y((double[]) a, (double[]) b);
            case 9:
                return Collectors.r((Set) a, (Set) b);
            case 10:
                // Returns whatever a.merge(b) returns; the call appends b's content to a, so a is
                // changed.
                return ((StringJoiner) a).merge((StringJoiner) b);
            case 11:
                return Collectors.n0((List) a, (List) b);
            case 12:
                return Collectors.Z((Set) a, (Set) b);
            case 13:
                return Collectors.E((DoubleSummaryStatistics) a, (DoubleSummaryStatistics) b);
            case 14:
                return Collectors.l0((Collection) a, (Collection) b);
            case 15:
                return Collectors.G((long[]) a, (long[]) b);
            case 16:
                return Collectors.n((IntSummaryStatistics) a, (IntSummaryStatistics) b);
            case 17:
                return Collectors.a0((long[]) a, (long[]) b);
            case 18:
                return Collectors.p((int[]) a, (int[]) b);
            case 19:
                return Collectors.I((StringBuilder) a, (StringBuilder) b);
            case 20:
                return Collectors.a((Map) a, (Map) b);
            case 21:
                return Collectors.h((long[]) a, (long[]) b);
            default:
                return Collectors.k0((List) a, (List) b);
        }
    }
}
