/*
 * Immutable wrapper for a minute count with value equality: instances holding the same int compare
 * equal and share a hash code. No range check is applied.
 */
package com.elnolix.app.nfcreader.helper;

public final class Minutes {
    public final int value;

    public Minutes(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Minutes)) {
            return false;
        }
        Minutes minutes = (Minutes) obj;
        return this.value == minutes.value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Renders, for example, Minutes(value=45).
        StringBuilder sb = new StringBuilder("Minutes(value=");
        return sb.append(this.value).append(")").toString();
    }
}
