/*
 * Contract for a VSS shadow-copy backup: start it with options and an event sink, end it with the
 * outcome, and record success.
 */
package com.ixdaria.afc.vssdatabase;

public abstract interface IVSSBasic {

    public abstract void startShadowCopy(IVSSBasic$BackupOption backupOption, VSSDatabaseEvent event) throws VSSSnapshotException;

    public abstract void endShadowCopy(boolean success,  VSSDatabaseEvent event);

    public abstract void setBackupSuccess(boolean backupSuccess);

    public abstract  boolean getBackupSuccess();
}
