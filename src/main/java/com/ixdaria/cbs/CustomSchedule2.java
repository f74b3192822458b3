/*
 * Describes an entry with a date string and an hour, minute and duration packed into a
 * VersionNumber, while id, key and backup interval go to LogEntryBase. The string constructors
 * parse the numbers and hand them to the int constructor. The flag variants then also set the
 * inherited flag.
 */
package com.ixdaria.cbs;

public class CustomSchedule2 extends LogEntryBase {
  private String date;
  private VersionNumber time; // where version= (hour, minute, duration)

  public CustomSchedule2() {
    // Parses to date "15", hour 8, minute 0 and duration -1, with an empty backup interval.
    this("-1", "Custom", "15", "8", "0", "-1", "");
  }

  public CustomSchedule2(
      String id,
      String key,
      String date,
      int hour,
      int minute,
      int duration,
      String backupInterval) {
    super(id, key, backupInterval);
    time = new VersionNumber();
    this.date = date;
    this.time.setMajor(hour);
    this.time.setMinor(minute);
    this.time.setPatch(duration);
  }

  public CustomSchedule2(
      String id,
      String key,
      String date,
      int hour,
      int minute,
      int duration,
      String backupInterval,
      boolean flag) {
    this(id, key, date, hour, minute, duration, backupInterval);
    this.flag = flag;
  }

  public CustomSchedule2(
      String id,
      String key,
      String date,
      String hour,
      String minute,
      String duration,
      String backupInterval) {
    // Integer.parseInt throws NumberFormatException for text such as "8a" or null, so a bad field
    // fails construction.
    this(
        id,
        key,
        date,
        Integer.parseInt(hour),
        Integer.parseInt(minute),
        Integer.parseInt(duration),
        backupInterval);
  }

  public CustomSchedule2(
      String id,
      String key,
      String date,
      String hour,
      String minute,
      String duration,
      String backupInterval,
      boolean flag) {
    this(id, key, date, hour, minute, duration, backupInterval);
    this.flag = flag;
  }

  public VersionNumber getTime() {
    return this.time;
  }

  public String getDate() {
    return this.date;
  }

  public boolean equals(Object other) {
    if (!(other instanceof CustomSchedule2)) {
      return false;
    }

    CustomSchedule2 schedule = (CustomSchedule2) other;
    // Requires a non-null date in this object; besides base equality and a matching time from
    // isSameVersion, the date strings must be equal.
    return super.equals(schedule)
        && this.time.isSameVersion(schedule.time)
        && this.date.equals(schedule.date);
  }

  public String toString() {
    String tab = " ";
    // BACKUP_INTERVAL shows the inherited index field, not the backupInterval argument.
    return ""
        + "NAME=\""
        + this.getKey()
        + "\""
        + tab
        + "DATE=\""
        + this.date
        + "\""
        + tab
        + "HOUR=\""
        + this.time.getMajor()
        + "\""
        + tab
        + "MINUTE=\""
        + this.time.getMinor()
        + "\""
        + tab
        + "DURATION=\""
        + this.time.getPatch()
        + "\""
        + tab
        + "BACKUP_INTERVAL=\""
        + this.index
        + "\"";
  }
}
