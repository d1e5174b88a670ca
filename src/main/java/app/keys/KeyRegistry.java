/*
 * Keeps process-wide state in static and final members: a LoadPath whose data, resource and
 * transcode types are all Object.class and whose one DecodePath has no decoders and a
 * UnitTranscoder. It also holds a pending ArrayMap and an AtomicReference that start empty and
 * unset. The class has no methods, so callers coordinate any access to pending.
 */
package app.keys;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public final class KeyRegistry {
    // Shared placeholder route built on Object.class with a single decode route.
    public static final LoadPath EMPTY =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new UnitTranscoder(),
                                    null)),
                    null);

    public final ArrayMap pending = new ArrayMap();
    public final AtomicReference currentRef = new AtomicReference();
}
