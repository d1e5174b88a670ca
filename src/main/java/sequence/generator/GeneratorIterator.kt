package sequence.generator

import java.util.NoSuchElementException

/**
 * An iterator over the values produced by a [GeneratorSequence]. It cannot be reset.
 *
 * @property generator The sequence generator
 */
internal class GeneratorIterator<T : Any>(
    private val generator: GeneratorSequence<T>
) : Iterator<T> {

    /**
     * The next value of the iterated objects, could be a null object to signify the end of the sequence.
     */
    private var nextValue: T? = null

    /**
     * The state of the iterator.
     * -2 for initial, hasn't started iterating yet
     * -1 for the next value still has to be calculated
     * 0 for an End state
     * 1 for the next value has been calculated and available
     */
    private var state = -2

    private fun calcNext() {
        // The first call takes the initial value; later calls pass the previous value, non-null
        // whenever state is -1.
        nextValue = if (state == -2) generator.initialValue.invoke() else generator.nextFunction(nextValue!!)

        // Once a null arrives the state stays 0, because values are only calculated while the
        // state is negative.
        state = if (nextValue == null) 0 else 1
    }

    override fun next(): T {
        // A negative state means the next value still has to be calculated.
        if (state < 0) {
            calcNext()
        }

        if (state == 0) throw NoSuchElementException()

        val result = nextValue as T
        // After `next` is called, the iterator should start to calculate the next value, so it also resets the state.
        state = -1
        return result
    }

    /**
     * Repeated calls do not advance; the calculated value is held until next returns it.
     */
    override fun hasNext(): Boolean {
        if (state < 0) {
            calcNext()
        }
        return state == 1
    }
}
