/*
 * Counts Google Workspace users against the user's Google Workspace quota, and only for backup
 * sets whose type is exactly "Google Workspace". Every item is a UserQuotaItem, built from stored
 * quota JSON, from a backup file (its name as ID), or from a directory User chosen in the backup
 * manager. When backup data is read, restore files typed "GWS" or "USERS" are group folders to
 * descend into, and only "USER" files are in scope.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.directory.model.User;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class GoogleWorkspaceQuota extends QuotaManager implements GoogleWorkspaceBackupApi
{
    public GoogleWorkspaceQuota(AbstractCommandInfo cmdInfo)
    {
        // A null cmdInfo fails here with a NullPointerException, before QuotaManager's constructor
        // can reject it with IllegalArgumentException.
        this(cmdInfo, cmdInfo.getUser().getGoogleWorkspaceQuota());
    }

    public GoogleWorkspaceQuota(AbstractCommandInfo cmdInfo, long quota)
    {
        super(cmdInfo, quota);
    }

    @Override
    protected QuotaItem createItemFromQuotaInfo(String quotaInfo)
    {
        return new UserQuotaItem(quotaInfo);
    }

    @Override
    public QuotaItem createItemFromFile(BackupSet bs, BackupFile bf, String jobName)
    {
        return createItem(bf.getName(), bf.getDisplayName(), jobName);
    }

    public QuotaItem createItem(String id, String name, String jobName)
    {
        return new UserQuotaItem(id, name, jobName);
    }

    public QuotaItem createItemFromUser(User u, String jobName)
    {
        // The directory user ID becomes the object ID, and GwsManager supplies the display name.
        return createItem(u.getId(), GwsManager.getUserDisplayName(u), jobName);
    }

    @Override
    protected boolean isGroupFile(BackupSet bs, RestoreFile f)
    {
        String type = f.getExtType();
        return "GWS".equals(type) || "USERS".equals(type);
    }

    @Override
    public String getTypeName()
    {
        // Returns the localized text of the "USER" resource in the command's locale.
        return ObxResources.resources.getMessage("USER", cmdInfo.getLocale());
    }

    @Override
    protected boolean isFileInScope(BackupSet bs, RestoreFile f)
    {
        return "USER".equals(f.getExtType());
    }

    @Override
    protected boolean isSupportedSet(BackupSet bs)
    {
        return isGoogleWorkspaceType(bs.getType());
    }

    public static boolean isGoogleWorkspaceType(String bsType)
    {
        return "Google Workspace".equals(bsType);
    }

    @Override
    protected boolean isItemFile(RestoreListUtil restoreListUtil, BackupSet bs, RestoreFile f)
    {
        return isFileInScope(bs, f);
    }

    @Override
    protected List<QuotaItem> getQuotaItemsFromSource(BackupSet bs, BackupApplicationManager appManager, String jobName)
    {
        if (bs == null)
        {
            throw new IllegalArgumentException("[QuotaUtil.GWS.getQuotaItemFromSelectedSource] Backup set cannot be NULL.");
        }

        // The manager must be a GoogleWorkspaceBackupMgr, because only it supplies the selected
        // users; a null manager also fails this check.
        if (!(appManager instanceof GoogleWorkspaceBackupMgr))
        {
            throw new IllegalArgumentException("[QuotaUtil.GWS.getQuotaItemFromSelectedSource] GwsBackupMgr is required.");
        }
        List<QuotaItem> items = new LinkedList<QuotaItem>();
        Collection<User> selUsers = ((GoogleWorkspaceBackupMgr) appManager).getSelectedUsers(bs);
        for (User u: selUsers)
        {
            items.add(createItemFromUser(u, jobName));
        }

        return items;
    }

}
