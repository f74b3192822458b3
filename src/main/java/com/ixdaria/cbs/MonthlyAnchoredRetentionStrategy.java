/*
 * Lists, newest first, one yyyy-MM-dd date per month, going back from the current month.
 * DateUtil.getMonthDayOffset builds each date from the month, day and offset. The loop keeps only
 * dates already past and not older than fromTime, up to count.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MonthlyAnchoredRetentionStrategy extends ScheduleRule
{
   private int day;
   private int offset;
   private int count;

   public MonthlyAnchoredRetentionStrategy()
   {
      // These -1 defaults are handed to DateUtil unchanged.
      this(-1, -1, -1);
   }

   public MonthlyAnchoredRetentionStrategy(int day, int offset, int count)
   {
      this.day = day;
      this.offset = offset;
      this.count = count;
   }

   public MonthlyAnchoredRetentionStrategy(long id, String name, int day, int offset, int count)
   {
      super(id, name);

      this.day = day;
      this.offset = offset;
      this.count = count;
   }

   @Override
   public List<String> computeDates(long fromTime)
   {
      return getMonthlyAnchoredDates(day, offset, count, fromTime);
   }

   private List<String> getMonthlyAnchoredDates(int day, int offset, int count, long fromTime)
   {
      Calendar now = Calendar.getInstance();
      LinkedList<String> dates = new LinkedList<String>();
      boolean done = false;
      // Calendar field 1 is the year and field 2 the zero-based month, hence the +1 to get 1 to
      // 12.
      int currentYear = now.get(1);
      int startMonth = now.get(2) + 1;

      // walk back month by month, starting with the current month
      for (int year = currentYear; year > 1990; year--)
      {
         for (int month = startMonth; month > 0; month--)
         {
            Calendar calendar = DateUtil.getMonthDayOffset(year, month, day, offset);

            // A month for which DateUtil returns null is skipped.
            if (calendar != null)
            {
               long time = calendar.getTimeInMillis();

               // A date not yet reached, such as this month's date while still ahead, is passed
               // over and not counted.
               if (time < System.currentTimeMillis())
               {
                  if (time < fromTime)
                  {
                     // Ends only this year's month scan; done stays false, so the outer loop goes
                     // on with the year before.
                     break;
                  }

                  dates.add(DateUtil.format(new Date(time), "yyyy-MM-dd"));

                  // Checked after the add, so a count of 0 or -1 still keeps one date.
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
