/*
 * Describes one glyph by character, size, font family, style and shape list, with a hash built
 * only from the character, family and style.
 */
package animation;

import java.util.ArrayList;
import java.util.List;


public final class GlyphKey {
  public final List shapes;
  public final char character;
  public final double size;
  public final String fontFamily;
  public final String style;

  public GlyphKey(ArrayList shapes, char character, double size, String fontFamily, String style) {
    this.shapes = shapes;
    this.character = character;
    this.size = size;
    this.fontFamily = fontFamily;
    this.style = style;
  }

  @Override
  public final int hashCode() {
    return computeHash(character, fontFamily, style);
  }

  /**
   * Combines the fields 31-style, e.g. 'A' (65) gives (65 * 31 + familyHash) * 31 + styleHash.
   * Size and shapes play no part, and a null family or style throws NullPointerException.
   */
  public static int computeHash(char character, String fontFamily, String style) {
    int result = (character * 31 + fontFamily.hashCode()) * 31;
    return style.hashCode() + result;
  }
}
