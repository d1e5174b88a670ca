/*
 * Holds one shared LRU cache with room for 20 entries and looks up compositions by key, returning
 * null for a null key.
 */
package animation;

import com.airbnb.lottie.LottieComposition;

import android.util.LruCache;

public final class CompositionCache {

  public static final CompositionCache INSTANCE = new CompositionCache();

  public final LruCache cache = new LruCache(20);

  public final LottieComposition getComposition(String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return (LottieComposition) cache.get(cacheKey);
  }
}
