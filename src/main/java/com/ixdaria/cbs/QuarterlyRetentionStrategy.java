/*
 * Lists, newest first, one yyyy-MM-dd date per quarter, going back from the current quarter to
 * 1991. DateUtil.getQuarterMonth picks the month from the quarter and month-in-quarter, and
 * DateUtil.getMonthDay builds the date for the day. Only dates already past and not older than
 * fromTime are kept, up to count.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class QuarterlyRetentionStrategy extends ScheduleRule
{
   private int monthInQuarter;
   private int day;
   private int count;

   public QuarterlyRetentionStrategy()
   {
      this(-1, -1, -1);
   }

   public QuarterlyRetentionStrategy(int monthInQuarter, int day, int count)
   {
      this.monthInQuarter = monthInQuarter;
      this.day = day;
      this.count = count;
   }

   public QuarterlyRetentionStrategy(long id, String name, int monthInQuarter, int day, int count)
   {
      super(id, name);

      this.monthInQuarter = monthInQuarter;
      this.day = day;
      this.count = count;
   }

   @Override
   public List<String> computeDates(long fromTime)
   {
      // The day comes before monthInQuarter, which is the helper's order, not the field order.
      return getQuarterlyDates(day, monthInQuarter, count, fromTime);
   }

   private List<String> getQuarterlyDates(int day, int monthInQuarter, int count, long fromTime)
   {
      LinkedList<String> dates = new LinkedList<String>();
      Calendar now = Calendar.getInstance();
      boolean done = false;
      int currentYear = now.get(1);
      // For example, month 0 gives quarter 1, month 5 gives quarter 2 and month 11 gives quarter
      // 4.
      int startQuarter = now.get(2) / 3 + 1;

      // walk back quarter by quarter, starting with the current quarter
      for (int year = currentYear; year > 1990; year--)
      {
         for (int quarter = startQuarter; quarter > 0; quarter--)
         {
            Calendar calendar = DateUtil.getMonthDay(year, DateUtil.getQuarterMonth(quarter, monthInQuarter), day);

            // A null date from DateUtil skips that quarter.
            if (calendar != null)
            {
               long time = calendar.getTimeInMillis();

               // A date still ahead of now is passed over and not counted.
               if (time < System.currentTimeMillis())
               {
                  if (time < fromTime)
                  {
                     // Ends only this year's quarters; the outer loop goes on to the year before.
                     break;
                  }

                  dates.add(DateUtil.format(new Date(time), "yyyy-MM-dd"));

                  // Checked after the add, so a count of 0 or -1 keeps one date.
                  if (dates.size() >= count)
                  {
                     done = true;
                     break;
                  }
               }
            }
         }

         if (done)
         {
            break;
         }

         startQuarter = 4;
      }

      return dates;
   }
}
