/*
 * Restore failure caused by a full disk; Restorer.run logs it as a fatal disk-full error.
 */
package com.ixdaria.sharepoint;

public class DiskFullRestoreException
   extends RestoreException2
{
   public DiskFullRestoreException(String message)
   {
      super(message);
   }
}
