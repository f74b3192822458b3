/*
 * Declares how to start and end a shadow copy with event reporting, and how to set and read a
 * backup success flag.
 */
package com.ixdaria.afc.vssdatabase;

public interface IVSSBasic
{
    void startShadowCopy(IVSSBasic$BackupOption backupOption, VSSDatabaseEvent listener);
    void endShadowCopy(boolean success, VSSDatabaseEvent listener);

    void setBackupSuccess(boolean success);
    boolean getBackupSuccess();
}
