/*
 * A weekly backup schedule kept as named settings: seven booleans "sun" to "sat", indexed 0 for
 * Sunday to 6 for Saturday, plus "backup-interval". Hour, minute and duration come from
 * AbstractSchedule. Constructors write with the save flag off, while the public setters pass true.
 * getClosestStartStop turns the settings into the next start and stop after a given time, first
 * calling loadSchedule when the interval is 0 or more.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.DateUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class WeeklySchedule extends AbstractSchedule {
  public WeeklySchedule() {
    // Defaults are all seven days at 08:00, duration -1 (no stop time), interval -1 (not
    // periodic), empty backup type and space free-up off.
    this(generateID(), "Weekly-Schedule", true, true, true, true, true, true, true, 8, 0, -1, -1, "", false);
  }

  public WeeklySchedule(String abID, String abName, boolean abSunday, boolean abMonday, boolean abTuesday, boolean abWednesday, boolean abThursday,
          boolean abFriday, boolean abSaturday, int aiHour, int aiMinute, int aiDuration,int aiBackupInterval, String asBackupType, boolean abSpaceFreeUpEnabled) {
    this("com.ixdaria.obx.cxp.cloud.WeeklySchedule", abID, abName, abSunday, abMonday, abTuesday, abWednesday, abThursday, abFriday, abSaturday, aiHour, aiMinute,
            aiDuration, aiBackupInterval, asBackupType, abSpaceFreeUpEnabled);
  }

  /**
   * The v10 form that also takes the stop minute (as the 007 DailySchedule does); 008
   * ScheduleFactory builds its preset schedules with it.
   */
  public WeeklySchedule(String abID, String abName, boolean abSunday, boolean abMonday, boolean abTuesday, boolean abWednesday, boolean abThursday,
          boolean abFriday, boolean abSaturday, int aiHour, int aiMinute, int aiDuration, int aiDurationMinute, int aiBackupInterval, String asBackupType, boolean abSpaceFreeUpEnabled) {
    // Builds through the shorter form, then replaces the time with one that also carries
    // aiDurationMinute.
    this(abID, abName, abSunday, abMonday, abTuesday, abWednesday, abThursday, abFriday, abSaturday, aiHour, aiMinute, aiDuration, aiBackupInterval, asBackupType, abSpaceFreeUpEnabled);
    setTime(new Time(aiHour, aiMinute, aiDuration, aiDurationMinute));
  }

  protected WeeklySchedule(String asClassName, String abID, String abName, boolean abSunday, boolean abMonday, boolean abTuesday, boolean abWednesday, boolean abThursday,
          boolean abFriday, boolean abSaturday, int aiHour, int aiMinute, int aiDuration, int aiBackupInterval, String asBackupType, boolean abSpaceFreeUpEnabled) {
    // The day index order here fixes the mapping 0 to Sunday through 6 to Saturday that every
    // other method uses.
    super(asClassName, abID, abName, aiHour, aiMinute, aiDuration, asBackupType, abSpaceFreeUpEnabled);

    setDay(0, abSunday, false);
    setDay(1, abMonday, false);
    setDay(2, abTuesday, false);
    setDay(3, abWednesday, false);
    setDay(4, abThursday, false);
    setDay(5, abFriday, false);
    setDay(6, abSaturday, false);
    setBackupInterval(aiBackupInterval, false);
  }

  /**
   * Each day is read on its own, so a type error leaves only that day false instead of failing the
   * whole read.
   */
  public boolean[] getDays() {
    boolean bSun = false;
    boolean bMon = false;
    boolean bTue = false;
    boolean bWed = false;
    boolean bThu = false;
    boolean bFri = false;
    boolean bSat = false;

    try {
      bSun = getBooleanValue("sun");
    } catch (SettingException$InvalidValueTypeExpt e) {
    }

    try {
      bMon = getBooleanValue("mon");
    } catch (SettingException$InvalidValueTypeExpt e) {
    }

    try {
      bTue = getBooleanValue("tue");
    } catch (SettingException$InvalidValueTypeExpt e) {
    }

    try {
      bWed = getBooleanValue("wed");
    } catch (SettingException$InvalidValueTypeExpt e) {
    }

    try {
      bThu = getBooleanValue("thu");
    } catch (SettingException$InvalidValueTypeExpt e) {
    }

    try {
      bFri = getBooleanValue("fri");
    } catch (SettingException$InvalidValueTypeExpt e) {
    }

    try {
      bSat = getBooleanValue("sat");
    } catch (SettingException$InvalidValueTypeExpt e) {
    }

    return new boolean[] {bSun, bMon, bTue, bWed, bThu, bFri, bSat};
  }

  /**
   * Requires exactly seven entries with index 0 for Sunday, and writes them through the
   * two-argument updateValue.
   */
  public void setDays(boolean abDays[]) {
    if (abDays == null || abDays.length != 7) {
      throw new RuntimeException("abDays cannot be null and the length must be 7");
    }

    updateValue("sun", abDays[0]);
    updateValue("mon", abDays[1]);
    updateValue("tue", abDays[2]);
    updateValue("wed", abDays[3]);
    updateValue("thu", abDays[4]);
    updateValue("fri", abDays[5]);
    updateValue("sat", abDays[6]);
  }

  public void setDay(int aiDay, boolean abSelected) {
    setDay(aiDay, abSelected, true);
  }

  private void setDay(int aiDay, boolean abSelected, boolean abSave) {
    if (abSelected) {
      selectDay(aiDay, abSave);
    } else {
      deselectDay(aiDay, abSave);
    }
  }

  /**
   * Gives -1 when the setting is missing or not an integer, which isPeriodic treats as not
   * periodic.
   */
  public int getBackupInterval() {
    try {
      return getIntegerValue("backup-interval", -1);
    } catch (SettingException$InvalidValueTypeExpt e) {
      return -1;
    }
  }

  public void setBackupInterval(int aiBackupInterval) {
    setBackupInterval(aiBackupInterval, true);
  }

  private void setBackupInterval(int aiBackupInterval, boolean abSave) {
    updateValue("backup-interval", aiBackupInterval, abSave);
  }

  public void selectDay(int aiDay) {
    selectDay(aiDay, true);
  }

  /**
   * Any index outside 0 to 6 throws a RuntimeException, and so does deselectDay.
   */
  private void selectDay(int aiDay, boolean abSave) {
    if (aiDay == 0) {
      updateValue("sun", true, abSave);
    } else if (aiDay == 1) {
      updateValue("mon", true, abSave);
    } else if (aiDay == 2) {
      updateValue("tue", true, abSave);
    } else if (aiDay == 3) {
      updateValue("wed", true, abSave);
    } else if (aiDay == 4) {
      updateValue("thu", true, abSave);
    } else if (aiDay == 5) {
      updateValue("fri", true, abSave);
    } else if (aiDay == 6) {
      updateValue("sat", true, abSave);
    } else {
      throw new RuntimeException("iDay must be from 0 to 6");
    }
  }

  public void deselectDay(int aiDay) {
    deselectDay(aiDay, true);
  }

  private void deselectDay(int aiDay, boolean abSave) {
    if (aiDay == 0) {
      updateValue("sun", false, abSave);
    } else if (aiDay == 1) {
      updateValue("mon", false, abSave);
    } else if (aiDay == 2) {
      updateValue("tue", false, abSave);
    } else if (aiDay == 3) {
      updateValue("wed", false, abSave);
    } else if (aiDay == 4) {
      updateValue("thu", false, abSave);
    } else if (aiDay == 5) {
      updateValue("fri", false, abSave);
    } else if (aiDay == 6) {
      updateValue("sat", false, abSave);
    } else {
      throw new RuntimeException("iDay must be from 0 to 6");
    }
  }

  /**
   * Reads only the requested day; a type error gives false and an index outside 0 to 6 throws.
   */
  public boolean isSelected(int aiDay) {
    if (aiDay == 0) {
      try {
        return getBooleanValue("sun");
      } catch (SettingException$InvalidValueTypeExpt e) {
        return false;
      }
    } else if (aiDay == 1) {
      try {
        return getBooleanValue("mon");
      } catch (SettingException$InvalidValueTypeExpt e) {
        return false;
      }
    } else if (aiDay == 2) {
      try {
        return getBooleanValue("tue");
      } catch (SettingException$InvalidValueTypeExpt e) {
        return false;
      }
    } else if (aiDay == 3) {
      try {
        return getBooleanValue("wed");
      } catch (SettingException$InvalidValueTypeExpt e) {
        return false;
      }
    } else if (aiDay == 4) {
      try {
        return getBooleanValue("thu");
      } catch (SettingException$InvalidValueTypeExpt e) {
        return false;
      }
    } else if (aiDay == 5) {
      try {
        return getBooleanValue("fri");
      } catch (SettingException$InvalidValueTypeExpt e) {
        return false;
      }
    } else if (aiDay == 6) {
      try {
        return getBooleanValue("sat");
      } catch (SettingException$InvalidValueTypeExpt e) {
        return false;
      }
    } else {
      throw new RuntimeException("iDay must be from 0 to 6");
    }
  }

  /**
   * Returns true when the other schedule is not weekly, when the superclass reports a change, or
   * when any day or the interval differs.
   */
  @Override
  public boolean isUpdate(AbstractSchedule aptOther) {
    if(!(aptOther instanceof WeeklySchedule)) {
      return true;
    }

    if(super.isUpdate(aptOther)) {
      return true;
    }

    WeeklySchedule lptOther = (WeeklySchedule)aptOther;

    boolean[] labDays = getDays();
    boolean[] labDaysOther = lptOther.getDays();

    if(labDays[0] != labDaysOther[0]) {
      return true;
    }

    if(labDays[1] != labDaysOther[1]) {
      return true;
    }

    if(labDays[2] != labDaysOther[2]) {
      return true;
    }

    if(labDays[3] != labDaysOther[3]) {
      return true;
    }

    if(labDays[4] != labDaysOther[4]) {
      return true;
    }

    if(labDays[5] != labDaysOther[5]) {
      return true;
    }

    if(labDays[6] != labDaysOther[6]) {
      return true;
    }

    if(getBackupInterval() != lptOther.getBackupInterval()) {
      return true;
    }

    return false;
  }

  @Override
  public String toString() {
    // Each getDays call rereads all seven settings.
    return "Weekly Schedule: ID = " + getID() + ", Name = " + getName() + ", Sunday = " + getDays()[0] + ", Monday = " + getDays()[1] + ", Tuesday = " + getDays()[2]
            + ", Wednesday = " + getDays()[3] + ", Thursday = " + getDays()[4] + ", Friday = " + getDays()[5] + ", Saturday = " + getDays()[6]
            + ", Start = [" + toString(getTime()) + "], Backup Interval = " + getBackupInterval() + ", Backup Type = " + getBackupType() + ", Space Free Up Enabled = " + isSpaceFreeUpEnabled();
  }

  public WeeklySchedule clone() {
    return (WeeklySchedule)clone(new WeeklySchedule());
  }

  public WeeklySchedule copy(IKey aptSource) {
    if (aptSource == null) {
      return clone();
    }
    if (!(aptSource instanceof WeeklySchedule)) {
      throw new IllegalArgumentException("[WeeklySchedule.copy] Incompatible type, WeeklySchedule object is required.");
    }
    return copy((WeeklySchedule)aptSource);
  }

  public WeeklySchedule copy(WeeklySchedule abtSource) {
    if (abtSource == null) {
      return clone();
    }
    // Returns the argument abtSource after super.copy, not this.
    super.copy(abtSource);

    return abtSource;
  }

  /**
   * Expects exactly twelve tokens starting with "type", and ignores anything else without an
   * error. The layout is name, seven day tokens for Sunday to Saturday (only "Y" selects a day),
   * hour, minute, duration. For example,
   * {"type","Nightly","N","Y","Y","Y","Y","Y","N","22","30","4"} gives weekdays at 22:30 for four
   * hours.
   */
  public void parse(String[] args) {
    if (args == null || args.length != 12) {
      return;
    }

    if (!args[0].equals("type")) {
      return;
    }

    setName(args[1]);
    setDay(0, "Y".equals(args[2]));
    setDay(1, "Y".equals(args[3]));
    setDay(2, "Y".equals(args[4]));
    setDay(3, "Y".equals(args[5]));
    setDay(4, "Y".equals(args[6]));
    setDay(5, "Y".equals(args[7]));
    setDay(6, "Y".equals(args[8]));
    // A non-numeric token throws NumberFormatException after the name and days are already
    // written.
    setHour(Integer.parseInt(args[9]));
    setMinute(Integer.parseInt(args[10]));
    setDuration(Integer.parseInt(args[11]));
  }

  @Override
  public StartStop getClosestStartStop(TimeZone atTimeZone, long alAfterTime, boolean abWeekdayOnly) {
    long llJobAfterMillis = alAfterTime;

    if (abWeekdayOnly) {
      // Moving the cutoff back 60000 ms lets a start exactly at this minute still pass the check
      // below.
      llJobAfterMillis -= 60000l; // include the current minute
    }

    Calendar ltClosest = null;
    Calendar ltCurrent = Calendar.getInstance(atTimeZone);
    ltCurrent.setTimeInMillis(alAfterTime);

    if (isPeriodic()) {
      // This must run before the hour and minute are read, because loadSchedule can set them to 0
      // when the day it lands on is not selected.
      loadSchedule(ltCurrent, abWeekdayOnly);
    }

    int liHour = getHour();
    int liMinute = getMinute();
    int liDuration = getDuration();

    Calendar ltEnd = Calendar.getInstance(atTimeZone); // Create calendar instance with desired time zone.
    ltEnd.setTimeInMillis(llJobAfterMillis); // Then set the time
    // The search limit is one week after the cutoff, and a candidate must be strictly earlier to
    // win.
    ltEnd.add(Calendar.DAY_OF_MONTH, 7);
    long llMillis = ltEnd.getTimeInMillis();

    // Puts the scheduled time of day on the current date, with seconds and milliseconds cleared.
    ltCurrent.set(Calendar.HOUR_OF_DAY, liHour);
    ltCurrent.set(Calendar.MINUTE, liMinute);
    ltCurrent.set(Calendar.SECOND, 0);
    ltCurrent.set(Calendar.MILLISECOND, 0);

    for (int i = 0; i < getDays().length; i++) {
      Calendar ltTemp = (Calendar)ltCurrent.clone();

      if (!getDays()[i]) {
        // Day not select, skip it
        continue;
      }

      // Calendar counts Sunday as 1, so index i maps to i + 1.
      ltTemp.set(Calendar.DAY_OF_WEEK, i + 1);

      if (liHour < ltTemp.get(Calendar.HOUR_OF_DAY)) {
        ltTemp.add(Calendar.DATE, 7);
        ltCurrent.set(Calendar.HOUR_OF_DAY, liHour);
      }

      long llTempMillis = ltTemp.getTimeInMillis();

      // A start already past is pushed a week on. For example, with a cutoff Wednesday 10:00 and
      // 08:00 on Monday and Thursday, Monday moves to next week, so Thursday is earlier and wins.
      if (llTempMillis < llJobAfterMillis) {
        ltTemp.add(Calendar.DATE, 7);
        llTempMillis = ltTemp.getTimeInMillis();
      }

      if (llTempMillis < llMillis) {
        llMillis = llTempMillis;
        ltClosest = (Calendar)ltTemp.clone();
      }
    }

    // Null when no day is selected.
    if (ltClosest == null) {
      return null;
    }

    long llStartMillis = ltClosest.getTimeInMillis();
    // Duration is in hours, and -1 means no stop time; a duration of 3 gives an end 10,800,000 ms
    // after the start, with 3600L keeping the product in long.
    long llEndMillis = liDuration == -1 ? -1 : llStartMillis + (liDuration * 3600L * 1000);
    String lsDesc = DateUtil.format(ltClosest);
    return new StartStop(getID(), getName(), llStartMillis, llEndMillis, lsDesc, getBackupType(), isSpaceFreeUpEnabled());
  }

  /**
   * Hands the calendar and interval to the inherited getNextStartTimeFromInterval, then checks the
   * resulting weekday against the selected days.
   */
  public void loadSchedule(Calendar atTime, boolean abWeekdayOnly) {
    int liBackupInterval = getBackupInterval();

    getNextStartTimeFromInterval(atTime, liBackupInterval, abWeekdayOnly);

    // DAY_OF_WEEK runs from 1 for Sunday, so subtracting 1 matches the day array index.
    int liDayOfWeek = atTime.get(Calendar.DAY_OF_WEEK) - 1;

    boolean[] lbDays = getDays();
    boolean lbIsAlive = false;

    for (int i = 0; i < lbDays.length; i++) {
      if (lbDays[i]) {
        if (i == liDayOfWeek) {
          lbIsAlive = true;
        }
      }
    }

    // An unselected day changes the schedule's own hour and minute to 0, and the caller reads
    // those values afterwards.
    if (!lbIsAlive) {
      setHour(0);
      setMinute(0);
    }
  }

  public boolean isPeriodic() {
    // An interval of 0 counts as periodic; the -1 default does not.
    return getBackupInterval() >= 0;

  }
}
