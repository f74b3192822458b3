/*
 * Describes an entry whose hour, minute and duration are held in a VersionNumber as major, minor
 * and patch, plus an inherited index. Every constructor ends in the int form that takes an index.
 * String forms parse their numbers first, forms without an index use -1, and the flag forms set
 * the inherited flag after the rest.
 */
package com.ixdaria.cbs;

public class DailySchedule2 extends LogEntryBase {
    private VersionNumber time; // where version= (hour, minute, duration)

    public DailySchedule2() {
        // Defaults to hour 21, minute 0, duration 11, an empty backup interval and index -1.
        this("-1", "Daily-Schedule", 21, 0, 11, "", -1);
    }

    public DailySchedule2(
            String id, String key, String hour, String minute, String duration, String backupInterval) {
        // For example "21", "0" and "11" become 21, 0 and 11 with index -1; a non-numeric string
        // throws NumberFormatException before anything is stored.
        this(
                id,
                key,
                Integer.parseInt(hour),
                Integer.parseInt(minute),
                Integer.parseInt(duration),
                backupInterval,
                -1);
    }

    public DailySchedule2(
            String id,
            String key,
            String hour,
            String minute,
            String duration,
            String backupInterval,
            boolean flag) {
        this(id, key, hour, minute, duration, backupInterval);
        this.flag = flag;
    }

    public DailySchedule2(
            String id,
            String key,
            String hour,
            String minute,
            String duration,
            String backupInterval,
            String index) {
        // The index string is parsed like the others, so "3" stores index 3 and "abc" throws
        // NumberFormatException.
        this(
                id,
                key,
                Integer.parseInt(hour),
                Integer.parseInt(minute),
                Integer.parseInt(duration),
                backupInterval,
                Integer.parseInt(index));
    }

    public DailySchedule2(
            String id,
            String key,
            String hour,
            String minute,
            String duration,
            String backupInterval,
            String index,
            boolean flag) {
        this(id, key, hour, minute, duration, backupInterval, index);
        this.flag = flag;
    }

    public DailySchedule2(
            String id,
            String key,
            int hour,
            int minute,
            int duration,
            String backupInterval,
            int index) {
        // The base class receives id, key and backupInterval; the index is written here after that
        // call because super must come first.
        super(id, key, backupInterval);
        time = new VersionNumber();
        this.time.setMajor(hour);
        this.time.setMinor(minute);
        this.time.setPatch(duration);
        this.index = index;
    }

    public DailySchedule2(
            String id,
            String key,
            int hour,
            int minute,
            int duration,
            String backupInterval,
            int index,
            boolean flag) {
        this(id, key, hour, minute, duration, backupInterval, index);
        this.flag = flag;
    }

    public VersionNumber getTime() {
        return this.time;
    }

    public boolean equals(Object other) {
        if (!(other instanceof DailySchedule2)) {
            return false;
        }

        DailySchedule2 schedule = (DailySchedule2) other;
        // The index is not compared, so entries that differ only in index are equal when the base
        // and the time match.
        return super.equals(schedule) && this.time.isSameVersion(schedule.time);
    }

    public String toString() {
        final String tab = " ";
        // Unlike the sibling classes, this format puts spaces around each equals sign, and
        // BACKUP_INTERVAL shows the index.
        return "NAME = \""
                + getKey()
                + "\""
                + tab
                + "HOUR = \""
                + this.time.getMajor()
                + "\""
                + tab
                + "MINUTE = \""
                + this.time.getMinor()
                + "\""
                + tab
                + "DURATION = \""
                + this.time.getPatch()
                + "\""
                + tab
                + "BACKUP_INTERVAL = \""
                + this.index
                + "\"";
    }
}
