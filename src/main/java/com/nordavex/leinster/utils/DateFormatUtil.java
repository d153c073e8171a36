/*
 * Converts date strings between SimpleDateFormat patterns, reading the input as UTC and writing
 * the output in a fixed GMT+1 offset.
 */
package com.nordavex.leinster.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtil {

	public static final String FIXTURE_DATE_TIME = "dd.MM.yyyy HH:mm";
	public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	public static final String MENU_DATE_TIME = "dd.MM HH:mm";

	/**
	 * A DATE_TIME value at 12:00:00 comes out as 13:00 in FIXTURE_DATE_TIME form, because parsing
	 * uses UTC and formatting uses GMT+1.
	 */
	public static String stringToString(String dateTime, String fromFormat, String toFormat) {
		Date date = stringToDate(dateTime, fromFormat);
		return dateToString(date, toFormat);
	}

	public static String dateToString(Date date, String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+1"));
		return dateFormat.format(date);
	}

	/**
	 * Returns null when dateTime does not match fromFormat; the ParseException is only printed.
	 */
	public static Date stringToDate(String dateTime, String fromFormat) {
		Date date = null;
	    try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(fromFormat, Locale.getDefault());
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			date = dateFormat.parse(dateTime);
	    } catch (ParseException e) {
	    	e.printStackTrace();
	    }
	    return date;
	}
}
