package sorting;

import app.support.WeightedSample;

import java.util.Comparator;

/**
 * Orders WeightedPercentile's samples: kind 12 by sequence index (oldest first), kind 13 by value
 * (smallest first).
 */
public final class SampleComparator implements Comparator<WeightedSample> {
    public final int kind;

    public SampleComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(WeightedSample a, WeightedSample b) {
        return kind == 12 ? Integer.compare(a.index, b.index) : Float.compare(a.value, b.value);
    }
}
