/*
 * Yields the single yyyy-MM-dd date built from a fixed year, month and day, or an empty list.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SpecificDateRetention extends ScheduleRule
{
   private int year;
   private int month;
   private int day;

   public SpecificDateRetention()
   {
      this(-1, -1, -1);
   }

   public SpecificDateRetention(int year, int month, int day)
   {
      this.year = year;
      this.month = month;
      this.day = day;
   }

   public SpecificDateRetention(long id, String name, int year, int month, int day)
   {
      super(id, name);

      this.year = year;
      this.month = month;
      this.day = day;
   }

   @Override
   public List<String> computeDates(long fromTime)
   {
      // fromTime is not used: the date is returned whether it is past, future or older than
      // fromTime.
      return getDates(day, month, year);
   }

   private List<String> getDates(int day, int month, int year)
   {
      // The capacity is 1 because at most one date is added.
      ArrayList<String> dates = new ArrayList<String>(1);

      // With a null calendar the list stays empty; the -1 defaults go to DateUtil.toCalendar as
      // they are.
      Calendar calendar = DateUtil.toCalendar(year, month, day);

      if (calendar != null)
      {
         long time = calendar.getTimeInMillis();

         dates.add(DateUtil.format(new Date(time), "yyyy-MM-dd"));
      }
      return dates;
   }
}
