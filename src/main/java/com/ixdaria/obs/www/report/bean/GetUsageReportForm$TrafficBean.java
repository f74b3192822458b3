/*
 * Holds one traffic period's dates, byte totals, job count and user list, all fixed at
 * construction. getPeriod renders both ends of the period with one shared pattern. That pattern is
 * rebuilt on each call from ServerConfig's date mask and its time mask without seconds.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.obs.core.ServerConfig;

import java.util.Date;
import java.util.Locale;

/**
 * One traffic row. The sizes are returned as strings through ByteUtil.formatSize, while the job count and
 * userList are returned unchanged.
 */
public class GetUsageReportForm$TrafficBean
{
   private Date startDate;
   private Date endDate;
   private long deletedSize;
   private long newSize;
   private long updatedSize;
   private long copySize;
   private long movedSize;
   private long noOfJobsRun;
   private String userList;

   /**
    * Defaults are null dates, zero totals and counts, and an empty user list.
    */
   public GetUsageReportForm$TrafficBean()
   {
      this(null, null, 0, 0, 0, 0, 0, 0, "");
   }
   
   public GetUsageReportForm$TrafficBean(Date startDate, Date endDate, long deletedSize, long newSize, long updatedSize, long copySize, long movedSize, long noOfJobsRun, String userList)
   {
      super();
      this.startDate = startDate;
      this.endDate = endDate;
      this.deletedSize = deletedSize;
      this.newSize = newSize;
      this.updatedSize = updatedSize;
      this.copySize = copySize;
      this.movedSize = movedSize;
      this.noOfJobsRun = noOfJobsRun;
      this.userList = userList;
   }

   /**
    * The pattern is the date part (ServerConfig.dateMask, else dd-MM-yy), a space, then the time
    * part (timeMaskWithoutSecond, else HH:mm). A mask counts as set only when it is non-null and
    * non-empty. Unlike RestoreBean, the end date uses the same configured pattern as the start.
    * For example, an empty dateMask with timeMaskWithoutSecond hh:mm a gives dd-MM-yy hh:mm a for
    * both ends, joined by " - ".
    */
   public String getPeriod()
   {
      if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
         if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
            return DateUtil.format(startDate, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond, Locale.US) + " - " +
                   DateUtil.format(endDate, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond, Locale.US);
         else
            return DateUtil.format(startDate, ServerConfig.dateMask + " HH:mm", Locale.US) + " - " +
                   DateUtil.format(endDate, ServerConfig.dateMask + " HH:mm", Locale.US);
      else if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
         return DateUtil.format(startDate, "dd-MM-yy " + ServerConfig.timeMaskWithoutSecond, Locale.US) + " - " +
                DateUtil.format(endDate, "dd-MM-yy " + ServerConfig.timeMaskWithoutSecond, Locale.US);
      else
         return DateUtil.format(startDate, "dd-MM-yy HH:mm", Locale.US) + " - " +
                DateUtil.format(endDate, "dd-MM-yy HH:mm", Locale.US);
   }
   
   /**
    * Each size getter formats its field again on every call, so the fields keep raw byte counts.
    */
   public String getDeletedSize()
   {
      return ByteUtil.formatSize(this.deletedSize, 2);
   }

   public String getNewSize()
   {
      return ByteUtil.formatSize(this.newSize, 2);
   }

   public String getUpdatedSize()
   {
      return ByteUtil.formatSize(this.updatedSize, 2);
   }

   public String getCopySize()
   {
      return ByteUtil.formatSize(this.copySize, 2);
   }

   public String getMovedSize()
   {
      return ByteUtil.formatSize(this.movedSize, 2);
   }

   public long getNoOfJobsRun()
   {
      return this.noOfJobsRun;
   }
   
   /**
    * Returned exactly as passed to the constructor; the no-arg default is an empty string.
    */
   public String getUserList()
   {
      return this.userList;
   }
}
