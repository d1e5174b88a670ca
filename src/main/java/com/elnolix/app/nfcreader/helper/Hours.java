/*
 * Immutable wrapper for an hour count with value equality: two instances holding the same int are
 * equal and share a hash code. Any int is accepted, including negatives.
 */
package com.elnolix.app.nfcreader.helper;

public final class Hours {
    public final int value;

    public Hours(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Hours)) {
            return false;
        }
        Hours hours = (Hours) obj;
        return this.value == hours.value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Renders, for example, Hours(value=3).
        StringBuilder sb = new StringBuilder("Hours(value=");
        return sb.append(this.value).append(")").toString();
    }
}
