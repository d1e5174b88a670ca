package app.keys;

import com.bumptech.glide.load.ResourceDecoder;

// Two classes together with the DataDecoder registered for them.
public final class KeyEntry {
    public final Class primitive;
    public final Class wrapper;
    public final ResourceDecoder keyInfo;

    /**
     * All three values are stored as given, and nulls are not rejected.
     */
    public KeyEntry(Class primitive, Class wrapper, ResourceDecoder keyInfo) {
        this.primitive = primitive;
        this.wrapper = wrapper;
        this.keyInfo = keyInfo;
    }
}
