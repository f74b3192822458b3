/*
 * Lists, newest first, one yyyy-MM-dd date per year for a fixed week of the year and day of the
 * week, going back from the current year to 1991. DateUtil.toCalendar builds each date. Only dates
 * already past and not older than fromTime are kept, up to count.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class YearlyWeekRetentionStrategy extends ScheduleRule
{
   private int weekOfYear;
   private int dayOfWeek;
   private int count;

   public YearlyWeekRetentionStrategy()
   {
      this(-1, -1, -1);
   }

   public YearlyWeekRetentionStrategy(int weekOfYear, int dayOfWeek, int count)
   {
      this.weekOfYear = weekOfYear;
      this.dayOfWeek = dayOfWeek;
      this.count = count;
   }

   public YearlyWeekRetentionStrategy(long id, String name, int weekOfYear, int dayOfWeek, int count)
   {
      super(id, name);

      this.weekOfYear = weekOfYear;
      this.dayOfWeek = dayOfWeek;
      this.count = count;
   }

   @Override
   public List<String> computeDates(long fromTime)
   {
      // dayOfWeek is passed before weekOfYear, which is the helper's own order.
      return getYearlyWeekDates(dayOfWeek, weekOfYear, count, fromTime);
   }

   private List<String> getYearlyWeekDates(int dayOfWeek, int weekOfYear, int count, long fromTime)
   {
      LinkedList<String> dates = new LinkedList<String>();
      Calendar now = Calendar.getInstance();
      int currentYear = now.get(1);

      for (int year = currentYear; year > 1990; year--)
      {
         // The year, week of year and day of week go to DateUtil.toCalendar in that order.
         Calendar calendar = DateUtil.toCalendar(year, weekOfYear, dayOfWeek);

         // A year with a null calendar is skipped.
         if (calendar != null)
         {
            long time = calendar.getTimeInMillis();

            // This year's date is not counted while it still lies ahead.
            if (time < System.currentTimeMillis())
            {
               if (time < fromTime)
               {
                  // The first date older than fromTime ends the whole scan.
                  break;
               }

               dates.add(DateUtil.format(new Date(time), "yyyy-MM-dd"));

               // Checked after the add, so a count of 0 or -1 keeps one date.
               if (dates.size() >= count)
               {
                  break;
               }
            }
         }
      }

      return dates;
   }
}
