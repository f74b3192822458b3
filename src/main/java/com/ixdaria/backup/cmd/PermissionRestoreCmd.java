/*
 * Restores a Dropbox Business team backup, adding permission restore on top of the cloud file
 * restore. restoreFiles sorts the selected files so that those outside Shared Folders come first
 * and shared folders follow in id order. It then opens a temporary permission table on the cloud
 * file system, runs the parent restore and drops the table afterwards. While the table exists,
 * addPathMapping and addPermissionTask collect path mappings and queued tasks. restoreDirectories
 * replays each queued task against the team manager.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.LongUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.action.restore.file.RestoreDestinationCmd;
import com.ixdaria.obx.core.action.restore.file.RestoreDestinationCmd$BackupDirectory;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.DropboxBusinessTeamRestoreFileSet;
import com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.PermissionRestoreTask;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.DropboxBusinessAlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.ixdaria.sharepoint.DropboxBusinessTeamManager;

import java.io.File;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionRestoreCmd extends CloudFileRestoreCmd implements IDropboxConstants
{
    /**
     * A ConcurrentHashMap, so mappings can be added and read from several threads without outside
     * locking.
     */
    private final Map<String, String> pathMapping = new ConcurrentHashMap<>();
    private TemporaryTable<PermissionRestoreTask> permissionTable = null;
    /**
     * Team members from a Dropbox Business alternate location; null for any other location.
     */
    private final Map<String, String> sharedFolderMap;

    public PermissionRestoreCmd(RestoreSet rset, String restoreID, RestoreLocation rLoc,
                                CloudFileFilterHolder optFilter, ProfileOptions profOpt, ReportLogger reportLogger, boolean proxyExist,
                                AdvancedConfirmController.OPTION firstOption, AdvancedConfirmController.OPTION secondOption, AdvancedConfirmController.OPTION thirdOption)
    {
        super(rset, restoreID, rLoc, optFilter, profOpt, reportLogger, proxyExist, firstOption, secondOption, thirdOption);

        if (rLoc != null && rLoc.isAlternate() && rLoc.getAlternateInfo() instanceof DropboxBusinessAlternateInfo)
        {
            this.sharedFolderMap = ((DropboxBusinessAlternateInfo)rLoc.getAlternateInfo()).getTeamMembers();
        }
        else
        {
            this.sharedFolderMap = null;
        }
    }

    @Override
    protected void initProfileOptions()
    {
        // Marks the context as a team restore before the parent's initProfileOptions runs.
        restoreContext.teamRestore = true;
        super.initProfileOptions();
    }

    @Override
    protected void restoreFiles(RestoreJobListUtil jobList) throws Exception
    {
        // A path outside Shared Folders, or with a single level, sorts before any shared-folder
        // path. Shared folders compare by their second level, as numbers when both parse as long
        // and as strings otherwise. Example: Shared Folders/10/x and Shared Folders/9/y put 9
        // before 10, while ids ab and 9 fall back to string order, with 9 before ab.
        Collections.sort(restoreContext.restoreSet.getSelectedFiles(), new Comparator()
        {
            final String separator = "/";

            public int compareFiles(RestoreFile rf1, RestoreFile rf2)
            {
                String[] nodeNames1 = StringUtil.split(rf1.getFullPath(), separator);
                String[] nodeNames2 = StringUtil.split(rf2.getFullPath(), separator);

                String path1 = nodeNames1.length > 1 && "Shared Folders".equals(nodeNames1[0])? nodeNames1[1] : null,
                       path2 = nodeNames2.length > 1 && "Shared Folders".equals(nodeNames2[0])? nodeNames2[1] : null;

                if (path1 == null)
                {
                    if (path2 == null)
                    {
                        return 0;
                    }
                    else
                    {
                        return -1;
                    }
                }
                else if (path2 == null)
                {
                    return 1;
                }
                else
                {
                    try
                    {
                        long id1 = Long.parseLong(path1);
                        long id2 = Long.parseLong(path2);
                        return LongUtil.compare(id1, id2);
                    }
                    catch (NumberFormatException e)
                    {
                        return path1.compareTo(path2);
                    }
                }
            }

            @Override
            public int compare(Object o1, Object o2)
            {
                return compareFiles((RestoreFile)o1, (RestoreFile)o2);
            }
        });

        if (fileSystem != null)
        {
            // The permission table exists only while a cloud file system does; without one,
            // permission tasks are dropped and restoreDirectories does nothing.
            permissionTable = fileSystem.getTempDb().createTable(PermissionRestoreTask.class);
        }

        try
        {
            super.restoreFiles(jobList);
        }
        finally
        {
            // The table is dropped and the field cleared even when the parent restore throws, so
            // addPermissionTask ignores any task that arrives later.
            if (permissionTable != null)
            {
                permissionTable.drop();
                permissionTable = null;
            }
        }
    }

    @Override
    protected void restoreDirectories(FileRestoreSession session, TemporaryTable<RestoreDestinationCmd$BackupDirectory> zipExtractedDir)
    {
        if (permissionTable == null) return;

        // The cast holds only when the cloud manager is a DropboxBusinessTeamManager; tasks run
        // one at a time in the order list returns them, and the iterator is closed even if a task
        // throws.
        DropboxBusinessTeamManager dbz = (DropboxBusinessTeamManager)fileSystem.getCloudMgr();

        RowIterator<PermissionRestoreTask> iterator = permissionTable.list();
        try
        {
            while (iterator.hasNext())
            {
                PermissionRestoreTask task = iterator.next();
                task.restore(this, dbz);
            }
        }
        finally
        {
            iterator.close();
        }
    }

    @Override
    protected FileRestorer createFileDownloader(DownloadFileSet session, File f, String key, BlockDB destDB, BlockDB ignored)
    {
        // Replaces the parent's downloader with a DropboxBusinessTeamRestoreFileSet that is also
        // given the file system and this command.
        return new DropboxBusinessTeamRestoreFileSet(restoreContext, session, f, key, destDB, ignored, fileSystem, this);
    }

    public Map<String, String> getPathMapping()
    {
        return pathMapping;
    }

    public void addPathMapping(String key, String value)
    {
        pathMapping.put(key, value);
    }

    /**
     * A task added while no table exists is silently dropped: before restoreFiles opens the table,
     * after it is dropped, or when there is no file system.
     */
    public void addPermissionTask(PermissionRestoreTask task) throws SQLException
    {
        if (permissionTable != null)
        {
            permissionTable.insertRow(task);
        }
    }

    public Map<String, String> getSharedFolderMap()
    {
        return sharedFolderMap;
    }

}
