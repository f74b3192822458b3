/*
 * Holds one restore record for the usage report: login name, owner, start and end times, file
 * count, byte size and IP address. Values are fixed in the constructor and only read back. Getters
 * turn the raw size into ByteUtil.formatSize text and the two dates into one range string. That
 * range uses masks from ServerConfig, whose static fields are read again on every call.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.obs.core.ServerConfig;

import java.util.Date;
import java.util.Locale;

public class GetUsageReportForm$RestoreBean
{
   private String loginName;
   private String owner;
   private Date startDate;
   private Date endDate;
   /**
    * Raw byte count; getFileSize formats it again on each call instead of storing text.
    */
   long fileSize;
   private long fileNo;
   private String ipAddress;
   
   public GetUsageReportForm$RestoreBean()
   {
      // Defaults are empty strings, null dates and zero counts.
      this("", "", null, null, 0, 0, "");
   }

   public GetUsageReportForm$RestoreBean(String loginName, String owner, Date start, Date end, long fileSize, long fileNo, String ipAddress)
   {
      super();
      this.loginName = loginName;
      this.owner = owner;
      this.startDate = start;
      this.endDate = end;
      this.fileSize = fileSize;
      this.fileNo = fileNo;
      this.ipAddress = ipAddress;
   }

   public String getLoginName()
   {
      return this.loginName;
   }
   
   /**
    * The start pattern is the date part (ServerConfig.dateMask, else dd-MM-yy), then a space, then
    * the time part (timeMaskWithSecond, else HH:mm:ss). A mask counts as set only when it is
    * non-null and non-empty. For example, dateMask yyyy/MM/dd with no time mask gives yyyy/MM/dd
    * HH:mm:ss for the start.
    */
   public String getRestoreTime()
   {
      // Only the start time follows the configured masks; the end time always uses the fixed format
      if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
         if(ServerConfig.timeMaskWithSecond != null && !"".equals(ServerConfig.timeMaskWithSecond))
            return DateUtil.format(startDate, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithSecond, Locale.US) + " - " +
                   DateUtil.format(endDate, "dd-MM-yy HH:mm:ss", Locale.US);
         else
            return DateUtil.format(startDate, ServerConfig.dateMask + " HH:mm:ss", Locale.US) + " - " +
                   DateUtil.format(endDate, "dd-MM-yy HH:mm:ss", Locale.US);
      else if(ServerConfig.timeMaskWithSecond != null && !"".equals(ServerConfig.timeMaskWithSecond))
         return DateUtil.format(startDate, "dd-MM-yy " + ServerConfig.timeMaskWithSecond, Locale.US) + " - " +
                DateUtil.format(endDate, "dd-MM-yy HH:mm:ss", Locale.US);
      else
         return DateUtil.format(startDate, "dd-MM-yy HH:mm:ss", Locale.US) + " - " +
                DateUtil.format(endDate, "dd-MM-yy HH:mm:ss", Locale.US);
   }

   public String getFileSize()
   {
      return ByteUtil.formatSize(this.fileSize, 2);
   }

   public long getFileNo()
   {
      return this.fileNo;
   }

   public String getIpAddress()
   {
      return this.ipAddress;
   }

   /**
    * An empty owner shows as "--"; a null owner comes back as null, because "".equals(null) is
    * false.
    */
   public String getOwner()
   {
      return "".equals(owner) ? "--" : this.owner;
   }
}
