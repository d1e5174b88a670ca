/*
 * Converts one input object to a result, and the kind fixed at construction picks the conversion.
 * Every case except 2 first casts the argument to the type it expects, so a wrong input type fails
 * with ClassCastException before any work is done. Cases 1, 7 and 14 read the result straight from
 * the argument, and the others pass it to static helpers on Collectors.
 */
package java9.util.stream;

import java.util.List;
import java.util.Map;
import java.util.Set;

import java9.util.StringJoiner;
import java9.util.function.Function;

public final class DialogCountdownTimer implements Function {
    // Selects the operation performed by this instance.
    public final int kind;

    public DialogCountdownTimer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object a) {
        // Kinds outside 0 to 14 fall to the default, which treats the input as a long array.
        switch (this.kind) {
            case 0:
                return Collectors.w((OptionalBox) a);
            case 1:
                return ((PairBox) a).get();
            case 2:
                return Collectors.CollectorImpl.a(a);
            case 3:
                return Collectors.y((double[]) a);
            case 4:
                return Collectors.v((double[]) a);
            case 5:
                return Collectors.V((Object[]) a);
            case 6:
                return Collectors.w0((Set) a);
            case 7:
                // Cases 7 and 14 turn a StringJoiner or a StringBuilder into a String holding its
                // accumulated text.
                return ((StringJoiner) a).toString();
            case 8:
                return Collectors.Q((Object[]) a);
            case 9:
                return Collectors.M((List) a);
            case 10:
                return Collectors.u((long[]) a);
            case 11:
                return Collectors.m((Map) a);
            case 12:
                return Collectors.x0((long[]) a);
            case 13:
                return Collectors.j0((int[]) a);
            case 14:
                return ((StringBuilder) a).toString();
            default:
                return Collectors.l((long[]) a);
        }
    }
}
