/*
 * Holds the figures for one memory pool as a mutable Struts form bean: its name, bytes used, a
 * used percentage and the maximum in bytes. The formatted getters turn these into display text,
 * showing "--" for any negative size, while the plain getters return the stored values unchanged.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.afc.util.NumberUtil;

import org.apache.struts.action.ActionForm;

/**
* Java bean for memory pool display
*/
public class ShowSystemStatusBean$MemPoolBean extends ActionForm
{
   private String poolName;

   private long used;

   private long usedPercentage;

   private long max;

   public ShowSystemStatusBean$MemPoolBean()
   {
      // Defaults to an empty name and zero sizes, so the formatted sizes show formatSize's text
      // for zero rather than "--".
      this("", 0L, 0L, 0L);
   }

   public ShowSystemStatusBean$MemPoolBean(String poolName,
                      long used,
                      long usedPercentage,
                      long max)
   {
      this.poolName = poolName;
      this.used = used;
      this.usedPercentage = usedPercentage;
      this.max = max;
   }

   public String getPoolName()
   {
      return poolName;
   }

   public String getFormattedPoolName()
   {
      // Keeps only ASCII letters and digits, so "PS Eden Space" becomes "PSEdenSpace". A null name
      // throws here.
      return poolName.replaceAll("[^a-zA-Z0-9]", "");
   }

   public void setPoolName(String poolName)
   {
      this.poolName = poolName;
   }

   public long getUsed()
   {
      return used;
   }

   public String getFormattedUsed()
   {
      return (used >= 0) ? NumberUtil.formatSize(used) : getDisplayValue("");
   }

   public void setUsed(long used)
   {
      this.used = used;
   }

   public long getUsedPercentage()
   {
      return usedPercentage;
   }

   public void setUsedPercentage(long usedPercentage)
   {
      this.usedPercentage = usedPercentage;
   }

   public long getMax()
   {
      return max;
   }

   public String getFormattedMax()
   {
      return (max >= 0) ? NumberUtil.formatSize(max) : getDisplayValue("");
   }

   public void setMax(long max)
   {
      this.max = max;
   }

   private String getDisplayValue(String s)
   {
      // Non-empty text, including null, is returned as is. Only "" becomes "--", and "" is all
      // that is ever passed here.
      return (!"".equals(s)) ? s : "--";
   }
}
