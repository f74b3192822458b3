/*
 * Lets retry and reload code ask whether to stop, and sends log messages out.
 */
package com.ixdaria.afc.microsoft;

public abstract interface MAPIExMessageBackupManager$ICallback
{
  public abstract boolean isInterrupt();
  
  public abstract void logInfo(String message);
  
  public abstract void logHideInfo(String message);
}
