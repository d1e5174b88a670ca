package app.keys;

import codec.DataEncoder;

// Pairs a class with the DataEncoder registered for it.
public final class PrimitiveEntry {
    /**
     * Stored as given; a null class or encoder is not rejected here.
     */
    public final Class type;
    public final DataEncoder keyset;

    public PrimitiveEntry(Class type, DataEncoder keyset) {
        this.type = type;
        this.keyset = keyset;
    }
}
