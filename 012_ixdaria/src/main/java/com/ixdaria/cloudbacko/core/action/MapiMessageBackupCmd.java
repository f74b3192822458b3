/*
 * Runs Exchange MAPI message backups by handing each backup file or named message entry, together
 * with a MAPIExMessageBackupManager and this command's context, to the MapiMessageProfile it was
 * built with. The same profile is returned as the BackupHandler, so the base class and these
 * delegating methods all act on one object.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiNamedEntry;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.BackupHandler;
import com.ixdaria.sharepoint.BackupResult;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.MapiMessageProfile;

import java.util.ArrayList;

public class MapiMessageBackupCmd extends BackupCmdBase {
    public MapiMessageBackupCmd(MapiMessageProfile profile, BackupSet backupSet, ArrayList destinationList, String sTaskID) {
        super(profile, backupSet, destinationList, sTaskID);
    }

    /**
     * Casts the profile stored by the base constructor, which holds a MapiMessageProfile because
     * this class's constructor accepts only that type.
     */
    protected MapiMessageProfile getProfile() {
        return (MapiMessageProfile)this.profile;
    }

    public BackupResult backupFile(BackupFile file, MAPIExMessageBackupManager mapiManager) {
        return this.getProfile().backupFile(file, mapiManager, this.context);
    }

    public BackupResult backupMessage(MapiNamedEntry entry, MAPIExMessageBackupManager mapiManager) {
        return this.getProfile().backupMessage(entry, mapiManager, this.context);
    }

    @Override
    protected BackupHandler getBackupHandler() {
        return this.getProfile();
    }
}
