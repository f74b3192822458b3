/*
 * A quota profile for backup sets whose type is exactly "Google Workspace", and it counts user
 * accounts. It fills QuotaUtil's hooks in three ways. Restore entries of extended type GWS or
 * USERS count as under the quota root. Entries of type USER are both the counted items and the
 * leaves. Items are GoogleWorkspaceItems built from an id, a display name and a third string, and
 * they come either from backup files or from directory User objects.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.googleworkspace.GwsCloudBackupMgr;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.directory.model.User;

/**
 * Quota profile that counts Google Workspace user accounts.
 */
public class GoogleWorkspaceProfile extends QuotaUtil implements GwsCloudBackupMgr
{
    public GoogleWorkspaceProfile(AbstractCommandInfo commandInfo)
    {
        // Takes the quota from the command's user record.
        this(commandInfo, commandInfo.getUser().getGoogleWorkspaceQuota());
    }

    public GoogleWorkspaceProfile(AbstractCommandInfo commandInfo, long quota)
    {
        super(commandInfo, quota);
    }

    @Override
    protected ProfileItem createItem(String sId) 
    {
        return new GoogleWorkspaceItem(sId);
    }

    @Override
    public ProfileItem createFileItem(BackupSet backupSet, BackupFile backupFile, String sDisplayName)
    {
        // The backup file's name becomes the item id and its display name becomes the display
        // name. The sDisplayName argument goes into the third slot, which ProfileItem stores under
        // "LastModified".
        return createItem(backupFile.getName(), backupFile.getDisplayName(), sDisplayName);
    }

    public ProfileItem createItem(String sId, String sDisplayName, String sLabel)
    {
        // ProfileItem throws IllegalArgumentException when sId or sDisplayName is null.
        return new GoogleWorkspaceItem(sId, sDisplayName, sLabel);
    }

    public ProfileItem createUserItem(User user, String sLabel)
    {
        // Uses the directory user's id as the item id and takes the display name from GwsManager.
        return createItem(user.getId(), GwsManager.getUserDisplayName(user), sLabel);
    }

    @Override
    protected boolean isUnderQuotaRoot(BackupSet backupSet, RestoreFile restoreFile) 
    {
        String sType = restoreFile.getExtType();
        // Matches are exact and case-sensitive, and a null type matches neither value.
        return "GWS".equals(sType)
            || "USERS".equals(sType);
    }

    @Override
    public String getTypeName() 
    {
        // Returns the localized "USER" message for the command's locale.
        return ObxMessages.MessageBundle.getMessage("USER", cmdInfo.getLocale());
    }

    @Override
    protected boolean isQuotaItem(BackupSet backupSet, RestoreFile restoreFile) 
    {
        return "USER".equals(restoreFile.getExtType());
    }

    @Override
    protected boolean isSupported(BackupSet backupSet)
    {
        String sType = backupSet.getType();
        return isGoogleWorkspaceType(sType);
    }
    
    public static boolean isGoogleWorkspaceType(String sType)
    {
        // The type is compared from the literal side, so a null type returns false instead of
        // throwing.
        return "Google Workspace".equals(sType);
    }

    @Override
    protected boolean isLeafItem(RestoreListUtil restoreListUtil, BackupSet backupSet, RestoreFile restoreFile) 
    {
        // An entry is a leaf exactly when it is a counted USER entry.
        return isQuotaItem(backupSet, restoreFile);
    }
}
