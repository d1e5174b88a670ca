/*
 * Mutable record for one sample: size, track, timestamp, keyframe flag, flags, size length and a
 * 10-byte buffer.
 */
package media.ebml;

public final class Sample {
  public int sampleSize;
  public int trackNumber;
  public long timestamp;
  public boolean isKeyframe;
  public final byte[] buffer = new byte[10];
  public int sizeLength;
  public int flags;
}
