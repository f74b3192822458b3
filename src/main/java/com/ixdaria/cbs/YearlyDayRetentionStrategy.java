/*
 * Lists, newest first, one yyyy-MM-dd date per year, going back from the current year to 1991.
 * DateUtil.getMonthDayOffset builds each date from the month, day and offset. Only dates already
 * past and not older than fromTime are kept, up to count.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class YearlyDayRetentionStrategy extends ScheduleRule
{
   private int month;
   private int day;
   private int offset;
   private int count;

   public YearlyDayRetentionStrategy()
   {
      this(-1, -1, -1, -1);
   }

   public YearlyDayRetentionStrategy(int month, int day, int offset, int count)
   {
      this.month = month;
      this.day = day;
      this.offset = offset;
      this.count = count;
   }

   public YearlyDayRetentionStrategy(long id, String name, int month, int day, int offset, int count)
   {
      super(id, name);

      this.month = month;
      this.day = day;
      this.offset = offset;
      this.count = count;
   }

   @Override
   public List<String> computeDates(long fromTime)
   {
      // The helper takes offset, day and month, the reverse of the field order.
      return getYearlyDayDates(offset, day, month, count, fromTime);
   }

   private List<String> getYearlyDayDates(int offset, int day, int month, int count, long fromTime)
   {
      LinkedList<String> dates = new LinkedList<String>();
      Calendar now = Calendar.getInstance();
      int currentYear = now.get(1);

      for (int year = currentYear; year > 1990; year--)
      {
         Calendar calendar = DateUtil.getMonthDayOffset(year, month, day, offset);

         // A year whose date comes back null is skipped.
         if (calendar != null)
         {
            long time = calendar.getTimeInMillis();

            // This year's date is skipped while it still lies ahead, and it is not counted.
            if (time < System.currentTimeMillis())
            {
               if (time < fromTime)
               {
                  // There is a single loop, so the first date older than fromTime ends the whole
                  // walk.
                  break;
               }

               dates.add(DateUtil.format(new Date(time), "yyyy-MM-dd"));

               // Checked after the add, so a count of 0 or -1 keeps one date; a count of 3 keeps
               // at most three years.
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
