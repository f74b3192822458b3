/*
 * Extends the cloud-package schedule settings with an enable flag, two last-run timestamps for the
 * periodic ROS job, and typed lookups for this package's daily, weekly, monthly and custom
 * schedule types. The superclass owns the four schedule lists; this class supplies instanceof
 * hooks and namespace strings naming the obs subtypes, and the by-name getters filter the
 * inherited lists down to those subtypes. Scalar values are stored as named settings through
 * updateValue and read back with typed getters that fall back to false or 0 on a wrong-typed
 * value. Schedules can also be fetched or removed by ID through the sub-key store.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;

import java.util.List;

public class ScheduleSettings extends com.ixdaria.obx.cxp.cloud.ScheduleSettings
{
    public ScheduleSettings()
    {
        // Default settings are disabled with an empty computer name; the null lists are passed
        // straight through to the superclass.
        this(false, "", null, null, null, null);
    }

    public ScheduleSettings(
                             boolean enable,
                             String computerName,
                             List dailyScheduleList,
                             List weeklyScheduleList,
                             List monthlyScheduleList,
                             List customScheduleList)
    {
        // This public constructor uses this class's name as the namespace and is never read-only.
        this(ScheduleSettings.class.getName(), enable, computerName, dailyScheduleList, weeklyScheduleList, monthlyScheduleList, customScheduleList, false);
    }

    protected ScheduleSettings(
                                String namespace,
                                boolean enable,
                                String computerName,
                                List dailyScheduleList,
                                List weeklyScheduleList,
                                List monthlyScheduleList,
                                List customScheduleList,
                                boolean readOnly)
    {
        super(namespace, computerName, dailyScheduleList, weeklyScheduleList, monthlyScheduleList, customScheduleList, readOnly);
        // Enable is stored only here, after super, since Java allows no instance call before the
        // superclass constructor runs.
        setEnable(enable);
    }

    public boolean isEnable()
    {
        try {
            // A value of the wrong type raises InvalidValueTypeExpt, which is swallowed so the
            // flag reads as false.
            return ((Boolean)getBooleanValue("enable")).booleanValue();
        } catch (SettingException$InvalidValueTypeExpt e) {
        }
        return false;
    }

    public void setEnable(
                           boolean enable)
    {
        updateValue("enable", enable);
    }

    protected boolean instanceofDailySchedule(
                                               Key key)
    {
        // Unqualified DailySchedule resolves to this package's class, so the hook accepts only the
        // obs subtype, not the cloud base type.
        return key instanceof DailySchedule;
    }

    public com.ixdaria.obx.cxp.obs.DailySchedule getDailyScheduleByName(
                                                                       String name)
    {
        // Null or empty names return null without scanning the list.
        if (name == null || "".equals(name)) { return null; }
        for (com.ixdaria.obx.cxp.cloud.DailySchedule schedule : (List<com.ixdaria.obx.cxp.cloud.DailySchedule>)getDailyScheduleList()) {
            // The inherited list is typed with the cloud base class; entries not of the obs
            // subtype are skipped, which keeps the cast below from failing.
            if (schedule instanceof DailySchedule) {
                // The first entry with an equal name is returned, so duplicate names resolve to
                // the earliest in list order.
                if (name.equals(schedule.getName())) { return (com.ixdaria.obx.cxp.obs.DailySchedule)schedule; }
            }
        }
        return null;
    }

    protected String getDailyScheduleNamespace()
    {
        // Hands the superclass the obs daily class name as the namespace for daily entries.
        return DailySchedule.class.getName();
    }

    protected boolean instanceofWeeklySchedule(
                                                Key key)
    {
        return key instanceof WeeklySchedule;
    }

    public com.ixdaria.obx.cxp.obs.WeeklySchedule getWeeklyScheduleByName(
                                                                         String name)
    {
        if (name == null || "".equals(name)) { return null; }
        for (com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule : (List<com.ixdaria.obx.cxp.cloud.WeeklySchedule>)getWeeklyScheduleList()) {
            // Same filter as the daily lookup: only obs WeeklySchedule entries count, matched by
            // exact, case-sensitive name.
            if (schedule instanceof WeeklySchedule) {
                if (name.equals(schedule.getName())) { return (com.ixdaria.obx.cxp.obs.WeeklySchedule)schedule; }
            }
        }
        return null;
    }

    protected String getWeeklyScheduleNamespace()
    {
        return WeeklySchedule.class.getName();
    }

    protected boolean instanceofMonthlySchedule(
                                                 Key key)
    {
        return key instanceof MonthlySchedule;
    }

    public com.ixdaria.obx.cxp.obs.MonthlySchedule getMonthlyScheduleByName(
                                                                           String name)
    {
        if (name == null || "".equals(name)) { return null; }
        for (com.ixdaria.obx.cxp.cloud.MonthlySchedule schedule : (List<com.ixdaria.obx.cxp.cloud.MonthlySchedule>)getMonthlyScheduleList()) {
            // Monthly lookup follows the same pattern; a null or empty name or no match gives
            // null.
            if (schedule instanceof MonthlySchedule) {
                if (name.equals(schedule.getName())) { return (com.ixdaria.obx.cxp.obs.MonthlySchedule)schedule; }
            }
        }
        return null;
    }

    protected String getMonthlyScheduleNamespace()
    {
        return MonthlySchedule.class.getName();
    }

    protected boolean instanceofCustomSchedule(
                                                Key key)
    {
        return key instanceof CustomSchedule;
    }

    public com.ixdaria.obx.cxp.obs.CustomSchedule getCustomScheduleByName(
                                                                         String name)
    {
        if (name == null || "".equals(name)) { return null; }
        for (com.ixdaria.obx.cxp.cloud.CustomSchedule schedule : (List<com.ixdaria.obx.cxp.cloud.CustomSchedule>)getCustomScheduleList()) {
            if (schedule instanceof CustomSchedule) {
                // Like the other lookups, custom schedules are matched by name.
                if (name.equals(schedule.getName())) { return (com.ixdaria.obx.cxp.obs.CustomSchedule)schedule; }
            }
        }
        return null;
    }

    public long getLastRosPeriodicJobAlertTime()
    {
        try {
            // A value of the wrong type is swallowed and the time reads as 0, the same fallback as
            // the trigger time.
            return ((Long)getLongValue("last-ros-periodic-job-alert-time")).longValue();
        } catch (SettingException$InvalidValueTypeExpt e) {
        }

        return 0;
    }

    public void setLastRosPeriodicJobAlertTime(
                                                long time)
    {
        // Stored under the same key the getter reads, so the two strings must stay in step.
        updateValue("last-ros-periodic-job-alert-time", time);
    }

    public long getLastRosPeriodicJobTriggerTime()
    {
        try {
            return ((Long)getLongValue("last-ros-periodic-job-trigger-time")).longValue();
        } catch (SettingException$InvalidValueTypeExpt e) {
        }

        return 0;
    }

    public void setLastRosPeriodicJobTriggerTime(
                                                  long time)
    {
        updateValue("last-ros-periodic-job-trigger-time", time);
    }

    public AbstractSchedule getSchedule(
                                         String key)
    {
        // Lookup is by sub-key ID, not by name; a result that is not an AbstractSchedule,
        // including no result at all, becomes null.
        IKey schedule = getSubKeyByID(key, AbstractSchedule.class);
        if (schedule instanceof AbstractSchedule) { return (AbstractSchedule)schedule; }

        return null;
    }

    /**
     * Returns the first instance of schedule settings that has the specified name.
     * @param name the name of the schedule
     * @return the first instance of {@link AbstractSchedule} found in this ScheduleSettings instance that has the specified name.
     */
    public AbstractSchedule getScheduleByName(String name)
    {
        // Search order is daily, weekly, monthly, then custom, so a name used in several lists
        // resolves to the earliest type.
        com.ixdaria.obx.cxp.obs.DailySchedule dailySchedule = getDailyScheduleByName(name);
        if (dailySchedule != null) { return dailySchedule; }

        com.ixdaria.obx.cxp.obs.WeeklySchedule weeklySchedule = getWeeklyScheduleByName(name);
        if (weeklySchedule != null) { return weeklySchedule; }

        com.ixdaria.obx.cxp.obs.MonthlySchedule monthlySchedule = getMonthlyScheduleByName(name);
        if (monthlySchedule != null) { return monthlySchedule; }

        com.ixdaria.obx.cxp.obs.CustomSchedule customSchedule = getCustomScheduleByName(name);
        if (customSchedule != null) { return customSchedule; }

        // Also reached for a null or empty name, since each typed lookup rejects it first.
        return null;
    }

    public AbstractSchedule removeSchedule(
                                            String key)
    {
        // Null or empty IDs return null without touching the sub-keys.
        if (key == null || "".equals(key)) { return null; }

        IKey schedule = removeSubKeyByID(key, AbstractSchedule.class);

        // Returns the removed key when it is a schedule; otherwise, or if nothing matched, null.
        if (schedule instanceof AbstractSchedule) { return (AbstractSchedule)schedule; }

        return null;
    }

    protected String getCustomScheduleNamespace()
    {
        return CustomSchedule.class.getName();
    }

    public boolean equals(
                           Object obj)
    {
        // Null fails the instanceof test; there is no identity shortcut, so even self-comparison
        // runs the full check.
        if (!(obj instanceof ScheduleSettings)) {
            return false;
        } else if (!super.equals(obj)) { return false; }
        ScheduleSettings ss = (ScheduleSettings)obj;
        // Beyond the inherited comparison only the enable flag and the alert time are compared;
        // the trigger time plays no part.
        if (this.isEnable() != ss.isEnable()) { return false; }
        if (this.getLastRosPeriodicJobAlertTime() != ss.getLastRosPeriodicJobAlertTime()) { return false; }
        return true;
    }

    public String toString()
    {
        // Lists are rendered through StringUtil.listToString; the trigger time is not printed.
        return "Schedule Settings: " +
               "Enable = " + isEnable() + ", " +
               "Computer Name = " + getComputerName() + ", " +
               "Last ROS Periodic Job Alert Time = " + getLastRosPeriodicJobAlertTime() + ", " +
               "Daily Schedule List = [" + StringUtil.listToString(getDailyScheduleList()) + "], " +
               "Weekly Schedule List = [" + StringUtil.listToString(getWeeklyScheduleList()) + "], " +
               "Monthly Schedule List = [" + StringUtil.listToString(getMonthlyScheduleList()) + "], " +
               "Custom Schedule List = [" + StringUtil.listToString(getCustomScheduleList()) + "]";
    }

    public ScheduleSettings clone()
    {
        // A fresh default instance is passed to the inherited clone helper and the result cast
        // back.
        return (ScheduleSettings)clone(new ScheduleSettings());
    }

    public ScheduleSettings copy(
                                  IKey ss)
    {
        // Null yields a clone; a key of another type throws IllegalArgumentException.
        if (ss == null) {
            return clone();
        } else if (!(ss instanceof ScheduleSettings)) {
            throw new IllegalArgumentException("[ScheduleSettings.copy] Incompatible type, ScheduleSettings object is required.");
        }
        return copy((ScheduleSettings)ss);
    }

    public ScheduleSettings copy(
                                  ScheduleSettings ss)
    {
        if (ss == null) { return clone(); }
        // Returns the argument after super.copy has worked on it, not this object.
        super.copy(ss);
        return ss;
    }

    public boolean hasSchedule()
    {
        // True when any of the four lists has at least one entry; each getter must return a
        // non-null list or size() throws.
        return getDailyScheduleList().size() > 0 ||
               getWeeklyScheduleList().size() > 0 ||
               getMonthlyScheduleList().size() > 0 ||
               getCustomScheduleList().size() > 0;
    }

    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }
}
