/*
 * Holds a q_2 and an f_2 read from positions 0 and 1 of a w_2, and b() writes them back in that
 * order inside a new a0_2.
 */
package app.asn1.types;

import o6.a0_2;
import o6.f_2;
import o6.g_2;
import o6.n_2;
import o6.q_2;
import o6.t_2;
import o6.w_2;

public final class AlgorithmParams extends n_2 {
    public q_2 algorithm;
    public f_2 parameters;

    public static AlgorithmParams getInstance2(f_2 obj) {
        if (obj instanceof AlgorithmParams) {
            return (AlgorithmParams) obj;
        }
        if (obj == null) {
            // Unlike EntryList.getInstance, null input throws here; a first element that is not a
            // q_2 fails the cast.
            throw new IllegalArgumentException("null value in getInstance()");
        }
        w_2 sequence = w_2.y(obj);
        AlgorithmParams algorithmParams = new AlgorithmParams();
        algorithmParams.algorithm = (q_2) sequence.A(0);
        algorithmParams.parameters = sequence.A(1);
        return algorithmParams;
    }

    @Override
    public final t_2 b() {
        g_2 vector = new g_2(2);
        vector.a(this.algorithm);
        vector.a(this.parameters);
        a0_2 result = new a0_2(vector, 0);
        result.c = -1;
        return result;
    }
}
