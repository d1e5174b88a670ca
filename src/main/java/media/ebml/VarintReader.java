/*
 * Reads variable-length integers whose byte count is set by the first set bit of the leading byte.
 * readVarint reads that byte, works out the length, reads the remaining bytes and joins them
 * big-endian, clearing the marker bit if asked. state marks that the first byte has already been
 * read.
 */
package media.ebml;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;

public final class VarintReader {
  /**
   * Entry i is the marker bit for a length of i + 1 bytes, from 0x80 for one byte down to 0x01 for
   * eight.
   */
  public static final long[] LENGTH_MASKS = {
    0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L,
  };
  public final byte[] buffer = new byte[8];
  public int state;
  public int varintLength;

  /**
   * Example with length 2 and bytes 0x40 0x05: removing the mask gives 0x40 & ~0x40 = 0, then
   * shifting in 0x05 gives 5; without removal the result is 0x4005.
   */
  public static long parseVarint(int length, boolean removeLengthMask, byte[] buffer) {
    long x = buffer[0] & 0xFFL;
    if (removeLengthMask) {
      x &= ~LENGTH_MASKS[length - 1];
    }
    for (int i = 1; i < length; ++i) {
      x <<= 8;
      x |= buffer[i] & 0xFF;
    }
    return x;
  }

  public static int findLengthFromMask(int value) {
    for (int i = 0; i < LENGTH_MASKS.length; i++) {
      if ((value & LENGTH_MASKS[i]) != 0) {
        return i + 1;
      }
    }
    // A zero leading byte has no marker bit, which leads readVarint to throw.
    return -1;
  }

  public final long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maxLength) throws IOException {
    if (state == 0) {
      // Read the first byte into this.buffer.
      if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
        // -1 means end of input, and this can happen only when allowEndOfInput is true.
        return -1;
      }
      varintLength = findLengthFromMask(buffer[0] & 0xFF);
      if (varintLength == -1) {
        throw new IllegalStateException("No valid varint length mask found");
      }
      state = 1;
    }

    // A length over maxLength returns -2 and resets state; only the first byte has been consumed.
    if (varintLength > maxLength) {
      state = 0;
      return -2;
    }

    if (varintLength != 1) {
      input.readFully(buffer, 1, varintLength - 1);
    }
    state = 0;
    return parseVarint(varintLength, removeLengthMask, buffer);
  }
}
