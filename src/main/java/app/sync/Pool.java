package app.sync;

/**
 * SynchronizedPool guards both calls of this contract with one lock.
 */
public interface Pool {
    boolean release(Object instance);
    Object acquire();
}
