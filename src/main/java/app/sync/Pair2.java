package app.sync;

import java.util.Objects;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Pair2)) return false;
        Pair2 p = (Pair2) o;
        return java.util.Objects.equals(p.first, this.first) && java.util.Objects.equals(p.second, this.second);
    }

    @Override
    public final int hashCode() {
        // XOR makes swapped pairs hash alike, and two equal values hash to 0. A null value counts
        // as 0.
        return (this.first == null ? 0 : this.first.hashCode()) ^ (this.second != null ? this.second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
