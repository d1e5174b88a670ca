package app.keys;

import collection.CompactMap;

import load.DecodeRoute;
import load.LoadRoute;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import transcode.DefaultTranscoder;

/**
 * Holds one shared EMPTY route, a pending map and a current reference. Every instance shares
 * EMPTY, so callers must not change it.
 */
public final class KeyRegistry {
    // Shared placeholder route built on Object.class with a single decode route.
    public static final LoadRoute EMPTY =
            new LoadRoute(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodeRoute(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new DefaultTranscoder(),
                                    null)),
                    null);

    public final CompactMap pending = new CompactMap();
    /**
     * The reference can be replaced as a whole by one thread and read by others without a lock.
     */
    public final AtomicReference currentRef = new AtomicReference();
}
