package com.startapp.networkTest.utils.date;

/**
 * A time split into its parts; month runs from 1 to 12.
 */
public class DateParts {
    /**
     * The same seven fields, in the same order, as at the end of TimeInfo.
     */
    public int year, month, day, hour, minute, second, millisecond;
}
