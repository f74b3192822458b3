/*
 * Mutable flag that starts unmarked; mark sets it, unmark clears it, and isMarked reads it.
 */
package com.ixdaria.obs.core.job;

public class MarkFlag
{
   private boolean marked = false;

   public MarkFlag()
   {
      marked = false;
   }

   public void mark()
   {
      marked = true;
   }

   public boolean isMarked()
   {
      return marked;
   }

   public void unmark()
   {
      marked = false;
   }
}
