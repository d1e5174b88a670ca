package app.keys;

import codec.ResultEncoder;

public final class PrimitiveHandle {
    public final Class type;
    public final ResultEncoder handler;

    /**
     * Both values are stored as given, and nulls are not rejected.
     */
    public PrimitiveHandle(Class type, ResultEncoder handler) {
        this.type = type;
        this.handler = handler;
    }
}
