/*
 * Couples a source BackupFile with its target and carries a mutable flag. The flag is unset at
 * construction, and callers can set it and read it back while handling the pair.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFile;

/**
 * This is a pair combine a source and a target
 */
class BackupFilePair
{
   private BackupFile source;
   private BackupFile target;
   private boolean    flagged = false;

   public BackupFilePair(BackupFile source, BackupFile target)
   {
      this.source = source;
      this.target = target;
   }

   public BackupFile getSource()
   {
      return source;
   }

   public BackupFile getTarget()
   {
      return target;
   }

   public void setFlagged(boolean flag)
   {
      flagged = flag;
   }

   public boolean isFlagged()
   {
      return flagged;
   }
}
