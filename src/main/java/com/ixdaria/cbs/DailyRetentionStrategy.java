package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists past days, one per day, as yyyy-MM-dd strings, newest first.
 */
public class DailyRetentionStrategy extends ScheduleRule
{
   private int days;

   public DailyRetentionStrategy()
   {
      // With -1 the loop below runs zero times, so computeDates returns an empty list.
      this(-1);
   }

   public DailyRetentionStrategy(int days)
   {
      this.days = days;
   }

   public DailyRetentionStrategy(long id, String name, int days)
   {
      super(id, name);

      this.days = days;
   }

   @Override
   public List<String> computeDates(long fromTime)
   {
      LinkedList<String> dates = new LinkedList<String>();

      long time = System.currentTimeMillis();
      // This is 24 h. Each step moves back a fixed span from the current instant and keeps its
      // time of day.
      long dayMillis = 86400000L;

      // one entry per past day, starting with yesterday
      for (int i = 0; i < days; i++)
      {
         time -= dayMillis;

         // Example: days 3 yields yesterday, two days ago and three days ago, but the loop stops
         // at the first day older than fromTime.
         if (time < fromTime)
         {
            break;
         }

         dates.add(DateUtil.format(new Date(time), "yyyy-MM-dd"));
      }

      return dates;
   }
}
