package app.keys;

import com.bumptech.glide.load.Encoder;

// Pairs a class with the DataEncoder registered for it.
public final class PrimitiveEntry {
    /**
     * Stored as given; a null class or encoder is not rejected here.
     */
    public final Class type;
    public final Encoder keyset;

    public PrimitiveEntry(Class type, Encoder keyset) {
        this.type = type;
        this.keyset = keyset;
    }
}
