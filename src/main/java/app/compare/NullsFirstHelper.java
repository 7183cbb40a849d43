/*
 * Package-private subclass that only inherits NullsFirstComparator's static comparison, adding
 * nothing.
 */
package app.compare;

abstract class NullsFirstHelper extends NullsFirstComparator {}
