package util;

import android.text.format.DateUtils;

import java.util.Date;

/**
 * Relative-time text, worded and localised by the platform's DateUtils.
 */
public class TimeUtils {
    /**
     * How long before now the date was, e.g. "2 hours ago"; a null now is the current time and a
     * null resolution is a minute.
     */
    public static String getTimeAgo(Date now, Long minResolution, Date date) {
        long reference = now != null ? now.getTime() : System.currentTimeMillis();
        // date has no null fallback, unlike now and minResolution.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), reference,
                minResolution != null ? minResolution : DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
