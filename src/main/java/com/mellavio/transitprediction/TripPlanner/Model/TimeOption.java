package com.mellavio.transitprediction.TripPlanner.Model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The time a trip is planned for: now, a departure time or an arrival time. getDate() and
 * getTime() are the date and time values of the trip-plan query (MM-dd-yyyy and hh:mma, e.g.
 * 03-14-2026 and 02:30PM).
 */
public class TimeOption {
    /**
     * Set when the object is made, and not advanced afterwards. A "now" option therefore formats
     * its creation time, not the current clock.
     */
    private Calendar calendar = Calendar.getInstance();
    private boolean arrivalTimeSet;
    private boolean departureTimeSet;

    /**
     * Now, with neither a departure nor an arrival time set.
     */
    public TimeOption() {
    }

    public TimeOption(Date date) {
        calendar.setTime(date);
    }

    private String format(String pattern) {
        // A new formatter on each call. Locale.US keeps the digits and AM/PM in English for the
        // query.
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    public String getDate() {
        return format("MM-dd-yyyy");
    }

    public String getTime() {
        // 12-hour clock with a two-digit hour: 14:05 gives 02:05PM.
        return format("hh:mma");
    }

    public String getTimeShort() {
        return format("h:mm a");
    }

    public String getFullDateTime() {
        return format("EEE, MMM d, h:mm a");
    }

    public boolean isArrivalTimeSet() {
        return arrivalTimeSet;
    }

    public void setArrivalTimeSet(boolean arrivalTimeSet) {
        this.arrivalTimeSet = arrivalTimeSet;
    }

    public boolean isDepartureTimeSet() {
        return departureTimeSet;
    }

    public void setDepartureTimeSet(boolean departureTimeSet) {
        this.departureTimeSet = departureTimeSet;
    }

    /**
     * false makes this an arrival time.
     */
    public void setDepartureTime(boolean departure) {
        this.departureTimeSet = departure;
        // Keeps the two flags opposite. The separate setters can set both or neither.
        this.arrivalTimeSet = !departure;
    }

    /**
     * Keeps the time of day and takes the day from the given date.
     */
    public void setDate(Date date) {
        Calendar picked = Calendar.getInstance();
        picked.setTime(date);
        // Hour, minute and second stay. 10:30 on the 14th moved to the 20th gives 10:30 on the
        // 20th.
        calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Keeps the day and takes the hour and minute from the given date.
     */
    public void setTime(Date date) {
        Calendar picked = Calendar.getInstance();
        picked.setTime(date);
        // Seconds and milliseconds stay from before.
        calendar.set(Calendar.HOUR_OF_DAY, picked.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, picked.get(Calendar.MINUTE));
    }

    /**
     * Moves the time by the given minutes; a move to more than a minute in the past is refused and
     * returns false. Moving "now" makes it a departure time.
     */
    public boolean addMinutes(int minutes) {
        Calendar moved = (Calendar) calendar.clone();
        moved.add(Calendar.MINUTE, minutes);
        // Example: at 14:30 with the clock at 14:29, -2 gives 14:28, more than a minute back, and
        // is refused. -1 gives 14:29 and passes.
        if (moved.getTimeInMillis() < System.currentTimeMillis() - 60000) {
            return false;
        }
        // Replaced only on success, so a refused move leaves the time unchanged.
        calendar = moved;
        // An arrival or departure choice already made is kept.
        if (!arrivalTimeSet && !departureTimeSet) {
            departureTimeSet = true;
        }
        return true;
    }

    /**
     * Back to now, with neither a departure nor an arrival time set.
     */
    public void resetTime() {
        calendar = Calendar.getInstance();
        arrivalTimeSet = false;
        departureTimeSet = false;
    }
}
