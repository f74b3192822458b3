/*
 * Lists, newest first, one yyyy-MM-dd date per quarter, going back from the current quarter to
 * 1991. DateUtil.getQuarterMonth turns the quarter and month-in-quarter into a month.
 * DateUtil.getMonthDayOffset then builds a date from that month, the day and the offset. Only
 * dates already past and not older than fromTime are kept, up to count.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class QuarterlyDayRetentionStrategy extends ScheduleRule
{
   private int monthInQuarter;
   private int day;
   private int offset;
   private int count;

   public QuarterlyDayRetentionStrategy()
   {
      this(-1, -1, -1, -1);
   }

   public QuarterlyDayRetentionStrategy(int monthInQuarter, int day, int offset, int count)
   {
      this.monthInQuarter = monthInQuarter;
      this.day = day;
      this.offset = offset;
      this.count = count;
   }

   public QuarterlyDayRetentionStrategy(long id, String name, int monthInQuarter, int day, int offset, int count)
   {
      super(id, name);

      this.monthInQuarter = monthInQuarter;
      this.day = day;
      this.offset = offset;
      this.count = count;
   }

   @Override
   public List<String> computeDates(long fromTime)
   {
      // The helper takes offset, day and monthInQuarter, the reverse of the field order.
      return getQuarterlyDayDates(offset, day, monthInQuarter, count, fromTime);
   }

   private List<String> getQuarterlyDayDates(int offset, int day, int monthInQuarter, int count, long fromTime)
   {
      LinkedList<String> dates = new LinkedList<String>();
      Calendar now = Calendar.getInstance();
      boolean done = false;
      int currentYear = now.get(1);
      // The zero-based month divided by 3, plus 1, gives the quarter: months 0 to 2 are quarter 1
      // and 9 to 11 are quarter 4. For example, August is month 7, so it falls in quarter 3.
      int startQuarter = now.get(2) / 3 + 1;

      // walk back quarter by quarter, starting with the current quarter
      for (int year = currentYear; year > 1990; year--)
      {
         for (int quarter = startQuarter; quarter > 0; quarter--)
         {
            Calendar calendar = DateUtil.getMonthDayOffset(year, DateUtil.getQuarterMonth(quarter, monthInQuarter), day, offset);

            // A quarter for which a null date comes back is skipped.
            if (calendar != null)
            {
               long time = calendar.getTimeInMillis();

               // This quarter's date is skipped while it still lies ahead, and it is not counted.
               if (time < System.currentTimeMillis())
               {
                  if (time < fromTime)
                  {
                     // Stops only this year's quarters; the outer loop continues with the year
                     // before.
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
