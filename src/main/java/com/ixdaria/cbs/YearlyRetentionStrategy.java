/*
 * Lists, newest first, one yyyy-MM-dd date per year for a fixed month and day, going back from the
 * current year to 1991. DateUtil.getMonthDay builds each date. Only dates already past and not
 * older than fromTime are kept, up to count.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class YearlyRetentionStrategy extends ScheduleRule
{
   private int month;
   private int day;
   private int count;

   public YearlyRetentionStrategy()
   {
      this(-1, -1, -1);
   }

   public YearlyRetentionStrategy(int month, int day, int count)
   {
      this.month = month;
      this.day = day;
      this.count = count;
   }

   public YearlyRetentionStrategy(long id, String name, int month, int day, int count)
   {
      super(id, name);

      this.month = month;
      this.day = day;
      this.count = count;
   }

   @Override
   public List<String> computeDates(long fromTime)
   {
      // The day comes before the month, which is the helper's own order.
      return getYearlyDates(day, month, count, fromTime);
   }

   private List<String> getYearlyDates(int day, int month, int count, long fromTime)
   {
      LinkedList<String> dates = new LinkedList<String>();
      Calendar now = Calendar.getInstance();
      int currentYear = now.get(1);

      for (int year = currentYear; year > 1990; year--)
      {
         Calendar calendar = DateUtil.getMonthDay(year, month, day);

         // A year for which getMonthDay returns null is skipped.
         if (calendar != null)
         {
            long time = calendar.getTimeInMillis();

            // This year's date is passed over while still ahead of now.
            if (time < System.currentTimeMillis())
            {
               if (time < fromTime)
               {
                  // The first date older than fromTime ends the whole scan, since there is only
                  // the one loop.
                  break;
               }

               dates.add(DateUtil.format(new Date(time), "yyyy-MM-dd"));

               // Checked after the add, so a count of 0 or -1 still yields one date.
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
