package com.ixdaria.sharepoint;

import java.util.Calendar;

/**
 * Utility class providing means to determine the current date and time as String.
 */
public class TimeStamps
{
  /**
   * Return current time as a string in format of hhmmss
   * 
   * @return current time as a string in format of hhmmss
   */
  public static String currentTime()
  {
    // Uses the default time zone and a 24-hour clock. Each part is zero padded, so 9:05:03 gives
    // "090503".
    Calendar c = Calendar.getInstance();

    int hour = c.get(Calendar.HOUR_OF_DAY);
    String hourStr = (hour < 10) ? ("0" + String.valueOf(hour)) : String.valueOf(hour);
    
    int min = c.get(Calendar.MINUTE);
    String minStr = (min < 10) ? ("0" + String.valueOf(min)) : String.valueOf(min);

    int sec = c.get(Calendar.SECOND);
    String secStr = (sec < 10) ? ("0" + String.valueOf(sec)) : String.valueOf(sec);

    return hourStr + minStr + secStr;
  }

  /**
   * Return current date as a string in format of yyyyMMdd
   * 
   * @return current date as a string in format of yyyyMMdd
   */
  public static String currentDate()
  {
    Calendar c = Calendar.getInstance();

    StringBuffer result = new StringBuffer();
    result.append(String.valueOf(c.get(Calendar.YEAR)));
    // Calendar.MONTH counts from 0, so one is added and March becomes "03". The year is not
    // padded.
    int month = c.get(Calendar.MONTH) + 1;
    result.append(month < 10 ? ("0" + String.valueOf(month)) : String.valueOf(month));

    Integer dayofMonth = Integer.valueOf(c.get(Calendar.DATE));
    result.append(dayofMonth.intValue() < 10 ? ("0" + String.valueOf(dayofMonth)) : String.valueOf(dayofMonth));

    return result.toString();
  }
}
