/*
 * Describes a daily schedule entry, and getKind returns its schedule id. Hour, minute and duration
 * sit in a VersionInfo as major, minor and patch, and the backup interval goes into the inherited
 * position field. The constructors chain toward the two int-based ones, parsing string arguments
 * on the way. Equality looks at name, time and file type only.
 */
package com.ixdaria.cbs;

/**
 * Data structure for daily schedule
 */
public class DailySchedule2 extends AbstractFileEntry {
    private String scheduleId;
    private String name;
    private VersionInfo time;

    public DailySchedule2() {
        // Default: 21:00 with duration 11, an empty file type and backup interval -1, reached
        // through the five-int constructor.
        this("-1","Daily-Schedule",21,0,11);
    }

    public DailySchedule2(String scheduleId,String name,String hour,String minute,String duration, String fileType) {
        // Without an interval, "-1" is passed and then parsed, giving the same -1 as the int
        // constructors.
        this(scheduleId, name, hour, minute, duration, fileType, Integer.toString(-1));
    }

    public DailySchedule2(String scheduleId,String name,String hour,String minute,String duration, String fileType, boolean marked) {
        this(scheduleId, name, hour, minute, duration, fileType, Integer.toString(-1), marked);
    }

    public DailySchedule2(String scheduleId,String name,String hour,String minute,String duration, String fileType,String backupInterval) {
        // Integer.parseInt throws NumberFormatException on any non-numeric or null argument,
        // including the interval string.
        this(scheduleId,name,Integer.parseInt(hour),Integer.parseInt(minute),Integer.parseInt(duration), fileType, Integer.parseInt(backupInterval));
    }

    public DailySchedule2(String scheduleId,String name,String hour,String minute,String duration, String fileType,String backupInterval, boolean marked) {
        this(scheduleId,name,Integer.parseInt(hour),Integer.parseInt(minute),Integer.parseInt(duration), fileType, Integer.parseInt(backupInterval), marked);
    }

    public DailySchedule2(String scheduleId,String name,int hour,int minute,int duration) {
        this(scheduleId,name,hour,minute,duration,"", -1);
    }

    public DailySchedule2(String scheduleId,String name,int hour,int minute,int duration, String fileType,int backupInterval) {
        super(fileType);
        this.scheduleId = scheduleId;
        this.name = name;
        this.time = new VersionInfo();
        this.time.setMajor(hour);
        this.time.setMinor(minute);
        this.time.setPatch(duration);
        this.position = backupInterval;
    }

    /**
     * Same as the constructor above but also sets the inherited marked flag; the others leave it
     * unchanged.
     */
    public DailySchedule2(String scheduleId,String name,int hour,int minute,int duration, String fileType,int backupInterval, boolean marked) {
        super(fileType);
        this.scheduleId = scheduleId;
        this.name = name;
        this.time = new VersionInfo();
        this.time.setMajor(hour);
        this.time.setMinor(minute);
        this.time.setPatch(duration);
        this.position = backupInterval;
        this.marked = marked;
    }

    @Override
    public String getKind() {
        return scheduleId;
    }

    public String getName() {
        return name;
    }

    public VersionInfo getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        // Schedule id and backup interval are not compared, so two entries differing only in those
        // are equal.
        if ((o != null) && (o instanceof DailySchedule2)) {
            DailySchedule2 other = (DailySchedule2) o;
            return this.name.equals(other.getName()) &&
                    this.time.matches(other.time) &&
                    this.getFileType().equals(other.getFileType());
        }

        return false;
    }

    @Override
    public String toString() {
        // Unlike CustomSchedule2, pairs use " = " with spaces and there is no DATE. The default
        // entry prints NAME = "Daily-Schedule" HOUR = "21" MINUTE = "0" DURATION = "11"
        // BACKUP_INTERVAL = "-1".
        return "NAME = \"" + name + "\" " +
                "HOUR" + " = \"" + time.getMajor() + "\" " +
                "MINUTE" + " = \"" + time.getMinor() + "\" " +
                "DURATION" + " = \"" + time.getPatch() + "\" " +
                "BACKUP_INTERVAL" + " = \"" + this.position + "\"";
    }
}
