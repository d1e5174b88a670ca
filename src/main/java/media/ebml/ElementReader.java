/*
 * Holds reader state for EBML elements: a scratch buffer, a tag stack, a varint reader, the output
 * processor and the current element's length and position.
 */
package media.ebml;

import java.io.IOException;
import java.util.ArrayDeque;

import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;

import com.google.android.exoplayer2.extractor.ExtractorInput;

public final class ElementReader {
  public final byte[] scratch = new byte[8];
  public final ArrayDeque tagStack = new ArrayDeque<>();
  public final VarintReader varintReader = new VarintReader();
  public int state;
  public EbmlProcessor output;
  public int elementLength;
  public long elementPosition;

  /**
   * Reads byteLength bytes, most significant first, so bytes 0x01 0x02 give 258. byteLength may
   * not exceed the 8-byte scratch buffer.
   */
  public final long readUnsignedInt(ExtractorInput input, int byteLength) throws IOException {
    byte[] buffer = scratch;
    input.readFully(buffer, 0, byteLength);

    long value = 0;
    for (int i = 0; i < byteLength; i++) {
      value = (value << 8) | (buffer[i] & 0xff);
    }
    return value;
  }
}
