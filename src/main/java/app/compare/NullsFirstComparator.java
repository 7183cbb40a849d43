/*
 * Orders Comparable values with null first: null versus "a" gives -1, two nulls or the same
 * reference give 0.
 */
package app.compare;

abstract class NullsFirstComparator {
    public static int compareNullsFirst(Comparable left, Comparable right) {
        if (left == right) {
            return 0;
        }
        if (left == null) {
            return -1;
        }
        if (right == null) {
            return 1;
        }
        return left.compareTo(right);
    }
}
