/*
 * Declares two callbacks: one takes a value callback with its value, the other takes shape key
 * paths, a frame and an output list.
 */
package animation;

import java.util.ArrayList;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

public interface CompositionVisitor {
  void onValue(LottieValueCallback callback, Object value);

  void onShapeData(KeyPath shape, int frame, ArrayList out, KeyPath keyPath);
}
