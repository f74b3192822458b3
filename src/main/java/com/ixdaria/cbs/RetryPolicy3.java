/*
 * Holds a retry switch and a retry count; only the switch can be changed after construction.
 */
package com.ixdaria.cbs;

public class RetryPolicy3
{
   private boolean enabled;
   private int retryCount;

   public RetryPolicy3(boolean enabled, int retryCount)
   {
      this.enabled = enabled;
      this.retryCount = retryCount;
   }

   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }
}
