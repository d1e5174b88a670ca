/*
 * Pairs a class with a ResourceEncoder in two final fields set once by the constructor.
 */
package app.keys;

import com.bumptech.glide.load.ResourceEncoder;

public final class PrimitiveHandle {
    public final Class type;
    public final ResourceEncoder handler;

    public PrimitiveHandle(Class type, ResourceEncoder handler) {
        this.type = type;
        this.handler = handler;
    }
}
