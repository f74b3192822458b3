/*
 * Adds a count to a TimedSetting; the constructor takes enabled, hour and minute before the count.
 */
package com.ixdaria.cbs;

public class CountRetentionRule extends TimedSetting
{
   private int count;

   public CountRetentionRule(boolean enabled, int hour, int minute, int count)
   {
      super(enabled, hour, minute);
      this.count = count;
   }

   public void setCount(int count)
   {
      this.count = count;
   }
}
