package animation;

import com.airbnb.lottie.j_2;

import cache.BoundedCache;

public final class CompositionCache {

  public static final CompositionCache INSTANCE = new CompositionCache();

  /**
   * One cache of bound 20, shared through INSTANCE.
   */
  public final BoundedCache cache = new BoundedCache(20);

  public final j_2 getComposition(String cacheKey) {
    // A null key returns null without touching the cache.
    if (cacheKey == null) {
      return null;
    }
    return (j_2) cache.get(cacheKey);
  }
}
