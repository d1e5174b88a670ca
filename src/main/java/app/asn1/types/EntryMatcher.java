/*
 * Comparison and text rendering that ExtensionSequence hands off to.
 */
package app.asn1.types;

public interface EntryMatcher {
    boolean matches(ExtensionSequence seq1, ExtensionSequence seq2);

    String format(ExtensionSequence sequence);
}
