package app.ui.theme;

/**
 * Colours of arrival minutes when coloured predictions are on: red when the vehicle is due, orange
 * when it is a few minutes away, green when there is time.
 */
public final class PredictionColors {
    public static final int DUE = 0xFFC62828;
    public static final int SOON = 0xFFEF6C00;
    public static final int LATER = 0xFF2E7D32;

    private PredictionColors() {
    }

    /** 0 to 2 minutes is due, 3 to 9 soon, 10 and more later. */
    public static int forMinutes(Integer minutes) {
        if (minutes <= 2)
            return DUE;
        if (minutes <= 9)
            return SOON;
        return LATER;
    }
}
