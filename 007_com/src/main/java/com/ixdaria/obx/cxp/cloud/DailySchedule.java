/*
 * A schedule that recurs every day at a set hour and minute. It carries two extra settings: a
 * backup interval, where any value of zero or more makes the schedule periodic, and a
 * migrated-from-cdp flag. getClosestStartStop takes a reference time in a given zone and returns
 * the next start at or after it, moving to the following day when today's start has passed. For
 * periodic schedules it first hands the calendar to getNextStartTimeFromInterval from
 * AbstractSchedule. isUpdate compares both extra settings on top of the base fields.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.DateUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Calendar;
import java.util.TimeZone;

public class DailySchedule extends AbstractSchedule {
   public static long MINUTE_IN_MILLIS = 60000L;
   public static long HOUR_IN_MILLIS = 3600000L;

   public DailySchedule() {
      // Default: a 21:00 start, duration -1 (no stop time), interval -1 (not periodic), an empty
      // backup type and both flags false.
      this(generateID(), "Daily-Schedule", 21, 0, -1, 0, -1, "", false, false);
   }

   public DailySchedule(String sID, String sName, int iHour, int iMinute, int iDuration, int iDurationMinute, int iBackupInterval, String sBackupType, boolean bSpaceFreeUpEnabled, boolean bMigratedFromCdp) {
      this("com.ixdaria.obx.cxp.cloud.DailySchedule", sID, sName, iHour, iMinute, iDuration, iDurationMinute, iBackupInterval, sBackupType, bSpaceFreeUpEnabled, bMigratedFromCdp);
   }

   protected DailySchedule(String sClassName, String sID, String sName, int iHour, int iMinute, int iDuration, int iDurationMinute, int iBackupInterval, String sBackupType, boolean bSpaceFreeUpEnabled, boolean bMigratedFromCdp) {
      super(sClassName, sID, sName, iHour, iMinute, iDuration, iDurationMinute, sBackupType, bSpaceFreeUpEnabled);
      // Both extra settings are stored with the update flag false here, while the public setters
      // pass true.
      this.setBackupInterval(iBackupInterval, false);
      this.setMigratedFromCdp(bMigratedFromCdp, false);
   }

   /**
    * Reports a change for a non-DailySchedule or null argument, for differing base fields, or when
    * the interval or the migrated flag differs.
    */
   public boolean isUpdate(AbstractSchedule schedule) {
      if (!(schedule instanceof DailySchedule)) {
         return true;
      } else if (super.isUpdate(schedule)) {
         return true;
      } else {
         DailySchedule dailySchedule = (DailySchedule)schedule;
         if (this.getBackupInterval() != dailySchedule.getBackupInterval()) {
            return true;
         } else if (this.isMigratedFromCdp() != dailySchedule.isMigratedFromCdp()) {
            return true;
         } else {
            return false;
         }
      }
   }

   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Daily Schedule").append(": ID = ").append(this.getID());
      sb.append(", Name = ").append(this.getName());
      sb.append(", Start = [").append(this.toString(this.getTime())).append("]");
      sb.append(", Backup Interval = ").append(this.getBackupInterval());
      sb.append(", Backup Type = ").append(this.getBackupType());
      sb.append(", Space Free Up Enabled = ").append(this.isSpaceFreeUpEnabled());
      sb.append(", Migrated from CDP = ").append(this.isMigratedFromCdp());
      return sb.toString();
   }

   public DailySchedule clone() {
      return (DailySchedule)this.clone(new DailySchedule());
   }

   public DailySchedule copy(IKey key) {
      if (key == null) {
         return this.clone();
      } else if (!(key instanceof DailySchedule)) {
         throw new IllegalArgumentException("[DailySchedule.copy] Incompatible type, DailySchedule object is required.");
      } else {
         return this.copy((DailySchedule)key);
      }
   }

   public DailySchedule copy(DailySchedule schedule) {
      if (schedule == null) {
         return this.clone();
      } else {
         super.copy(schedule);
         return schedule;
      }
   }

   public StartStop getClosestStartStop(TimeZone timeZone, long lTime, boolean bIncludeLastMinute) {
      Calendar calendar = Calendar.getInstance(timeZone);
      // Starting from the reference time in the requested zone means the set(...) calls below keep
      // the date that is current there.
      calendar.setTimeInMillis(lTime);
      // Periodic schedules first pass the calendar, the interval and bIncludeLastMinute to
      // getNextStartTimeFromInterval; what that call changes is decided in AbstractSchedule.
      if (this.isPeriodic()) {
         this.loadSchedule(calendar, bIncludeLastMinute);
      }

      int iHour = this.getHour();
      int iMinute = this.getMinute();
      int iDuration = this.getDuration();
      int iDurationMinute = this.getDurationMinute();
      // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. The date of the reference
      // time is kept and the time of day is replaced by the scheduled one.
      calendar.set(11, iHour);
      calendar.set(12, iMinute);
      calendar.set(13, 0);
      calendar.set(14, 0);
      // For non-periodic schedules, a normalized hour later than the one set (a wall time inside a
      // daylight-saving gap) moves the run to the next day and sets the hour again. Field 5 is
      // DAY_OF_MONTH.
      if (!this.isPeriodic() && iHour < calendar.get(11)) {
         calendar.add(5, 1);
         calendar.set(11, iHour);
      }

      // optionally accept a start time up to one minute in the past
      long lEarliest = bIncludeLastMinute ? lTime - 60000L : lTime;
      long lStart = calendar.getTimeInMillis();
      // Example: a reference of 22:10 with a 21:00 start gives today 21:00, which is earlier, so
      // one day is added. With bIncludeLastMinute and a reference of 21:00:40, lEarliest is
      // 20:59:40 and today's 21:00:00 is kept. At most one day is added here.
      if (lStart < lEarliest) {
         calendar.add(5, 1);
         lStart = calendar.getTimeInMillis();
      }

      // a duration of -1 means the backup has no stop time
      long lStop = iDuration == -1 ? -1L : lStart + 3600000L * (long)iDuration + 60000L * (long)iDurationMinute;
      // The stop is computed from the final lStart, so a start rolled to the next day also moves
      // the stop. A duration of -1 gives -1.
      String sStart = DateUtil.format(calendar);
      return new StartStop(this.getID(), this.getName(), lStart, lStop, sStart, this.getBackupType(), this.isSpaceFreeUpEnabled());
   }

   public void loadSchedule(Calendar calendar, boolean bIncludeLastMinute) {
      this.getNextStartTimeFromInterval(calendar, this.getBackupInterval(), bIncludeLastMinute);
   }

   public int getBackupInterval() {
      try {
         // -1 is the fallback passed in and also the result on a type mismatch; either way the
         // schedule is not periodic.
         return this.getIntegerValue("backup-interval", -1);
      } catch (SettingException$InvalidValueTypeExpt e) {
         return -1;
      }
   }

   public void setBackupInterval(int iBackupInterval) {
      this.setBackupInterval(iBackupInterval, true);
   }

   protected void setBackupInterval(int iBackupInterval, boolean bUpdate) {
      this.updateValue("backup-interval", iBackupInterval, bUpdate);
   }

   public boolean isMigratedFromCdp() {
      try {
         // A type mismatch reads as false.
         return this.getBooleanValue("migrated-from-cdp", false);
      } catch (SettingException$InvalidValueTypeExpt e) {
         return false;
      }
   }

   public void setMigratedFromCdp(boolean bMigratedFromCdp) {
      this.setMigratedFromCdp(bMigratedFromCdp, true);
   }

   protected void setMigratedFromCdp(boolean bMigratedFromCdp, boolean bUpdate) {
      this.updateValue("migrated-from-cdp", bMigratedFromCdp, bUpdate);
   }

   @JsonIgnore
   public boolean isPeriodic() {
      return this.getBackupInterval() >= 0;
   }
}
