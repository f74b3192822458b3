/*
 * Holds totals across traffic rows: the same five byte totals and job count as a traffic row, plus
 * a distinct-user count, with no period dates. All values are fixed at construction.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.ByteUtil;

/**
 * Traffic summary line. Sizes come back through ByteUtil.formatSize, counts come back raw. The no-arg
 * constructor sets every value to zero.
 */
public class GetUsageReportForm$TrafficSummaryBean
{
   private long deletedSize;
   private long newSize;
   private long updatedSize;
   private long copySize;
   private long movedSize;
   private long noOfJobsRun;
   /**
    * The only int field; every other counter and total is a long.
    */
   private int distinctUser;
   
   public GetUsageReportForm$TrafficSummaryBean()
   {
      this(0, 0, 0, 0, 0, 0, 0);
   }
   
   public GetUsageReportForm$TrafficSummaryBean(long deletedSize, long newSize, long updatedSize, long copySize, long movedSize, long noOfJobsRun, int distinctUser)
   {
      super();
      this.deletedSize = deletedSize;
      this.newSize = newSize;
      this.updatedSize = updatedSize;
      this.copySize = copySize;
      this.movedSize = movedSize;
      this.noOfJobsRun = noOfJobsRun;
      this.distinctUser = distinctUser;
   }

   /**
    * Formats on every call; the stored field stays a raw byte count.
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
   public int getDistinctUser()
   {
      return this.distinctUser;
   }
}
