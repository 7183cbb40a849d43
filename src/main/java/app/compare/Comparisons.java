/*
 * Exposes the nulls-first comparison as a public static helper forwarding to NullsFirstComparator.
 */
package app.compare;

public abstract class Comparisons extends Ordering {

    public static int compareNullsFirst(Comparable left, Comparable right) {
        return NullsFirstComparator.compareNullsFirst(left, right);
    }

}
