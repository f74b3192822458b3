package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.ByteUtil;

public class GetUsageReportForm$StorageSummaryBean
{
   private long quota;
   private long dataSize;
   private long retainSize;
   private long remainSize;
   private long uncompressedSize;
   
   /**
    * The no-arg constructor sets every size to -1. A summary that is never replaced passes -1 to
    * ByteUtil.formatSize.
    */
   public GetUsageReportForm$StorageSummaryBean()
   {
      this(-1, -1, -1, -1, -1);
   }

   public GetUsageReportForm$StorageSummaryBean(long quota, long dataSize, long retainSize, long remainSize, long uncompressedSize)
   {
      super();
      this.quota = quota;
      this.dataSize = dataSize;
      this.retainSize = retainSize;
      this.remainSize = remainSize;
      this.uncompressedSize = uncompressedSize;
   }

   /**
    * A zero quota prints as the plain string "0" without going through ByteUtil.formatSize.
    */
   public String getQuota()
   {
      if(this.quota == 0)
         return "0";
      else
         return ByteUtil.formatSize(this.quota, 2);
   }

   public String getDataSize()
   {
      return ByteUtil.formatSize(this.dataSize, 2);
   }
   
   public String getRetainSize()
   {
      return ByteUtil.formatSize(this.retainSize, 2);
   }
   /**
    * This checks the quota, not remainSize. With a zero quota, the remaining size prints "0"
    * whatever its own value is.
    */
   public String getRemainSize()
   {
      if(this.quota == 0)
         return "0";
      else
         return ByteUtil.formatSize(this.remainSize, 2);
   }
   /**
    * A zero uncompressed size prints as "0". Any other value, including -1, goes to ByteUtil.formatSize.
    */
   public String getUncompressedSize()
   {
      if(this.uncompressedSize == 0)
         return "0";
      else
         return ByteUtil.formatSize(this.uncompressedSize, 2);
   }
}
