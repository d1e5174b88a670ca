/*
 * Keeps a window of weighted float samples whose total weight is capped, and returns their
 * weighted median. add appends in arrival order and trims weight from the front until the cap
 * holds; median sorts by value and walks the cumulative weights. Sorting is lazy, since sortState
 * records the last order used, so alternating calls sort every time and repeated calls do not. Up
 * to five evicted samples are kept for reuse.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collections;

import sorting.SampleComparator;

public final class WeightedPercentile {
    public static final SampleComparator BY_INDEX  = new SampleComparator(12);
    public static final SampleComparator BY_VALUE  = new SampleComparator(13);
    public final WeightedSample[] pool;        // samples to be recycled
    public final ArrayList samples;
    public final int maxWeight;  // max sum of weights
    public int totalWeight;
    public int nextSeq;             // next sample sequence id
    public int poolSize;
    /**
     * -1 before any sort, 1 after BY_INDEX, 0 after BY_VALUE.
     */
    public int sortState;

    public WeightedPercentile(final int i) {
        this.maxWeight = i;
        this.pool = new WeightedSample[5];
        this.samples = new ArrayList<>();
        this.sortState = -1;
    }

    /**
     * Adds a sample and drops the oldest weight beyond the maximum.
     * @param value is the value of the sample.
     * @param weight is the weight of the sample.
     */
    public final void add(final float value, final int weight) {
        if (this.sortState != 1) {
            Collections.sort(this.samples, WeightedPercentile.BY_INDEX);
            this.sortState = 1;
        }
        WeightedSample sample;
        if (this.poolSize > 0) {
            sample = this.pool[--this.poolSize];
        }
        else {
            sample = new WeightedSample();
        }
        sample.index = this.nextSeq++;
        sample.weight = weight;
        sample.value = value;
        this.samples.add(sample);
        this.totalWeight += sample.weight;
        // A front sample whose weight fits within the excess is removed and pooled if there is
        // room; otherwise it is shrunk and trimming stops. With maxWeight 10 and weights 4 and 4,
        // adding 5 gives a total of 13 and an excess of 3, so the first sample shrinks to 1 and
        // the total becomes 10.
        while (this.totalWeight > this.maxWeight) {
            final int excess = this.totalWeight - this.maxWeight;
            final WeightedSample oldest = (WeightedSample) this.samples.get(0);
            if (oldest.weight <= excess) {
                this.totalWeight -= oldest.weight;
                this.samples.remove(0);
                if (this.poolSize >= 5) {
                    continue;
                }
                this.pool[this.poolSize++] = oldest;
            }
            else {
                final WeightedSample weightedSample = oldest;
                weightedSample.weight -= excess;
                this.totalWeight -= excess;
                break;
            }
        }
    }

    /**
     * Computes the weighted median of the samples.
     * @return the median value
     */
    public final float median() {
        if (this.sortState != 0) {
            Collections.sort(this.samples, WeightedPercentile.BY_VALUE);
            this.sortState = 0;
        }
        // Returns the first value, in value order, at which the cumulative weight reaches half the
        // total. Weights 2, 3 and 5 on values 1, 5 and 9 give a half of 5, reached at value 5.
        final float half = 0.5f * this.totalWeight;
        int cumulative = 0;
        for (int i = 0; i < this.samples.size(); ++i) {
            final WeightedSample sample = (WeightedSample) this.samples.get(i);
            cumulative += sample.weight;
            if (cumulative >= half) {
                return sample.value;
            }
        }
        float f;
        // An empty window yields NaN.
        if (this.samples.isEmpty()) {
            f = Float.NaN;
        }
        else {
            f = ((WeightedSample) this.samples.get(this.samples.size() - 1)).value;
        }
        return f;
    }
}
