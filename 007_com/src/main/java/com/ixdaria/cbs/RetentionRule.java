/*
 * Describes one retention rule and turns it into a list of dates through ScheduleRule. The rule's
 * type picks which ScheduleRule factory is called and which stored fields it receives, and the
 * resulting schedule then computes dates for a timestamp the caller supplies. The constructor sets
 * every field and the methods here only read them afterwards. toString renders the fields as
 * quoted NAME="..." pairs, with the day flags shown as Y or N.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.List;

public class RetentionRule {
  private long timeStamp;
  private String name;

  private String type;
  /**
   * Must be above zero for every type except CUSTOM, or getRetainedDates returns an empty list, so
   * the default of -1 yields no dates.
   */
  private int numbersToKeep;
  private String dateType;

  private boolean mon;
  private boolean tue;
  private boolean wed;
  private boolean thu;
  private boolean fri;
  private boolean sat;
  private boolean sun;

  private int day;
  private int week;
  private int month;
  private int year;

  /**
   * Starts with the current time, the name DefaultSetting, an empty type, no day flags and -1 for
   * every number, so such a rule matches no branch of getRetainedDates.
   */
  public RetentionRule() {
    this(
        System.currentTimeMillis(),
        "DefaultSetting",
        "",
        -1,
        "",
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        -1,
        -1,
        -1,
        -1);
  }

  /**
   * The day flags arrive Sunday first, the order createFlags takes them in, while the fields are
   * declared Monday first; match them by name when editing.
   */
  public RetentionRule(
      long timeStamp,
      String name,
      String type,
      int numbersToKeep,
      String dateType,
      boolean sun,
      boolean mon,
      boolean tue,
      boolean wed,
      boolean thu,
      boolean fri,
      boolean sat,
      int day,
      int week,
      int month,
      int year) {
    this.timeStamp = timeStamp;
    this.name = name;
    this.type = type;
    this.numbersToKeep = numbersToKeep;
    this.dateType = dateType;
    this.mon = mon;
    this.tue = tue;
    this.wed = wed;
    this.thu = thu;
    this.fri = fri;
    this.sat = sat;
    this.sun = sun;
    this.day = day;
    this.week = week;
    this.month = month;
    this.year = year;
  }

  /**
   * Returns an empty list in three cases: when the type is unknown or null (each test calls equals
   * on the constant), when numbersToKeep is not positive outside CUSTOM, or when a factory returns
   * null. The stored timeStamp goes to the factory and the timestamp argument goes to
   * computeDates.
   */
  public List<String> getRetainedDates(long timestamp) {
    if ("DAILY".equals(this.type) && this.numbersToKeep > 0) {
      ScheduleRule schedule =
          ScheduleRule.createInterval(this.timeStamp, this.name, this.numbersToKeep);
      return schedule.computeDates(timestamp);
    } else if ("WEEKLY".equals(this.type) && this.numbersToKeep > 0) {
      // WEEKLY is the only branch that passes the seven day flags, Sunday first, alongside
      // numbersToKeep.
      ScheduleRule schedule =
          ScheduleRule.createFlags(
              this.timeStamp,
              this.name,
              this.numbersToKeep,
              this.sun,
              this.mon,
              this.tue,
              this.wed,
              this.thu,
              this.fri,
              this.sat);
      return schedule.computeDates(timestamp);
    } else if ("MONTHLY".equals(this.type) && this.numbersToKeep > 0) {
      ScheduleRule schedule =
          ScheduleRule.createOffset(
              this.timeStamp,
              this.name,
              this.dateType,
              this.numbersToKeep,
              this.week,
              this.day);
      // A null schedule skips this return and falls through to the empty list at the end.
      if (schedule != null) {
        return schedule.computeDates(timestamp);
      }
    } else if ("QUARTERLY".equals(this.type) && this.numbersToKeep > 0) {
      // QUARTERLY and YEARLY pass the same fields (dateType, numbersToKeep, month, week and day)
      // and differ only in the factory they call.
      ScheduleRule schedule =
          ScheduleRule.createPartial(
              this.timeStamp,
              this.name,
              this.dateType,
              this.numbersToKeep,
              this.month,
              this.week,
              this.day);
      if (schedule != null) {
        return schedule.computeDates(timestamp);
      }
    } else if ("YEARLY".equals(this.type) && this.numbersToKeep > 0) {
      ScheduleRule schedule =
          ScheduleRule.createShifted(
              this.timeStamp,
              this.name,
              this.dateType,
              this.numbersToKeep,
              this.month,
              this.week,
              this.day);
      if (schedule != null) {
        return schedule.computeDates(timestamp);
      }
    } else if ("CUSTOM".equals(this.type)) {
      // CUSTOM is the one type accepted without a positive numbersToKeep; it passes year instead,
      // along with dateType, month, week and day.
      ScheduleRule schedule =
          ScheduleRule.create(
              this.timeStamp, this.name, this.dateType, this.year, this.month, this.week, this.day);
      if (schedule != null) {
        return schedule.computeDates(timestamp);
      }
    }
    return new ArrayList<String>(0);
  }

  public int getYear() {
    return this.year;
  }

  public int getMonth() {
    return this.month;
  }

  public int getWeek() {
    return this.week;
  }

  public int getDay() {
    return this.day;
  }

  public boolean getSun() {
    return this.sun;
  }

  public boolean getSat() {
    return this.sat;
  }

  public boolean getFri() {
    return this.fri;
  }

  public boolean getThu() {
    return this.thu;
  }

  public boolean getWed() {
    return this.wed;
  }

  public boolean getTue() {
    return this.tue;
  }

  public boolean getMon() {
    return this.mon;
  }

  public String getDateType() {
    return this.dateType;
  }

  public int getNumbersToKeep() {
    return this.numbersToKeep;
  }

  public String getType() {
    return this.type;
  }

  public String getName() {
    return this.name;
  }

  public long getTimeStamp() {
    return this.timeStamp;
  }

  public String toString() {
    return ""
        + "NAME=\""
        + this.name
        + "\" TYPE=\""
        + this.type
        + "\" NUMBERS_TO_KEEP=\""
        + this.numbersToKeep
        + "\" DATE_TYPE=\""
        + this.dateType
        + "\" SUN=\""
        + (this.sun ? "Y" : "N")
        + "\" MON=\""
        + (this.mon ? "Y" : "N")
        + "\" TUE=\""
        + (this.tue ? "Y" : "N")
        + "\" WED=\""
        + (this.wed ? "Y" : "N")
        + "\" THU=\""
        + (this.thu ? "Y" : "N")
        + "\" FRI=\""
        + (this.fri ? "Y" : "N")
        + "\" SAT=\""
        + (this.sat ? "Y" : "N")
        + "\" DAY=\""
        + this.day
        + "\" WEEK=\""
        + this.week
        + "\" MONTH=\""
        + this.month
        + "\" YEAR=\""
        + this.year
        + "\"";
  }
}
