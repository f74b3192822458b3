/*
 * Holds a timeout switch and a timeout value kept as a string.
 */
package com.ixdaria.cbs;

public class TimeoutSettings
{
   private boolean enabled;
   private String timeout;

   public TimeoutSettings(boolean enabled)
   {
      // The timeout string defaults to "5000" when only the switch is given.
      this(enabled, "5000");
   }

   public TimeoutSettings(boolean enabled, String timeout)
   {
      this.enabled = enabled;
      this.timeout = timeout;
   }

   public void setTimeout(String timeout)
   {
      this.timeout = timeout;
   }

   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }
}
