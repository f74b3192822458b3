/*
 * Base settings holder for a MAPI message backup manager that subclasses assign; the getter throws
 * a RuntimeException while none has been set.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.obx.core.backup.file.BackupSettings;

public abstract class MapiBackupManagerHolder implements BackupSettings
{
    protected MAPIExMessageBackupManager mapiBackupMgr = null;
    
    public MAPIExMessageBackupManager getMapiBackupMgr()
    {
        if (mapiBackupMgr == null) throw new RuntimeException("No MAPI backup manager created");
        return mapiBackupMgr;
    }
}
