/*
 * Lists, newest first, one yyyy-MM-dd date per month for a given day, going back from the current
 * month to 1991. DateUtil.getMonthDay builds each date. Only dates already past and not older than
 * fromTime are kept, up to count.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MonthlyRetentionStrategy extends ScheduleRule
{
   private int day;
   private int count;

   public MonthlyRetentionStrategy()
   {
      this(-1, -1);
   }

   public MonthlyRetentionStrategy(int day, int count)
   {
      this.day = day;
      this.count = count;
   }

   public MonthlyRetentionStrategy(long id, String name, int day, int count)
   {
      super(id, name);

      this.day = day;
      this.count = count;
   }

   @Override
   public List<String> computeDates(long fromTime)
   {
      return getMonthlyDates(day, count, fromTime);
   }

   private List<String> getMonthlyDates(int day, int count, long fromTime)
   {
      boolean done = false;

      LinkedList<String> dates = new LinkedList<String>();
      Calendar now = Calendar.getInstance();

      int currentYear = now.get(1);
      // Calendar field 2 is the zero-based month, so the +1 matches the loop's months 1 to 12.
      int startMonth = now.get(2) + 1;

      // walk back month by month, starting with the current month
      for (int year = currentYear; year > 1990; year--)
      {
         for (int month = startMonth; month > 0; month--)
         {
            Calendar calendar = DateUtil.getMonthDay(year, month, day);

            // A null result from getMonthDay skips that month.
            if (calendar != null)
            {
               long time = calendar.getTimeInMillis();

               // A date still ahead of now is passed over and not counted.
               if (time < System.currentTimeMillis())
               {
                  if (time < fromTime)
                  {
                     // Leaves only this year's months; the outer loop still moves on to the year
                     // before.
                     break;
                  }

                  dates.add(DateUtil.format(new Date(time), "yyyy-MM-dd"));

                  // Checked after the add, so a count of 0 or -1 still yields one date.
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

         startMonth = 12;
      }

      return dates;
   }
}
