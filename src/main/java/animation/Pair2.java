/*
 * Mutable pair of two objects with null-tolerant equality, a hash formed by XOR of the two element
 * hashes, and a bracketed text form.
 */
package animation;

public final class Pair2 {
	public Object first;

	public Object second;

	@Override
	public final boolean equals(Object o) {
		// Equality is only defined against ValuePair instances.
		if (!(o instanceof app.sync.Pair2)) {
			return false;
		}
		app.sync.Pair2 p = (app.sync.Pair2) o;
		return (p.first == first || p.first != null && p.first.equals(first)) && (p.second == second || p.second != null && p.second.equals(second)) ? true : false;
	}

	@Override
	public final int hashCode() {
		// A null element counts as 0, so (null, x) and (x, null) hash alike, and two equal
		// elements cancel to 0.
		int hashFirst = first != null ? first.hashCode() : 0;
		int hashSeconde = second != null ? second.hashCode() : 0;

		return hashFirst ^ hashSeconde;
	}

	@Override
	public final String toString() {
		return "Pair{" + first + " " + second + "}";
	}
}
