/*
 * Formats and parses the timestamp pattern yyyy-MM-dd-HH-mm-ss and the date pattern yyyy-MM-dd
 * through LogPrefixProvider, plus small date helpers. In the format methods a null Date means now.
 * The string slicers rely on the fixed field widths of these patterns.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * Utility method for formatting dates and times into our standard string format
 *
 */
public class BackupDateUtil extends LogPrefixProvider {

   public static String nowTimestamp() {
      return formatTimestampOf(null);
   }

   public static String formatTimestamp(long time) {
      return formatTimestampOf(new Date(time));
   }

   public static String formatTimestampOf(Date date) {
      // nowTimestamp relies on null standing for the current time.
      if(date == null) {
         date = new Date();
      }

      return LogPrefixProvider.format(date, "yyyy-MM-dd-HH-mm-ss");
   }

   public static String todayDateString() {
      return formatDate(null);
   }

   public static String formatDate(Date date) {
      if(date == null) {
         date = new Date();
      }
      return LogPrefixProvider.format(date, "yyyy-MM-dd");
   }

   public static Date addDays(Date date, int noOfDays) {
      Calendar calendar = LogPrefixProvider.newCalendar();
      calendar.setTime(date);
      // Calendar.DATE rolls over months and years, and a negative count moves back.
      calendar.add(Calendar.DATE, noOfDays);
      return calendar.getTime();
   }

   public static String truncateToDate(String timestampStr) {
      // Keeps the first 10 characters, the length of yyyy-MM-dd. A shorter string throws
      // StringIndexOutOfBoundsException.
      return timestampStr.substring(0, "yyyy-MM-dd".length());
   }

   public static String logFileBaseName(File file) {
      String filename = FileUtil.getBaseName(file.getAbsolutePath());
      int index = filename.indexOf(".log");
      // A name without .log gives an empty string, as does one that starts with .log (index 0). A
      // base name of backup.log.1 gives backup.
      if (index <= 0) return "";
      return filename.substring(0, index);
   }

   public static Date parseTimestamp(String timestampStr) {
      return LogPrefixProvider.parse(timestampStr, "yyyy-MM-dd-HH-mm-ss");
   }

   public static Date parseDate(String dateStr) {
      return LogPrefixProvider.parse(dateStr, "yyyy-MM-dd");
   }

   public static String formatYearMonth(long time) {
      String s = formatTimestamp(time);
      // Keeps the first 7 characters, the yyyy-MM prefix of the timestamp.
      return s.substring(0, "yyyy-MM".length());
   }

   public static boolean isExpired(long timestamp, long expiryTime) {
      // The comparison is strict, so at exactly timestamp + expiryTime the value is not yet
      // expired.
      return (System.currentTimeMillis() > timestamp + expiryTime);
   }

   public static void setTimeOfDay(Calendar cal, int hour, int minute, int second, int milliSecond) {
      // HOUR_OF_DAY takes 0 to 23, so 13 means 1 PM. The date fields are left unchanged.
      cal.set(Calendar.HOUR_OF_DAY, hour);
      cal.set(Calendar.MINUTE, minute);
      cal.set(Calendar.SECOND, second);
      cal.set(Calendar.MILLISECOND, milliSecond);
   }
}
