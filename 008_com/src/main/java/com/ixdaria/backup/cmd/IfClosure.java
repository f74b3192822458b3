/*
 * Adapts an MSExchangeMailboxBackupCmd to the MAPI backup manager callback. Interrupt checks
 * report the command's cancelled state, and the log calls forward to its event handler.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;

class IfClosure
  implements MAPIExMessageBackupManager.ICallback
{
  final MSExchangeMailboxBackupCmd owner;

  IfClosure(MSExchangeMailboxBackupCmd cmd) { this.owner = cmd; }
  
  @Override
  public boolean isInterrupt()
  {
    return this.owner.isCancelled();
  }
  
  @Override
  public void logInfo(String msg)
  {
    this.owner.eventHandler.fireLogInfoEvent(msg);
  }
  
  @Override
  public void logHideInfo(String msg)
  {
    this.owner.eventHandler.fireLogHideInfoEvent(msg);
  }
}
