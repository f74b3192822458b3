/*
 * Lists past yyyy-MM-dd dates that fall on the chosen weekdays: up to count dates per weekday,
 * none older than fromTime.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

public class WeekdayRetentionStrategy extends ScheduleRule
{
   private boolean sunday;
   private boolean monday;
   private boolean tuesday;
   private boolean wednesday;
   private boolean thursday;
   private boolean friday;
   private boolean saturday;
   private int count;

   public WeekdayRetentionStrategy()
   {
      // With all days off, computeDates returns an empty list.
      this(false, false, false, false, false, false, false, -1);
   }

   public WeekdayRetentionStrategy(boolean sunday, boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, int count)
   {
      this.sunday = sunday;
      this.monday = monday;
      this.tuesday = tuesday;
      this.wednesday = wednesday;
      this.thursday = thursday;
      this.friday = friday;
      this.saturday = saturday;
      this.count = count;
   }

   @Override
   public List<String> computeDates(long fromTime)
   {
      // Results are joined weekday by weekday, Monday through Saturday with Sunday last, each run
      // newest first. The list as a whole is not sorted by date.
      LinkedList<String> dates = new LinkedList<String>();

      if (monday)
      {
         // The values 1 to 7 are Calendar's day-of-week numbers, with Sunday as 1 and Saturday as
         // 7.
         dates.addAll(getWeekdayDates(2, count, fromTime));
      }

      if (tuesday)
      {
         dates.addAll(getWeekdayDates(3, count, fromTime));
      }

      if (wednesday)
      {
         dates.addAll(getWeekdayDates(4, count, fromTime));
      }

      if (thursday)
      {
         dates.addAll(getWeekdayDates(5, count, fromTime));
      }

      if (friday)
      {
         dates.addAll(getWeekdayDates(6, count, fromTime));
      }

      if (saturday)
      {
         dates.addAll(getWeekdayDates(7, count, fromTime));
      }

      if (sunday)
      {
         dates.addAll(getWeekdayDates(1, count, fromTime));
      }

      return dates;
   }

   private List<String> getWeekdayDates(int dayOfWeek, int count, long fromTime)
   {
      long dayMillis = 86400000L;
      long weekMillis = 7L * dayMillis;
      LinkedList<String> dates = new LinkedList<String>();
      Calendar calendar = new GregorianCalendar();
      Calendar now = new GregorianCalendar();

      // Field 7 is the day of week. Setting it moves the calendar to that day within the current
      // week and keeps the time of day.
      int today = calendar.get(7);
      calendar.set(7, dayOfWeek);

      long dayTime = calendar.getTimeInMillis();
      long nowTime = now.getTimeInMillis();
      long time;

      // use this week's day if it is already past, otherwise the one of the week before
      if ((dayOfWeek < today) && (dayTime < nowTime))
      {
         time = calendar.getTimeInMillis();
      }
      else
      {
         time = calendar.getTimeInMillis() - weekMillis;
      }

      // If even the newest date is older than fromTime, this weekday adds nothing.
      if (time < fromTime)
      {
         return dates;
      }

      dates.add(DateUtil.format(new Date(time), "yyyy-MM-dd"));

      // Adds count - 1 more dates, each 7 × 24 h earlier. The first date is kept even when count
      // is 0 or -1.
      for (int j = 0; j < count - 1; j++)
      {
         time -= weekMillis;

         if (time < fromTime)
         {
            break;
         }

         dates.add(DateUtil.format(new Date(time), "yyyy-MM-dd"));
      }

      return dates;
   }
}
