/*
 * Plain mutable record of one run: id, label, type, start and end times, and forced and skipped
 * flags. The no-argument form leaves both times at -1 and the type at "FILE".
 */
package com.ixdaria.autoupdate;

public class ScheduledRun
{
    public String  id;
    public String  label;
    public String  type;
    public long    startTime;
    public long    endTime;
    public boolean forced;
    public boolean skipped;


    public ScheduledRun() {
        id = "";
        label = "";
        type = "FILE";
        startTime = -1L;
        endTime = -1L;
        forced = false;
        skipped = false;
    }


    public ScheduledRun(String sid, String slabel, long st, long et, String stype, boolean sforced, boolean sskipped)
    {
        id = "";
        label = "";
        type = "FILE";
        startTime = -1L;
        endTime = -1L;
        forced = false;
        skipped = false;
        id = sid;
        label = slabel;
        startTime = st;
        endTime = et;
        // A null or empty type falls back to "FILE", matching the no-argument default.
        if (stype == null || "".equals(stype))
            type = "FILE";
        else
            type = stype;
        forced = sforced;
        skipped = sskipped;
    }

    public String toString()
    {
        return "Start Stop \"" + label + "\" ID= " + id + " Start Time= " + startTime + " End Time= " + endTime;
    }
}
