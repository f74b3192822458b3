/*
 * Holds dedup settings given at construction; four of them can be changed later through setters.
 */
package com.ixdaria.cbs;

public class DedupOptions
{
   private boolean enabled;
   private int[] sizes;
   private int minSize;
   private int maxSize;
   private int interval;
   private boolean compressed;

   public DedupOptions(boolean enabled, int[] sizes, int minSize, int maxSize, int interval, boolean compressed)
   {
      this.enabled = enabled;
      // The array reference is stored as passed, so later changes to the caller's array show here.
      this.sizes = sizes;
      this.minSize = minSize;
      this.maxSize = maxSize;
      this.interval = interval;
      this.compressed = compressed;
   }

   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }

   public void setMaxSize(int maxSize)
   {
      this.maxSize = maxSize;
   }

   public void setInterval(int interval)
   {
      this.interval = interval;
   }

   public void setCompressed(boolean compressed)
   {
      this.compressed = compressed;
   }
}
