/*
 * Holds three mutable booleans for committed, closed and dirty state, all false by default; each
 * has a setter, while only committed and closed have getters. Nothing is synchronized.
 */
package com.ixdaria.afc.bfs.basic;

public class StateFlags
{

   private boolean committed = false;
   private boolean closed = false;
   private boolean dirty = false;

   public StateFlags()
   {
      this(false, false, false);
   }

   public StateFlags(boolean committed, boolean closed, boolean dirty)
   {
      this.committed = committed;
      this.closed = closed;
      this.dirty = dirty;
   }

   public void setCommitted(boolean committed)
   {
      this.committed = committed;
   }

   public void setClosed(boolean closed)
   {
      this.closed = closed;
   }

   public void setDirty(boolean dirty)
   {
      this.dirty = dirty;
   }


   public boolean getCommitted()
   {
      return committed;
   }

   public boolean getClosed()
   {
      return closed;
   }
}
