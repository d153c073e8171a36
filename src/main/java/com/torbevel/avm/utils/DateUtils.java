package com.torbevel.avm.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final int SIMPLE_DATE_FORMAT = DateFormat.SHORT;

    /**
     * Whole days, truncated, between the two instants in either order. For example, 47 hours gives
     * 1.
     */
    public static long getRangeDatesInDays(Calendar date1, Calendar date2) {
        return getRangeDatesInHours(date1, date2) / 24;
    }

    /**
     * Whole hours, truncated. For example, 90 minutes gives 1.
     */
    public static long getRangeDatesInHours(Calendar date1, Calendar date2) {
        return getRangeDatesInMinutes(date1, date2) / 60;
    }

    /**
     * The order of the arguments does not matter because of Math.abs. Seconds and milliseconds are
     * dropped, so a 59-second gap gives 0.
     */
    public static long getRangeDatesInMinutes(Calendar date1, Calendar date2) {
        return Math.abs(date1.getTimeInMillis() - date2.getTimeInMillis()) / (1000 * 60);
    }

    /*
      * Parse long number from string date with format
      */
    public static long getLongDateFromString(String date, String dateFormat) {
        return dateFromString(date, dateFormat).getTimeInMillis();
    }

    /*
      * Parse Calendar instance from string date with format
      */
    public static Calendar dateFromString(String date, String format) {
        return dateFromString(date, format, Locale.US);
    }

    /*
     * Parse Calendar instance from string date with format and locale
     */
    public static Calendar dateFromString(String date, String format, Locale locale) {

        SimpleDateFormat dateFormat;
        Date newDate;
        Calendar calendar = null;

        try {
            dateFormat = new SimpleDateFormat(format, locale);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            newDate = dateFormat.parse(date);

            // The Calendar uses the default zone, but setTime keeps the parsed UTC instant.
            calendar = Calendar.getInstance();
            calendar.setTime(newDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendar;
    }

    /**
     * Returns a reformatted string in UTC. Unparsable input ends in NullPointerException inside
     * dateToString.
     */
    public static String getStringToCorrectFormat(String date, String dateFormat, String neededFormat) {
        return dateToString(dateFromString(date, dateFormat), neededFormat);
    }

    /*
     * Get format string from date
     */
    public static String dateToString(Calendar date, String format) {
        return dateToString(date, format, Locale.US);
    }

    /*
     * Get format string from date with format and locale
     */
    public static String dateToString(Calendar date, String format, Locale locale) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(format, locale);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return dateFormat.format(date.getTime());
    }

    /*
     * Get Date in formatted string
     */
    public static String dateToString(Calendar date, int format) {
        return dateToString(date, format, Locale.US);
    }

    /*
     * Get Date in formatted string
     */
    public static String dateToString(Calendar date, int format, Locale locale) {

        DateFormat dateFormat = SimpleDateFormat.getDateInstance(format, locale);

        return dateFormat.format(date.getTime());
    }

    /*
      * Parse Calendar instance from string date with format
      */
    public static Calendar dateFromString(String date, int format) {
        return dateFromString(date, format, Locale.US);
    }

    /*
     * Parse Calendar instance from string date with format and locale
     */
    public static Calendar dateFromString(String date, int format, Locale locale) {

        DateFormat dateFormat;
        Date newDate;
        Calendar calendar = null;

        try {
            dateFormat = SimpleDateFormat.getDateInstance(format, locale);

            newDate = dateFormat.parse(date);

            calendar = Calendar.getInstance();
            calendar.setTime(newDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendar;
    }

    /*
     * Get Time in formatted string
     */
    public static String timeToString(Calendar date, int format) {
        return timeToString(date, format, Locale.US);
    }

    /*
     * Get Time in formatted string with locale
     */
    public static String timeToString(Calendar date, int format, Locale locale) {

        DateFormat dateFormat = SimpleDateFormat.getTimeInstance(format, locale);

        return dateFormat.format(date.getTime());
    }

    /*
      * Parse Time instance from string date with format
      */
    public static Calendar timeFromString(String date, int format) {
        return timeFromString(date, format, Locale.US);
    }

    /*
     * Parse Time instance from string date with format and locale
     */
    public static Calendar timeFromString(String date, int format, Locale locale) {

        DateFormat dateFormat;
        Date newDate;
        Calendar calendar = null;

        try {
            dateFormat = SimpleDateFormat.getTimeInstance(format, locale);

            newDate = dateFormat.parse(date);

            calendar = Calendar.getInstance();
            calendar.setTime(newDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendar;
    }

    /*
      * Convert Date and Time instance to another format
      */
    public static Calendar convertToFormat(Calendar date, String format) {
        return convertToFormat(date, format, Locale.US);
    }

    public static String convertToString(Date date, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return dateToString(calendar, format);
    }

    /*
     * Convert Date and Time instance to another format with locale
     */
    public static Calendar convertToFormat(Calendar date, String format, Locale locale) {
        String stringDate = dateToString(date, format, locale);

        return dateFromString(stringDate, format, locale);
    }

    /*
      * Convert Date and Time instance to another format
      */
    public static Calendar convertToFormat(Calendar date, int format) {
        return convertToFormat(date, format, Locale.US);
    }

    /*
     * Convert Date and Time instance to another format with locale
     */
    public static Calendar convertToFormat(Calendar date, int format, Locale locale) {
        String stringDate = dateToString(date, format, locale);

        return dateFromString(stringDate, format, locale);
    }

    /*
     * Get Calendar instance from Long
     */
    public static Calendar convertFromLong(Long date) {
        Calendar calendarDate;

        if (date == null) {
            calendarDate = null;
        } else {
            calendarDate = Calendar.getInstance();
            calendarDate.setTimeInMillis(date);
        }

        return calendarDate;

    }

    /**
     * SIMPLE_DATE_FORMAT is passed as a DateFormat style. The time
     * of day is cleared.
     */
    public static Calendar getCalendarSimpleDate(Calendar date) {
        return convertToFormat(date, SIMPLE_DATE_FORMAT);
    }

    /*
     * Get current time in milliseconds
     */
    public static Long getCurrentDateInMillis() {
        Calendar currentDate = Calendar.getInstance();

        return currentDate.getTimeInMillis();
    }

    /*
     * Replace a time zone id in the fifth space-separated token with its display name
     */
    public static String replaceOldTimeZone(String date) {
        String[] values = date.split(" ");

        if (!values[4].contains(":")) {
            // An unknown id resolves to GMT. The display name uses the default locale and may
            // itself contain spaces.
            values[4] = TimeZone.getTimeZone(values[4]).getDisplayName();
            // Arrays.toString gives "[a, b, c]". The separators become single spaces, and the
            // substring removes the brackets.
            date = Arrays.toString(values).replace(", ", " ");
            date = date.substring(1, date.length() - 1);
        }

        return date;
    }

    private DateUtils() {

    }

}
