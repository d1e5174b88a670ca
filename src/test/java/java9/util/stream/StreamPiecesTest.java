package java9.util.stream;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java9.util.IntSummaryStatistics;
import java9.util.Spliterators;

import org.junit.Test;

/** The stream pieces a caller of retrostreams can use: the sink forwarders and the primitive operators. */
public class StreamPiecesTest {
    @Test
    public void forwardersHandEachValueToTheSinkUnchanged() {
        List<Object> seen = new ArrayList<>();
        Sink<Object> sink = new Sink<Object>() {
            @Override public void accept(Object t) { seen.add(t); }
            @Override public void accept(int t) { seen.add(t); }
            @Override public void accept(long t) { seen.add(t); }
            @Override public void accept(double t) { seen.add(t); }
        };
        Spliterators.spliterator(new int[]{1, 2}, 0).forEachRemaining(new IntSinkForwarder(0, sink));
        Spliterators.spliterator(new long[]{3L}, 0).forEachRemaining(new LongSinkForwarder(0, sink));
        Spliterators.spliterator(new double[]{4.5}, 0).forEachRemaining(new DoubleSinkForwarder(0, sink));
        assertEquals(Arrays.<Object>asList(1, 2, 3L, 4.5), seen);
    }

    @Test
    public void primitiveOperatorsReduceByKindAndCollect() {
        assertEquals(7, IntStream.of(2, 5).reduce(0, new PrimitiveOperators(1)));
        assertEquals(5, IntStream.of(2, 5).reduce(0, new PrimitiveOperators(6)));
        assertEquals(7L, LongStream.of(2, 5).reduce(0, new PrimitiveOperators(6)));
        assertEquals(5L, LongStream.of(2, 5).reduce(0, new PrimitiveOperators(7)));
        assertEquals(2L, LongStream.of(2, 5).reduce(9, new PrimitiveOperators(1)));
        IntSummaryStatistics stats = IntStream.of(1, 2, 3).collect(IntSummaryStatistics::new,
                new PrimitiveOperators(0), IntSummaryStatistics::combine);
        assertEquals(6, stats.getSum());
        assertEquals(Arrays.asList(1, 2), IntStream.of(1, 2).mapToObj(new PrimitiveOperators(0)).collect(Collectors.toList()));
    }
}
