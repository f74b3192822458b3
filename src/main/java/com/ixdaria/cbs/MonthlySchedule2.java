/*
 * Describes an entry made of an int date, an occurrence word such as First or Last and a criteria
 * word such as Weekday or Friday, with hour, minute and duration packed into a VersionNumber. The
 * constants list the accepted occurrence and criteria words, though the constructors store
 * whatever they are given. String constructors parse and delegate to the int form, and the flag
 * variants also set the inherited flag.
 */
package com.ixdaria.cbs;

public class MonthlySchedule2 extends LogEntryBase {
  public static String MONTHLY_TYPE = "MONTHLY";

  public static String OCCURRENCE_FIRST  = "First";
  public static String OCCURRENCE_SECOND = "Second";
  public static String OCCURRENCE_THIRD  = "Third";
  public static String OCCURRENCE_FOURTH = "Fourth";
  public static String OCCURRENCE_LAST   = "Last";

  public static String CRITERIA_DAY       = "Day";
  public static String CRITERIA_WEEKDAY   = "Weekday";
  public static String CRITERIA_WEEKEND   = "Weekend";
  public static String CRITERIA_SUNDAY    = "Sunday";
  public static String CRITERIA_MONDAY    = "Monday";
  public static String CRITERIA_TUESDAY   = "Tuesday";
  public static String CRITERIA_WEDNESDAY = "Wednesday";
  public static String CRITERIA_THURSDAY  = "Thursday";
  public static String CRITERIA_FRIDAY    = "Friday";
  public static String CRITERIA_SATURDAY  = "Saturday";

  /**
   * These arrays read the constants declared above them; static initialisers run in text order,
   * and moving the arrays up would cause a compile-time forward-reference error.
   */
  public static String[] CRITERIA = {
                                    CRITERIA_DAY,
                                    CRITERIA_WEEKDAY,
                                    CRITERIA_WEEKEND,
                                    CRITERIA_SUNDAY,
                                    CRITERIA_MONDAY,
                                    CRITERIA_TUESDAY,
                                    CRITERIA_WEDNESDAY,
                                    CRITERIA_THURSDAY,
                                    CRITERIA_FRIDAY,
                                    CRITERIA_SATURDAY
  };

  public static String[] OCCURRENCES = {
                                       OCCURRENCE_FIRST,
                                       OCCURRENCE_SECOND,
                                       OCCURRENCE_THIRD,
                                       OCCURRENCE_FOURTH,
                                       OCCURRENCE_LAST
  };

  /**
   * Negative values are turned into 0, but only when getDate is called.
   */
  private int date;
  private String occurrence;
  private String criteria;
  private VersionNumber time; //where version = (hour, minute, duration)

  public MonthlySchedule2() {
    // Gives date 1, First, Friday, hour 8, minute 0, duration -1 and an empty backup interval
    // after parsing the numeric strings.
    this("-1", "Monthly-Schedule", "1", OCCURRENCE_FIRST, CRITERIA_FRIDAY, "8", "0", "-1", "");
  }

  public MonthlySchedule2(String id, String key, int date, String occurrence, String criteria, int hour, int minute, int duration, String backupInterval) {
    super(id, key, backupInterval);
    this.time = new VersionNumber();
    this.date = date;
    this.occurrence = occurrence;
    this.criteria = criteria;
    this.time.setMajor(hour);
    this.time.setMinor(minute);
    this.time.setPatch(duration);
  }

  public MonthlySchedule2(String id, String key, int date, String occurrence, String criteria, int hour, int minute, int duration, String backupInterval, boolean flag) {
    this(id, key, date, occurrence, criteria, hour, minute, duration, backupInterval);
    this.flag = flag;
  }

  public MonthlySchedule2(String id, String key, String date, String occurrence, String criteria, String hour, String minute, String duration, String backupInterval) {
    // Each numeric string goes through Integer.parseInt, so "1st" as the date throws
    // NumberFormatException before the object exists.
    this(id, key, Integer.parseInt(date), occurrence, criteria, Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(duration), backupInterval);
  }

  public MonthlySchedule2(String id, String key, String date, String occurrence, String criteria, String hour, String minute, String duration, String backupInterval, boolean flag) {
    this(id, key, date, occurrence, criteria, hour, minute, duration, backupInterval);
    this.flag = flag;
  }

  public VersionNumber getTime() {
    return this.time;
  }

  public int getDate() {
    // Clamps and stores: with date -5, the first call sets the field to 0 and returns 0, but until
    // then equals and toString, which read the field directly, see -5.
    if (this.date < 0) {
      this.date = 0;
    }
    return this.date;
  }

  public String getOccurrence() {
    return this.occurrence;
  }

  public String getCriteria() {
    return this.criteria;
  }

  public boolean equals(Object other)
  {
    if (!(other instanceof MonthlySchedule2))
    {
      return false;
    }

    MonthlySchedule2 schedule = (MonthlySchedule2) other;
    // Requires non-null occurrence and criteria in this object, and compares the raw date field,
    // so one object at -5 and another already clamped to 0 are not equal.
    return super.equals(schedule)
      && this.time.isSameVersion(schedule.time)
      && this.getType().equals(schedule.getType())
      && this.occurrence.equals(schedule.occurrence)
      && this.criteria.equals(schedule.criteria)
      && this.date == schedule.date;
  }

  public String toString()
  {
    String tab = " ";
    // BACKUP_INTERVAL shows the inherited index, and DATE prints the raw field rather than the
    // clamped value.
    return "NAME=\"" + this.getKey() + "\""
          + tab + "OCCURRENCE=\"" + occurrence + "\""
          + tab + "CRITERIA=\"" + criteria + "\""
          + tab + "DATE=\"" + date + "\""
          + tab + "HOUR=\"" + this.time.getMajor() + "\""
          + tab + "MINUTE=\"" + this.time.getMinor() + "\""
          + tab + "DURATION=\"" + this.time.getPatch() + "\""
          + tab + "BACKUP_INTERVAL=\"" + this.index + "\"";
  }
}
