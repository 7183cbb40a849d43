package util;

/**
 * Timing and display constants of the trip tracker.
 */
public final class Config {
    /** The trip's remaining time is asked for again at most this often. */
    public static final int REFRESH_DELAY_MS = 10000;
    /** A subway branch name up to this long is drawn as a round badge. */
    public static final int SHORT_NAME_LENGTH = 2;

    /**
     * Holds constants only; the private constructor stops instances.
     */
    private Config() {
    }
}
