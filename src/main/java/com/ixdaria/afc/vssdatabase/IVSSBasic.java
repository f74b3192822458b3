/*
 * Declares starting and ending a shadow copy with an option and event, plus a backup-success flag.
 */
package com.ixdaria.afc.vssdatabase;

public interface IVSSBasic
{
    public void startShadowCopy(IVSSBasic$BackupOption bOption, VSSDatabaseEvent event)
      throws VSSDatabaseExpt;

    public void endShadowCopy(boolean bSuccess, VSSDatabaseEvent event);

    public void setBackupSuccess(boolean bSuccess);

    public boolean getBackupSuccess();
}
