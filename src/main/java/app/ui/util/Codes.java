/*
 * Holds three public static int values; they are not final, so any code can reassign them.
 */
package app.ui.util;

abstract public class Codes {
    public static int BADGE_BRANCH_MAX_LENGTH=2;
    public static int CODE_FOUR=4;
    public static int ICON_BRANCH_MAX_LENGTH=5;
}
