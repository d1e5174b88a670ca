/*
 * Wraps a parsed w_2 as an array of EntryList elements plus an a0_2 that b() returns, with an
 * EntryMatcher deciding fallback equality and the string form. getInstance builds instances with
 * DEFAULT_CONVERTER, and createWithHelper swaps the matcher on an existing instance while sharing
 * its data. hashCode is computed once from every entry's elements and then cached, and equals
 * compares the a0_2 values before asking the matcher.
 */
package app.asn1.types;

import com.elnolix.android.files.coil.SharedUtils;

import o6.a0_2;
import o6.e_2;
import o6.f_2;
import o6.n_2;
import o6.t_2;
import o6.w_2;

import p1.y_2;

public final class ExtensionSequence extends n_2 implements e_2 {
    public static final A6.b_2 DEFAULT_CONVERTER = A6.b_2.g;
    public int cachedHash;
    public EntryList[] entries;
    public EntryMatcher helper;
    /**
     * Written after cachedHash; because it is volatile, a thread that reads true also sees the
     * stored hash.
     */
    public volatile boolean hashCached;
    public a0_2 sequence;

    public ExtensionSequence(EntryMatcher helper, w_2 seq) {
        int size = seq.size();
        this.helper = helper;
        this.entries = new EntryList[size];
        // Stays 1 only while every element was already an EntryList, since getInstance returns
        // such an element unchanged.
        int allSame = 1;
        for (int index = 0; index < size; index++) {
            f_2 element = seq.A(index);
            EntryList entryList = EntryList.getInstance(element);
            allSame &= entryList == element ? 1 : 0;
            this.entries[index] = entryList;
        }
        // Reuse the parsed sequence when no element had to be converted
        if (allSame != 0) {
            int sequenceTag = a0_2.d;
            this.sequence = (a0_2) seq.s();
        } else {
            // Otherwise a new a0_2 is built from the converted entries.
            this.sequence = new a0_2(this.entries);
        }
    }

    public static ExtensionSequence getInstance(Object obj) {
        if (obj instanceof ExtensionSequence) {
            return (ExtensionSequence) obj;
        }
        if (obj != null) {
            return new ExtensionSequence(DEFAULT_CONVERTER, w_2.y(obj));
        }
        // Null input yields null rather than an exception.
        return null;
    }

    public static ExtensionSequence createWithHelper(EntryMatcher helper, Object obj) {
        if (obj instanceof ExtensionSequence) {
            ExtensionSequence extensionSequence = (ExtensionSequence) obj;
            // The copy shares the source's entries array and a0_2 by reference; only the matcher
            // differs.
            ExtensionSequence extensionSequence2 = new ExtensionSequence();
            extensionSequence2.helper = helper;
            extensionSequence2.entries = extensionSequence.entries;
            extensionSequence2.sequence = extensionSequence.sequence;
            return extensionSequence2;
        }
        if (obj != null) {
            return new ExtensionSequence(helper, w_2.y(obj));
        }
        return null;
    }

    @Override
    public final t_2 b() {
        return this.sequence;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ExtensionSequence || (other instanceof w_2)) {
            // Equal a0_2 values decide at once; otherwise the matcher compares, and any exception
            // from it or from getInstance counts as not equal.
            if (!this.sequence.q(((f_2) other).b())) {
                try {
                    return this.helper.matches(this, getInstance(other));
                } catch (Exception e) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (this.hashCached) {
            return this.cachedHash;
        }
        ((y_2) this.helper).getClass();
        EntryList[] entries = getEntries();
        int hash = 0;
        for (int index = 0; index != entries.length; index++) {
            EntryList entryList = entries[index];
            // Each element adds its q0 of algorithm.a XOR its canonicalized parameters' hash;
            // since XOR commutes, entry and element order do not change the result.
            if (entryList.entries.a.length > 1) {
                for (AlgorithmParams algorithmParams : entryList.getAll()) {
                    hash = hash ^ y_2.q0(algorithmParams.algorithm.a) ^ SharedUtils.canonicalize(algorithmParams.parameters).hashCode();
                }
            } else {
                hash = hash ^ y_2.q0(entryList.getFirst().algorithm.a) ^ SharedUtils.canonicalize(entries[index].getFirst().parameters).hashCode();
            }
        }
        this.cachedHash = hash;
        this.hashCached = true;
        return hash;
    }

    public final EntryList[] getEntries() {
        // A shallow copy: callers may reorder the returned array, but the EntryList objects are
        // shared.
        return (EntryList[]) this.entries.clone();
    }

    @Override
    public final String toString() {
        return this.helper.format(this);
    }

    public ExtensionSequence() {
    }
}
