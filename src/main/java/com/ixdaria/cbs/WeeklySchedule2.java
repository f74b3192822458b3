// Written for this build: the v6 client's weekly schedule (in no file), beside its built siblings
// MonthlySchedule2/LogEntryBase; members taken from its callers (UserConverter2, XmlProfile6, UserProfile).
package com.ixdaria.cbs;

public class WeeklySchedule2 extends LogEntryBase {
  private boolean[] days; // Sunday first, Saturday last
  private VersionNumber time; // where version = (hour, minute, duration)

  public WeeklySchedule2() {
    this("-1", "Weekly-Schedule", false, false, false, false, false, false, false, 21, 0, -1, "", -1);
  }

  /**
   * The main constructor, where the others end. backupType goes to the base class, the backup
   * interval to its index.
   */
  public WeeklySchedule2(String id, String key, boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat,
      int hour, int minute, int duration, String backupType, int backupInterval) {
    super(id, key, backupType);
    this.days = new boolean[] {sun, mon, tue, wed, thu, fri, sat};
    this.time = new VersionNumber();
    this.time.setMajor(hour);
    this.time.setMinor(minute);
    this.time.setPatch(duration);
    this.index = backupInterval;
  }

  public WeeklySchedule2(String id, String key, boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat,
      int hour, int minute, int duration, String backupType, int backupInterval, boolean flag) {
    this(id, key, sun, mon, tue, wed, thu, fri, sat, hour, minute, duration, backupType, backupInterval);
    this.flag = flag;
  }

  public WeeklySchedule2(String id, String key, boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat,
      String hour, String minute, String duration, String backupType, String backupInterval, boolean flag) {
    // hour, minute, duration and interval are parsed, so a null or non-numeric value throws
    // NumberFormatException.
    this(id, key, sun, mon, tue, wed, thu, fri, sat, Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(duration),
        backupType, Integer.parseInt(backupInterval), flag);
  }

  /**
   * The v6 profile form without a BACKUP_INTERVAL attribute (XmlProfile6.readWeeklySchedules): the
   * interval keeps the default of the no-argument constructor (-1) and the raw skip-backup
   * attribute sets the flag when it is "Y", as the form with an interval reads it.
   */
  public WeeklySchedule2(String id, String key, boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat,
      String hour, String minute, String duration, String backupType, String skipBackup) {
    this(id, key, sun, mon, tue, wed, thu, fri, sat, Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(duration),
        backupType, -1, "Y".equals(skipBackup));
  }

  /**
   * The seven day flags, Sunday at index 0.
   */
  public boolean[] getDays() {
    return this.days;
  }

  public VersionNumber getTime() {
    return this.time;
  }

  public boolean equals(Object other) {
    if (!(other instanceof WeeklySchedule2)) {
      return false;
    }
    WeeklySchedule2 schedule = (WeeklySchedule2) other;
    return super.equals(schedule)
        && this.time.isSameVersion(schedule.time)
        && java.util.Arrays.equals(this.days, schedule.days);
  }

  public String toString() {
    String tab = " ";
    return "NAME=\"" + this.getKey() + "\""
        + tab + "DAYS=\"" + java.util.Arrays.toString(days) + "\""
        + tab + "HOUR=\"" + this.time.getMajor() + "\""
        + tab + "MINUTE=\"" + this.time.getMinor() + "\""
        + tab + "DURATION=\"" + this.time.getPatch() + "\""
        + tab + "BACKUP_INTERVAL=\"" + this.index + "\"";
  }
}
