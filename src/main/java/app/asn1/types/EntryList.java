/*
 * Wraps an x_2 whose elements are turned into AlgorithmParams on demand, while b() returns the x_2
 * itself.
 */
package app.asn1.types;

import o6.f_2;
import o6.n_2;
import o6.t_2;
import o6.x_2;

public final class EntryList extends n_2 {
    public x_2 entries;

    public static EntryList getInstance(f_2 obj) {
        if (obj instanceof EntryList) {
            return (EntryList) obj;
        }
        if (obj != null) {
            x_2 set = x_2.x(obj);
            EntryList entryList = new EntryList();
            entryList.entries = set;
            return entryList;
        }
        // Null input yields null rather than an exception.
        return null;
    }

    @Override
    public final t_2 b() {
        return this.entries;
    }

    public final AlgorithmParams getFirst() {
        // Returns null for an empty x_2; otherwise only element 0 is converted.
        f_2[] elements = this.entries.a;
        if (elements.length == 0) {
            return null;
        }
        return AlgorithmParams.getInstance2(elements[0]);
    }

    public final AlgorithmParams[] getAll() {
        x_2 set = this.entries;
        int length = set.a.length;
        // Each call builds a new array and converts every element again, except elements that
        // already are AlgorithmParams.
        AlgorithmParams[] algorithmParamsArr = new AlgorithmParams[length];
        for (int index = 0; index != length; index++) {
            algorithmParamsArr[index] = AlgorithmParams.getInstance2(set.a[index]);
        }
        return algorithmParamsArr;
    }
}
