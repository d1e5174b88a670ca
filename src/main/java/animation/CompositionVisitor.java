package animation;

import java.util.ArrayList;

import callbacks.ValueCallback;

/**
 * Two hooks an implementer supplies. Nothing here fixes when either is called.
 */
public interface CompositionVisitor {
  void onValue(ValueCallback callback, Object value);

  void onShapeData(KeyPath shape, int frame, ArrayList out, KeyPath keyPath);
}
