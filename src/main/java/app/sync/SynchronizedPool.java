package app.sync;

import androidx.core.util.Pools;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedPool extends Pools.SimplePool {
    public final Object lock;

    public SynchronizedPool(int i) {
        super(i);
        this.lock = new Object();
    }

    @Override
    public final boolean release(Object instance) {
        // The null check runs before taking the lock, so a null instance fails without blocking.
        Intrinsics.checkNotNullParameter(instance, "instance");
        // Both calls share one lock object, so release and acquire never overlap.
        synchronized (this.lock) {
            return super.release(instance);
        }
    }

    @Override
    public final Object acquire() {
        Object obj;
        synchronized (this.lock) {
            obj = super.acquire();
        }
        return obj;
    }
}
