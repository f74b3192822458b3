/*
 * A one-off backup schedule for a single calendar day. The date is kept as a "year-month-day"
 * string under the "schedule-date" setting, alongside the hour, minute, duration, backup type and
 * space-free-up values held by AbstractSchedule. getClosestStartStop turns that date and time into
 * a StartStop in a caller-given time zone. It returns null when the date cannot be used or the
 * start lies before the reference time. isUpdate adds the date to the base change check.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class CustomSchedule extends AbstractSchedule {
   public CustomSchedule() {
      // Default: a fresh generated ID, an 08:00 start, duration -1 (no stop time) and an empty
      // backup type. The date "15" has no dashes, so getClosestStartStop returns null until a full
      // year-month-day date is set.
      this(generateID(), "Custom", "15", 8, 0, -1, 0, "", false);
   }

   public CustomSchedule(String sID, String sName, String sDate, int iHour, int iMinute, int iDuration, int iDurationMinute, String sBackupType, boolean bSpaceFreeUpEnabled) {
      this("com.ixdaria.obx.cxp.cloud.CustomSchedule", sID, sName, sDate, iHour, iMinute, iDuration, iDurationMinute, sBackupType, bSpaceFreeUpEnabled);
   }

   protected CustomSchedule(String sClassName, String sID, String sName, String sDate, int iHour, int iMinute, int iDuration, int iDurationMinute, String sBackupType, boolean bSpaceFreeUpEnabled) {
      super(sClassName, sID, sName, iHour, iMinute, iDuration, iDurationMinute, sBackupType, bSpaceFreeUpEnabled);
      // The constructor stores the date with the update flag false, while the public setDate
      // passes true.
      this.setDate(sDate, false);
   }

   public String getDate() {
      try {
         // A stored value of another type is turned into "", so callers never see the exception.
         return this.getStringValue("schedule-date", "");
      } catch (SettingException$InvalidValueTypeExpt e) {
         return "";
      }
   }

   public void setDate(String sDate) {
      this.setDate(sDate, true);
   }

   private void setDate(String sDate, boolean bUpdate) {
      this.updateValue("schedule-date", sDate, bUpdate);
   }

   /**
    * Reports a change when the other object is not a CustomSchedule (including null, since
    * instanceof fails on null), when the base fields differ, or when the two date strings differ.
    */
   public boolean isUpdate(AbstractSchedule schedule) {
      if (!(schedule instanceof CustomSchedule)) {
         return true;
      } else if (super.isUpdate(schedule)) {
         return true;
      } else {
         CustomSchedule customSchedule = (CustomSchedule)schedule;
         if (!StringUtil.isEqual(this.getDate(), customSchedule.getDate())) {
            return true;
         } else {
            return false;
         }
      }
   }

   public String toString() {
      String sClass = "Custom Schedule";
      StringBuilder sb = new StringBuilder();
      sb.append(sClass).append(": ID = ").append(this.getID());
      sb.append(", Name = ").append(this.getName());
      sb.append(", Date = ").append(this.getDate());
      sb.append(", Start = [").append(this.toString(this.getTime())).append("]");
      sb.append(", Backup Type = ").append(this.getBackupType());
      sb.append(", Space Free Up Enabled = ").append(this.isSpaceFreeUpEnabled());
      return sb.toString();
   }

   public CustomSchedule clone() {
      // Clones into a newly built default instance, which starts with its own generated ID; the
      // base clone(...) works on that object and its result is cast back.
      return (CustomSchedule)this.clone(new CustomSchedule());
   }

   public CustomSchedule copy(IKey key) {
      if (key == null) {
         return this.clone();
      } else if (!(key instanceof CustomSchedule)) {
         throw new IllegalArgumentException("[CustomSchedule.copy] Incompatible type, CustomSchedule object is required.");
      } else {
         return this.copy((CustomSchedule)key);
      }
   }

   /**
    * Returns the argument, not this, after the base copy has run with it; a null argument falls
    * back to a fresh clone.
    */
   public CustomSchedule copy(CustomSchedule schedule) {
      if (schedule == null) {
         return this.clone();
      } else {
         super.copy(schedule);
         return schedule;
      }
   }

   public StartStop getClosestStartStop(TimeZone timeZone, long lTime, boolean bIncludeLastMinute) {
      // optionally accept a start time up to one minute in the past
      long lEarliest = bIncludeLastMinute ? lTime - 60000L : lTime;
      // the date is stored as year-month-day
      String[] dateParts = StringUtil.split(this.getDate(), "-");
      if (dateParts.length != 3) {
         return null;
      } else {
         // Each part must be a decimal integer or parseInt throws NumberFormatException. The month
         // is reduced by one because Calendar months are zero-based.
         int iYear = Integer.parseInt(dateParts[0]);
         int iMonth = Integer.parseInt(dateParts[1]) - 1;
         int iDay = Integer.parseInt(dateParts[2]);
         int iHour = this.getTime().getHour();
         int iMinute = this.getTime().getMinute();
         int iDuration = this.getTime().getDuration();
         int iDurationMinute = this.getTime().getDurationMinute();
         Calendar calendar = Calendar.getInstance(timeZone);
         calendar.set(iYear, iMonth, iDay, iHour, iMinute);
         // Fields 13 and 14 are SECOND and MILLISECOND, zeroed so the start lands exactly on the
         // minute.
         calendar.set(13, 0);
         calendar.set(14, 0);
         // Field 11 is HOUR_OF_DAY. The lenient calendar moves a wall time that does not exist,
         // such as one inside a daylight-saving gap, to a later hour. In that case the day has no
         // valid start and null is returned.
         if (iHour < calendar.get(11)) {
            return null;
         } else {
            // The stop is the start plus whole hours and extra minutes: 2 h 30 min gives lStart +
            // 7,200,000 + 1,800,000 = lStart + 9,000,000 ms.
            long lStart = calendar.getTimeInMillis();
            // a duration of -1 means the backup has no stop time
            long lStop = iDuration == -1 ? -1L : lStart + 3600000L * (long)iDuration + 60000L * (long)iDurationMinute;
            String sStart = DateUtil.format(calendar);
            // A one-off date never rolls forward. A start before lEarliest (the reference time, or
            // one minute earlier with bIncludeLastMinute) means the run is past, so null is
            // returned.
            if (lStart < lEarliest) {
               return null;
            } else {
               return new StartStop(this.getID(), this.getName(), lStart, lStop, sStart, this.getBackupType(), this.isSpaceFreeUpEnabled());
            }
         }
      }
   }
}
