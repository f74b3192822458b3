/*
 * Holds restore totals: a byte size returned as ByteUtil.formatSize text and a raw file count,
 * both zero after the no-arg constructor.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.ByteUtil;

public class GetUsageReportForm$RestoreSummaryBean
{
   private long fileSize;
   private long fileNo;

   public GetUsageReportForm$RestoreSummaryBean()
   {
   }

   public GetUsageReportForm$RestoreSummaryBean(long fileSize, long fileNo)
   {
      this.fileSize = fileSize;
      this.fileNo = fileNo;
   }

   public String getFileSize()
   {
      return ByteUtil.formatSize(this.fileSize, 2);
   }

   public long getFileNo()
   {
      return this.fileNo;
   }
}
