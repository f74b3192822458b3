/*
 * Decides when a monthly job is due by comparing a fixed week of the month, day of week, hour and
 * minute with the current local calendar, field by field. When the monthly-survey debug flag is
 * set, the constructor lets system properties replace any of these four values.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.obs.core.DebugFlags;

import java.util.Calendar;

public class MonthlySurveySchedule extends ScheduledJobBase {

  private int weekOfMonth;

  private int dayOfWeek;

  public MonthlySurveySchedule() {
    // Defaults to week 2 of the month, day value 2 (Calendar.MONDAY, where SUNDAY is 1), at 04:15.
    this(true, 2, 2, 4, 15);
  }

  public MonthlySurveySchedule(boolean enabled, int weekOfMonth, int dayOfWeek, int hour,
      int minute) {
    super(enabled, hour, minute, "MONTHLY");
    this.weekOfMonth = weekOfMonth;
    this.dayOfWeek = dayOfWeek;

    if (DebugFlags.monthlySurveyDebug) {
      String reportWeekOfMonth = System.getProperty("reportWeekOfMonth");
      String reportDayOfWeek = System.getProperty("reportDayOfWeek");
      String reportHour = System.getProperty("reportHour");
      String reportMin = System.getProperty("reportMin");

      // Each override applies only when its property is non-empty and parses as an int; otherwise
      // the constructor argument stays.
      if (reportWeekOfMonth != null && reportWeekOfMonth.length() > 0) {
        try {
          this.weekOfMonth = Integer.parseInt(reportWeekOfMonth);
        } catch (NumberFormatException nfe) {
        }
      }

      if (reportDayOfWeek != null && reportDayOfWeek.length() > 0) {
        try {
          this.dayOfWeek = Integer.parseInt(reportDayOfWeek);
        } catch (NumberFormatException nfe) {
        }
      }

      if (reportHour != null && reportHour.length() > 0) {
        try {
          setHour(Integer.parseInt(reportHour));
        } catch (NumberFormatException nfe) {
        }
      }

      if (reportMin != null && reportMin.length() > 0) {
        try {
          setMinute(Integer.parseInt(reportMin));
        } catch (NumberFormatException nfe) {
        }
      }

    }
  }

  @Override
  public boolean isScheduledTime() {
    Calendar cal = Calendar.getInstance();
    // WEEK_OF_MONTH follows the default locale's first day of week, so week 1 may be a partial
    // week; the match lasts one minute, so it fires only if checked within that minute.
    int weekOfMonthIn = cal.get(Calendar.WEEK_OF_MONTH);
    int dayOfWeekIn = cal.get(Calendar.DAY_OF_WEEK);
    int hourIn = cal.get(Calendar.HOUR_OF_DAY);
    int minIn = cal.get(Calendar.MINUTE);
    if (weekOfMonthIn == this.weekOfMonth && dayOfWeekIn == this.dayOfWeek
        && hourIn == getHour() && minIn == getMinute())
      return true;

    return false;
  }

}
