package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.DateUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class WeeklySchedule extends AbstractSchedule
{
    private static final String SUNDAY = "sun";
    private static final String MONDAY = "mon";
    private static final String TUESDAY = "tue";
    private static final String WEDNESDAY = "wed";
    private static final String THURSDAY = "thu";
    private static final String FRIDAY = "fri";
    private static final String SATURDAY = "sat";

    public WeeklySchedule()
    {
        // The default ID is the creation time in milliseconds. By default every day is selected,
        // the start is 08:00, there is no duration limit (-1) and the backup type is empty.
        this(Long.toString(System.currentTimeMillis()), "Weekly-Schedule", true, true, true, true, true, true, true, 8, 0, -1, "", false);
    }

    public WeeklySchedule(String sScheduleID, String sScheduleName, boolean bSun, boolean bMon, boolean bTue, boolean bWed, boolean bThu, boolean bFri,
            boolean bSat, int iHour, int iMinute, int iDuration, String sBackupType, boolean bSpaceFreeUpEnabled)
    {
        this("com.ixdaria.obx.cxp.cloud.WeeklySchedule", sScheduleID, sScheduleName, bSun, bMon, bTue, bWed, bThu, bFri, bSat, iHour, iMinute, iDuration, sBackupType, bSpaceFreeUpEnabled);
    }

    /**
     * Days are set after super so the parent has finished initialising the setting before any day
     * value is written.
     */
    protected WeeklySchedule(String pKeyName, String sScheduleID, String sScheduleName, boolean bSun, boolean bMon, boolean bTue, boolean bWed, boolean bThu,
            boolean bFri, boolean bSat, int iHour, int iMinute, int iDuration, String sBackupType, boolean bSpaceFreeUpEnabled)
    {
        super(pKeyName, sScheduleID, sScheduleName, iHour, iMinute, iDuration, sBackupType, bSpaceFreeUpEnabled);
        setDay(0, bSun); // Sunday
        setDay(1, bMon); // Monday
        setDay(2, bTue); // Tuesday
        setDay(3, bWed); // Wednesday
        setDay(4, bThu); // Thursday
        setDay(5, bFri); // Friday
        setDay(6, bSat); // Saturday
    }

    /**
     * Returns seven flags in Sunday-first order. A day whose stored value is not a boolean reads
     * as unselected.
     */
    public boolean[] getDays()
    {
        boolean bSun = false;
        boolean bMon = false;
        boolean bTue = false;
        boolean bWed = false;
        boolean bThu = false;
        boolean bFri = false;
        boolean bSat = false;

        try
        {
            bSun = getBooleanValue(SUNDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        try
        {
            bMon = getBooleanValue(MONDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        try
        {
            bTue = getBooleanValue(TUESDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        try
        {
            bWed = getBooleanValue(WEDNESDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        try
        {
            bThu = getBooleanValue(THURSDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        try
        {
            bFri = getBooleanValue(FRIDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        try
        {
            bSat = getBooleanValue(SATURDAY);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }

        return new boolean[] {bSun, bMon, bTue, bWed, bThu, bFri, bSat};
    }

    /**
     * A null array or any length other than 7 throws before any day is written.
     */
    public void setDays(boolean[] abDays)
    {
        if (abDays != null && abDays.length == 7)
        {
            updateValue(SUNDAY, abDays[0]);
            updateValue(MONDAY, abDays[1]);
            updateValue(TUESDAY, abDays[2]);
            updateValue(WEDNESDAY, abDays[3]);
            updateValue(THURSDAY, abDays[4]);
            updateValue(FRIDAY, abDays[5]);
            updateValue(SATURDAY, abDays[6]);
        }
        else
        {
            throw new RuntimeException("abDays cannot be null and the length must be 7");
        }
    }

    /**
     * Any index outside 0..6 throws a RuntimeException through selectDay or deselectDay.
     */
    public void setDay(int iDay, boolean bSelected)
    {
        if (bSelected)
        {
            selectDay(iDay);
        }
        else
        {
            deselectDay(iDay);
        }
    }

    public void selectDay(int iDay)
    {
        if (iDay == 0)
        {
            updateValue(SUNDAY, true);
        }
        else if (iDay == 1)
        {
            updateValue(MONDAY, true);
        }
        else if (iDay == 2)
        {
            updateValue(TUESDAY, true);
        }
        else if (iDay == 3)
        {
            updateValue(WEDNESDAY, true);
        }
        else if (iDay == 4)
        {
            updateValue(THURSDAY, true);
        }
        else if (iDay == 5)
        {
            updateValue(FRIDAY, true);
        }
        else if (iDay == 6)
        {
            updateValue(SATURDAY, true);
        }
        else
        {
            throw new RuntimeException("iDay must be from 0 to 6");
        }
    }

    public void deselectDay(int iDay)
    {
        if (iDay == 0)
        {
            updateValue(SUNDAY, false);
        }
        else if (iDay == 1)
        {
            updateValue(MONDAY, false);
        }
        else if (iDay == 2)
        {
            updateValue(TUESDAY, false);
        }
        else if (iDay == 3)
        {
            updateValue(WEDNESDAY, false);
        }
        else if (iDay == 4)
        {
            updateValue(THURSDAY, false);
        }
        else if (iDay == 5)
        {
            updateValue(FRIDAY, false);
        }
        else if (iDay == 6)
        {
            updateValue(SATURDAY, false);
        }
        else
        {
            throw new RuntimeException("iDay must be from 0 to 6");
        }
    }

    /**
     * A value of the wrong type reads as unselected. An index outside 0..6 throws instead of
     * returning false.
     */
    public boolean isSelected(int iDay)
    {
        if (iDay == 0)
        {
            try
            {
                return getBooleanValue(SUNDAY);
            }
            catch (SettingException$InvalidValueTypeExpt ex)
            {
                return false;
            }
        }
        else if (iDay == 1)
        {
            try
            {
                return getBooleanValue(MONDAY);
            }
            catch (SettingException$InvalidValueTypeExpt ex)
            {
                return false;
            }
        }
        else if (iDay == 2)
        {
            try
            {
                return getBooleanValue(TUESDAY);
            }
            catch (SettingException$InvalidValueTypeExpt ex)
            {
                return false;
            }
        }
        else if (iDay == 3)
        {
            try
            {
                return getBooleanValue(WEDNESDAY);
            }
            catch (SettingException$InvalidValueTypeExpt ex)
            {
                return false;
            }
        }
        else if (iDay == 4)
        {
            try
            {
                return getBooleanValue(THURSDAY);
            }
            catch (SettingException$InvalidValueTypeExpt ex)
            {
                return false;
            }
        }
        else if (iDay == 5)
        {
            try
            {
                return getBooleanValue(FRIDAY);
            }
            catch (SettingException$InvalidValueTypeExpt ex)
            {
                return false;
            }
        }
        else if (iDay == 6)
        {
            try
            {
                return getBooleanValue(SATURDAY);
            }
            catch (SettingException$InvalidValueTypeExpt ex)
            {
                return false;
            }
        }
        else
        {
            throw new RuntimeException("iDay must be from 0 to 6");
        }
    }

    @Override
    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.WeeklySchedule"))
        {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.WeeklySchedule");
        }
    }

    @Override
    public boolean equals(Object pObj)
    {
        if (!(pObj instanceof WeeklySchedule))
        {
            return false;
        }
        else if (!super.equals(pObj))
        {
            return false;
        }

        WeeklySchedule lcWeekly = (WeeklySchedule) pObj;

        // Days are compared as read by getDays, so a wrong-type value compares equal to false.
        if (getDays()[0] != lcWeekly.getDays()[0])
        {
            return false;
        }
        else if (getDays()[1] != lcWeekly.getDays()[1])
        {
            return false;
        }
        else if (getDays()[2] != lcWeekly.getDays()[2])
        {
            return false;
        }
        else if (getDays()[3] != lcWeekly.getDays()[3])
        {
            return false;
        }
        else if (getDays()[4] != lcWeekly.getDays()[4])
        {
            return false;
        }
        else if (getDays()[5] != lcWeekly.getDays()[5])
        {
            return false;
        }
        else if (getDays()[6] != lcWeekly.getDays()[6])
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "Weekly Schedule: ID = " + getID() + ", Name = " + getName() + ", Start = [" + toString(getTime()) + "], Backup Type = " + getBackupType()
                + ", Space Free Up Enabled = " + isSpaceFreeUpEnabled() + ", Sunday = "
                + getDays()[0] + ", Monday = " + getDays()[1] + ", Tuesday = " + getDays()[2] + ", Wednesday = " + getDays()[3] + ", Thursday = " + getDays()[4]
                + ", Friday = " + getDays()[5] + ", Saturday = " + getDays()[6];
    }

    @Override
    public WeeklySchedule clone()
    {
        return clone(new WeeklySchedule());
    }

    @Override
    public WeeklySchedule clone(AbstractSchedule pSchedule)
    {
        if (pSchedule == null)
        {
            return clone();
        }
        if (!(pSchedule instanceof WeeklySchedule))
        {
            throw new RuntimeException("Incompatible type for cloning, WeeklySchedule object is required.");
        }
        WeeklySchedule lcWeekly = (WeeklySchedule) pSchedule;

        // The parent copies the schedule fields into the target, and the same target object is
        // returned.
        super.clone(lcWeekly);

        return (WeeklySchedule) pSchedule;
    }

    /**
     * <ol>
     * <li>Parse the usage information of <code>Backup Schedule</code> from a multi-String element array</li>
     * </ol>
     * 
     * @param asNVP a multi-String element array that contains the usage information of <code>Backup Schedule</code><br>
     *            Multi-String contained by the usage information can be: <br>
     *            index[0] "type"<br>
     *            index[1] schedule name<br>
     *            index[2] "Y" for using Sunday,"N" for not using Sunday<br>
     *            index[3] "Y" for using Monday,"N" for not using Monday<br>
     *            index[4] "Y" for using Tuesday,"N" for not using Tuesday<br>
     *            index[5] "Y" for using Wednesday,"N" for not using Wednesday<br>
     *            index[6] "Y" for using Thursday,"N" for not using Thursday<br>
     *            index[7] "Y" for using Friday,"N" for not using Friday<br>
     *            index[8] "Y" for using Saturday,"N" for not using Saturday<br>
     *            index[9] hour<br>
     *            index[10] minute<br>
     *            index[11] duration<br>
     */
    public void parse(String[] asNVP)
    {
        // Input that is null, not exactly 12 elements long, or without "type" first is ignored and
        // leaves the schedule unchanged.
        if (asNVP != null && asNVP.length == 12)
        {
            if (!asNVP[0].equals("type"))
            {
                return;
            }

            setName(asNVP[1]); // assign the schedule name to current instance
            // Only an exact "Y" selects a day. "y", "N", null or anything else deselects it.
            setDay(0, "Y".equals(asNVP[2])); // Extract the value for Sunday from "Y" or "N", "Y" means to backup on Sunday, "N" means not to backup on Sunday.
            setDay(1, "Y".equals(asNVP[3])); // Extract the value for Monday from "Y" or "N", "Y" means to backup on Monday, "N" means not to backup on Monday.
            setDay(2, "Y".equals(asNVP[4])); // Extract the value for Tuesday from "Y" or "N", "Y" means to backup on Tuesday, "N" means not to backup on Tuesday.
            setDay(3, "Y".equals(asNVP[5])); // Extract the value for Wednesday from "Y" or "N", "Y" means to backup on Wednesday, "N" means not to backup on Wednesday.
            setDay(4, "Y".equals(asNVP[6])); // Extract the value for Thursday from "Y" or "N", "Y" means to backup on Thursday, "N" means not to backup on Thursday.
            setDay(5, "Y".equals(asNVP[7])); // Extract the value for Friday from "Y" or "N", "Y" means to backup on Friday, "N" means not to backup on Friday.
            setDay(6, "Y".equals(asNVP[8])); // Extract the value for Saturday from "Y" or "N", "Y" means to backup on Saturday, "N" means not to backup on Saturday.
            // A non-numeric hour, minute or duration throws NumberFormatException after the name
            // and days have already been changed.
            setHour(Integer.parseInt(asNVP[9]));
            setMinute(Integer.parseInt(asNVP[10]));
            setDuration(Integer.parseInt(asNVP[11]));
        }
    }

    /**
     * Get Start and Stop Time for Backup Job
     * 
     * @param pTimeZone time zone of the schedule
     * @param pCurrentTime current time in milliseconds
     * @param pScheduleInNextWeek whether to look back one minute from the current time
     * @return Start and Stop Time
     */
    @Override
    public StartStop getClosestStartStop(TimeZone pTimeZone, long pCurrentTime, boolean pScheduleInNextWeek)
    {
        long lcCurrentTime = pCurrentTime;
        if (pScheduleInNextWeek)
        {
            // Moves the reference time back 60,000 ms (one minute), so a slot that started within
            // the last minute is still picked instead of jumping a week ahead.
            lcCurrentTime = pCurrentTime - (1 * 60 * 1000); // 1 minute
        }
        Calendar lcBackupTime = Calendar.getInstance(pTimeZone);
        lcBackupTime.setTimeInMillis(lcCurrentTime);
        int iHour = getHour();
        int iMin = getMinute();
        int iDuration = getDuration();
        // This is the upper bound used to find the earliest slot: 7*24*60*60*1000 = 604,800,000
        // ms, which still fits in int arithmetic. Any real slot found is earlier than this.
        long lcBackupStartTime = lcCurrentTime + (7 * 24 * 60 * 60 * 1000); // 1 week
        // This is the calendar for the current time in the schedule's zone, with the time of day
        // set to the configured start time and seconds cleared.
        lcBackupTime.set(Calendar.HOUR_OF_DAY, iHour);
        lcBackupTime.set(Calendar.MINUTE, iMin);
        lcBackupTime.set(Calendar.SECOND, 0);
        lcBackupTime.set(Calendar.MILLISECOND, 0);
        Calendar lcCurrentCalendar = null;
        boolean abDays[] = getDays();

        for (int i = 0; i < abDays.length; i++)
        {
            // Each day starts from an unmodified copy, so a day shift made for one weekday does
            // not carry over to the next.
            Calendar lcCurrentDayCalendar = (Calendar) lcBackupTime.clone();
            if (abDays[i])
            {
                // Calendar.DAY_OF_WEEK is 1-based and begins with Sunday, so index i maps to i +
                // 1. For example, Wednesday is index 3 and maps to 4.
                lcCurrentDayCalendar.set(Calendar.DAY_OF_WEEK, i + 1);
                int lcTime = lcCurrentDayCalendar.get(Calendar.HOUR_OF_DAY);
                if (iHour < lcTime)
                {
                    lcCurrentDayCalendar.add(Calendar.DAY_OF_MONTH, 7);
                    lcBackupTime.set(Calendar.HOUR_OF_DAY, iHour);
                }
                long lcTimeMillis = lcCurrentDayCalendar.getTimeInMillis();
                // A weekday whose slot in this week is already past is pushed one week later.
                // Every candidate is then at or after the reference time.
                if (lcTimeMillis < lcCurrentTime)
                {
                    lcCurrentDayCalendar.add(Calendar.DAY_OF_MONTH, 7);
                    lcTimeMillis = lcCurrentDayCalendar.getTimeInMillis();
                }
                // The smallest candidate wins. A copy is kept because lcCurrentDayCalendar is
                // replaced on the next iteration.
                if (lcTimeMillis < lcBackupStartTime)
                {
                    lcBackupStartTime = lcTimeMillis;
                    lcCurrentCalendar = (Calendar) lcCurrentDayCalendar.clone();
                }
            }
        }

        // With no day selected there is no next start.
        if (lcCurrentCalendar == null)
        {
            return null;
        }
        long lcStartTime = lcCurrentCalendar.getTimeInMillis();

        long lcStopTime = -1;
        // A duration of -1 means no stop time, and -1 is returned as the stop. Any other value is
        // hours: 3 gives 3 * 3,600,000 = 10,800,000 ms after the start.
        if (iDuration != -1)
        {
            lcStopTime = lcStartTime + (3600000L * iDuration); // duration in hours
        }
        String lcDay = DateUtil.format(lcCurrentCalendar);
        return new StartStop(getID(), getName(), lcStartTime, lcStopTime, lcDay, getBackupType(), isSpaceFreeUpEnabled());
    }
}
