// Written for this build: the monthly backup schedule of obx.cxp.cloud; members taken from its callers and its sibling schedules (Daily/Weekly); the stored names "schedule-date", "occurrence" and "criteria" are the field names of the 008 console editor (obc.ui.console.MonthlyScheduleSettings).
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Runs once a month at a fixed time. A date of 1 to 31 picks that day of the month; a date of 0
 * picks the day by occurrence ("First", "Second", "Third", "Fourth", "Last") and criteria ("Day",
 * "Weekday", "Weekend", "Sunday" ... "Saturday"), e.g. "Third" + "Wednesday", or "Last" + "Day"
 * for the last day of the month.
 */
public class MonthlySchedule extends AbstractSchedule {
   public static final String OCCURRENCE_FIRST = "First";
   public static final String OCCURRENCE_SECOND = "Second";
   public static final String OCCURRENCE_THIRD = "Third";
   public static final String OCCURRENCE_FOURTH = "Fourth";
   public static final String OCCURRENCE_LAST = "Last";

   public static final String CRITERIA_DAY = "Day";
   public static final String CRITERIA_WEEKDAY = "Weekday";
   public static final String CRITERIA_WEEKEND = "Weekend";

   /**
    * Criteria names of single days, index = Calendar.DAY_OF_WEEK - 1 (Sunday first).
    */
   private static final String[] DAY_NAMES = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

   public MonthlySchedule() {
      // Default is day 1 of every month at 08:00 with no stop time (as cbs.MonthlySchedule2); the
      // occurrence and criteria are kept for a switch to the day-of-week form.
      this(generateID(), "Monthly-Schedule", OCCURRENCE_FIRST, "Friday", 1, 8, 0, -1, 0, "", false);
   }

   public MonthlySchedule(String sID, String sName, String sOccurrence, String sCriteria, int iDate, int iHour, int iMinute, int iDuration, String sBackupType, boolean bSpaceFreeUpEnabled) {
      this(sID, sName, sOccurrence, sCriteria, iDate, iHour, iMinute, iDuration, 0, sBackupType, bSpaceFreeUpEnabled);
   }

   public MonthlySchedule(String sID, String sName, String sOccurrence, String sCriteria, int iDate, int iHour, int iMinute, int iDuration, int iDurationMinute, String sBackupType, boolean bSpaceFreeUpEnabled) {
      this("com.ixdaria.obx.cxp.cloud.MonthlySchedule", sID, sName, sOccurrence, sCriteria, iDate, iHour, iMinute, iDuration, iDurationMinute, sBackupType, bSpaceFreeUpEnabled);
   }

   protected MonthlySchedule(String sClassName, String sID, String sName, String sOccurrence, String sCriteria, int iDate, int iHour, int iMinute, int iDuration, int iDurationMinute, String sBackupType, boolean bSpaceFreeUpEnabled) {
      super(sClassName, sID, sName, iHour, iMinute, iDuration, iDurationMinute, sBackupType, bSpaceFreeUpEnabled);
      this.setOccurrence(sOccurrence, false);
      this.setCriteria(sCriteria, false);
      this.setDate(iDate, false);
   }

   /**
    * Any schedule that is not a MonthlySchedule counts as changed. After the shared fields, the
    * date, occurrence and criteria are compared.
    */
   public boolean isUpdate(AbstractSchedule schedule) {
      if (!(schedule instanceof MonthlySchedule)) {
         return true;
      } else if (super.isUpdate(schedule)) {
         return true;
      } else {
         MonthlySchedule monthlySchedule = (MonthlySchedule)schedule;
         if (this.getDate() != monthlySchedule.getDate()) {
            return true;
         } else if (!StringUtil.isEqual(this.getOccurrence(), monthlySchedule.getOccurrence())) {
            return true;
         } else if (!StringUtil.isEqual(this.getCriteria(), monthlySchedule.getCriteria())) {
            return true;
         } else {
            return false;
         }
      }
   }

   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Monthly Schedule").append(": ID = ").append(this.getID());
      sb.append(", Name = ").append(this.getName());
      sb.append(", Date = ").append(this.getDate());
      sb.append(", Occurrence = ").append(this.getOccurrence());
      sb.append(", Criteria = ").append(this.getCriteria());
      sb.append(", Start = [").append(this.toString(this.getTime())).append("]");
      sb.append(", Backup Type = ").append(this.getBackupType());
      sb.append(", Space Free Up Enabled = ").append(this.isSpaceFreeUpEnabled());
      return sb.toString();
   }

   public MonthlySchedule clone() {
      return (MonthlySchedule)this.clone(new MonthlySchedule());
   }

   public MonthlySchedule copy(IKey key) {
      if (key == null) {
         return this.clone();
      } else if (!(key instanceof MonthlySchedule)) {
         throw new IllegalArgumentException("[MonthlySchedule.copy] Incompatible type, MonthlySchedule object is required.");
      } else {
         return this.copy((MonthlySchedule)key);
      }
   }

   public MonthlySchedule copy(MonthlySchedule schedule) {
      if (schedule == null) {
         return this.clone();
      } else {
         super.copy(schedule);
         return schedule;
      }
   }

   /**
    * Returns the first run no earlier than lTime (or lTime minus one minute when
    * bIncludeLastMinute is set), looking at most 24 months ahead. A month that has no such day
    * (date 31 in a 30-day month, a fifth occurrence that is not "Last") is skipped. Returns null
    * when no month matches, e.g. for an unknown occurrence or criteria.
    */
   public StartStop getClosestStartStop(TimeZone timeZone, long lTime, boolean bIncludeLastMinute) {
      int iHour = this.getHour();
      int iMinute = this.getMinute();
      int iDuration = this.getDuration();
      int iDurationMinute = this.getDurationMinute();

      // optionally accept a start time up to one minute in the past
      long lEarliest = bIncludeLastMinute ? lTime - 60000L : lTime;

      Calendar month = Calendar.getInstance(timeZone);
      month.setTimeInMillis(lTime);
      month.set(Calendar.DAY_OF_MONTH, 1);

      for (int i = 0; i < 24; i++) {
         int iDay = this.getDayOfMonth(month);
         if (iDay > 0) {
            Calendar calendar = (Calendar)month.clone();
            calendar.set(Calendar.DAY_OF_MONTH, iDay);
            calendar.set(Calendar.HOUR_OF_DAY, iHour);
            calendar.set(Calendar.MINUTE, iMinute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long lStart = calendar.getTimeInMillis();
            if (lStart >= lEarliest) {
               // a duration of -1 means the backup has no stop time
               long lStop = iDuration == -1 ? -1L : lStart + 3600000L * (long)iDuration + 60000L * (long)iDurationMinute;
               String sStart = DateUtil.format(calendar);
               return new StartStop(this.getID(), this.getName(), lStart, lStop, sStart, this.getBackupType(), this.isSpaceFreeUpEnabled());
            }
         }
         month.add(Calendar.MONTH, 1);
      }

      return null;
   }

   /**
    * The day of the month (1-based) this schedule runs on in the month of the given calendar, or
    * 0 when it does not run in that month.
    */
   private int getDayOfMonth(Calendar month) {
      int iMaxDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
      int iDate = this.getDate();
      if (iDate > 0) {
         return iDate <= iMaxDay ? iDate : 0;
      }

      int iOccurrence = toOccurrenceIndex(this.getOccurrence());
      if (iOccurrence == 0) {
         return 0;
      }

      String sCriteria = this.getCriteria();
      List<Integer> days = new ArrayList<Integer>();
      Calendar day = (Calendar)month.clone();
      for (int i = 1; i <= iMaxDay; i++) {
         day.set(Calendar.DAY_OF_MONTH, i);
         if (isMatched(sCriteria, day.get(Calendar.DAY_OF_WEEK))) {
            days.add(i);
         }
      }

      if (days.isEmpty()) {
         return 0;
      }
      if (iOccurrence < 0) {
         return days.get(days.size() - 1);
      }
      return iOccurrence <= days.size() ? days.get(iOccurrence - 1) : 0;
   }

   /**
    * 1 to 4 for "First" to "Fourth", -1 for "Last", 0 for anything else.
    */
   private static int toOccurrenceIndex(String sOccurrence) {
      if (OCCURRENCE_FIRST.equalsIgnoreCase(sOccurrence)) {
         return 1;
      } else if (OCCURRENCE_SECOND.equalsIgnoreCase(sOccurrence)) {
         return 2;
      } else if (OCCURRENCE_THIRD.equalsIgnoreCase(sOccurrence)) {
         return 3;
      } else if (OCCURRENCE_FOURTH.equalsIgnoreCase(sOccurrence)) {
         return 4;
      } else if (OCCURRENCE_LAST.equalsIgnoreCase(sOccurrence)) {
         return -1;
      } else {
         return 0;
      }
   }

   /**
    * Whether a day with the given Calendar.DAY_OF_WEEK counts for the criteria: every day for
    * "Day", Monday to Friday for "Weekday", Saturday and Sunday for "Weekend", else the named day.
    */
   private static boolean isMatched(String sCriteria, int iDayOfWeek) {
      if (CRITERIA_DAY.equalsIgnoreCase(sCriteria)) {
         return true;
      } else if (CRITERIA_WEEKDAY.equalsIgnoreCase(sCriteria)) {
         return iDayOfWeek != Calendar.SATURDAY && iDayOfWeek != Calendar.SUNDAY;
      } else if (CRITERIA_WEEKEND.equalsIgnoreCase(sCriteria)) {
         return iDayOfWeek == Calendar.SATURDAY || iDayOfWeek == Calendar.SUNDAY;
      } else {
         return DAY_NAMES[iDayOfWeek - 1].equalsIgnoreCase(sCriteria);
      }
   }

   /**
    * The day of the month, 1 to 31; 0 means the day is chosen by occurrence and criteria. A
    * negative or wrongly typed value reads as 0.
    */
   public int getDate() {
      try {
         return Math.max(0, this.getIntegerValue("schedule-date", 0));
      } catch (SettingException$InvalidValueTypeExpt e) {
         return 0;
      }
   }

   public void setDate(int iDate) {
      this.setDate(iDate, true);
   }

   protected void setDate(int iDate, boolean bUpdate) {
      this.updateValue("schedule-date", iDate, bUpdate);
   }

   public String getOccurrence() {
      try {
         return this.getStringValue("occurrence", "");
      } catch (SettingException$InvalidValueTypeExpt e) {
         return "";
      }
   }

   public void setOccurrence(String sOccurrence) {
      this.setOccurrence(sOccurrence, true);
   }

   protected void setOccurrence(String sOccurrence, boolean bUpdate) {
      this.updateValue("occurrence", sOccurrence, bUpdate);
   }

   public String getCriteria() {
      try {
         return this.getStringValue("criteria", "");
      } catch (SettingException$InvalidValueTypeExpt e) {
         return "";
      }
   }

   public void setCriteria(String sCriteria) {
      this.setCriteria(sCriteria, true);
   }

   protected void setCriteria(String sCriteria, boolean bUpdate) {
      this.updateValue("criteria", sCriteria, bUpdate);
   }
}
