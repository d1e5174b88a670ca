/*
 * One weighted value with its arrival index, pooled and reused by WeightedPercentile.
 */
package app.support;

public final class WeightedSample {
  public int index;
  public int weight;
  public float value;
}
