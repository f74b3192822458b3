/*
 * Forwards COM lifecycle steps to the backup manager and holds no state. Both create and recreate
 * call createCOM, while both destroy and release call destroyCOM.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

/**
 * The helper class for managing COM objects.
 */
public class ComLifecycle {

    public void create(MAPIExMessageBackupManager backupManager) {
        backupManager.createCOM();
    }

    public void destroy(MAPIExMessageBackupManager backupManager) {
        backupManager.destroyCOM();
    }

    public void recreate(MAPIExMessageBackupManager backupManager) {
        backupManager.createCOM();
    }

    public void release(MAPIExMessageBackupManager backupManager) {
        backupManager.destroyCOM();
    }
}
