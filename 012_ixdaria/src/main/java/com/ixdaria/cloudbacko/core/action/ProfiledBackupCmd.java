/*
 * Binds a ProfiledBackupProfile to the generic profiled backup command: the backup set's project
 * info goes to the superclass, and the one profile object is returned as the state, source and
 * backup handler, so all three callbacks share whatever that profile holds.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.AbstractProfiledBackupCmd;
import com.ixdaria.sharepoint.BackupHandler;
import com.ixdaria.sharepoint.BackupSourceHandler;
import com.ixdaria.sharepoint.BackupStateHandler;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.ProfiledBackupProfile;

import java.util.ArrayList;

public class ProfiledBackupCmd extends AbstractProfiledBackupCmd {
    public ProfiledBackupCmd(ProfiledBackupProfile profile, BackupSet backupSet, ArrayList destinationList, String sTaskID) {
        // The backup set must be non-null, since its project info is read while the super call's
        // arguments are evaluated.
        super(backupSet.getProjectInfo(), profile, backupSet, destinationList, sTaskID);
    }

    protected ProfiledBackupProfile getProfile() {
        return (ProfiledBackupProfile)this.profile;
    }

    @Override
    protected BackupStateHandler getBackupStateHandler() {
        return this.getProfile();
    }

    @Override
    protected BackupSourceHandler getBackupSourceHandler() {
        return this.getProfile();
    }

    @Override
    protected BackupHandler getBackupHandler() {
        return this.getProfile();
    }
}
