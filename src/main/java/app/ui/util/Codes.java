package app.ui.util;

abstract public class Codes {
    /**
     * These fields are public and not final, so any code may change them.
     */
    public static int CODE_TWO=2;
    public static int CODE_FOUR=4;
    public static int CODE_FIVE=5;
}
