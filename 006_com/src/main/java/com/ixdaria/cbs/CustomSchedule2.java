/*
 * Describes a custom schedule entry for one date, and getKind reports its schedule id. The hour,
 * minute and duration are packed into a VersionInfo as its major, minor and patch numbers.
 * Equality compares name, time, file type and date but not the id, and toString writes the entry
 * as quoted KEY="value" pairs.
 */
package com.ixdaria.cbs;

public class CustomSchedule2 extends AbstractFileEntry {
    private String scheduleId;
    private String name;
    private String date;
    private VersionInfo time = new VersionInfo();
    public CustomSchedule2() {
        // Default: id -1, date 15, 08:00 with duration -1 and an empty file type; marked keeps the
        // base class value.
        this("-1","Custom","15","8","0","-1","");
    }

    public CustomSchedule2(String scheduleId,String name,String date,int hour,int minute,int duration,String fileType,boolean marked) {
        super(fileType);
        this.scheduleId = scheduleId;
        this.name = name;
        this.date = date;
        this.time.setMajor(hour);
        this.time.setMinor(minute);
        this.time.setPatch(duration);
        this.marked = marked;
    }

    /**
     * Each numeric string goes through Integer.parseInt, so text such as "8h" or null throws
     * NumberFormatException before the object is complete.
     */
    public CustomSchedule2(String scheduleId,String name,String date,String hour,String minute,String duration,String fileType) {
        super(fileType);
        this.scheduleId = scheduleId;
        this.name = name;
        this.date = date;
        this.time.setMajor(Integer.parseInt(hour));
        this.time.setMinor(Integer.parseInt(minute));
        this.time.setPatch(Integer.parseInt(duration));
    }
    public CustomSchedule2(String scheduleId,String name,String date,String hour,String minute,String duration,String fileType,boolean marked) {
        super(fileType);
        this.scheduleId = scheduleId;
        this.name = name;
        this.date = date;
        this.time.setMajor(Integer.parseInt(hour));
        this.time.setMinor(Integer.parseInt(minute));
        this.time.setPatch(Integer.parseInt(duration));
        this.marked = marked;
    }

    public VersionInfo getTime() {
        return time;
    }


    @Override
    public String getKind() {
        return scheduleId;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        if ((o != null) && (o instanceof CustomSchedule2)) {
            CustomSchedule2 other = (CustomSchedule2) o;
            // Fields are compared with equals on this side, so a null name, file type or date here
            // throws NullPointerException.
            return this.name.equals(other.getName()) &&
                    this.time.matches(other.time) &&
                    this.getFileType().equals(other.getFileType()) &&
                    this.date.equals(other.date);
        }

        return false;
    }
    @Override
    public String toString() {
        // The inherited position is written as BACKUP_INTERVAL, and no constructor here sets it.
        // The default entry's output starts NAME="Custom" DATE="15" HOUR="8".
        return "NAME=\"" + name + "\" " +
                "DATE" + "=\"" + date + "\" " +
                "HOUR" + "=\"" + time.getMajor() + "\" " +
                "MINUTE" + "=\"" + time.getMinor() + "\" " +
                "DURATION" + "=\"" + time.getPatch() + "\" " +
                "BACKUP_INTERVAL" + "=\"" + this.position + "\"";
    }
}
