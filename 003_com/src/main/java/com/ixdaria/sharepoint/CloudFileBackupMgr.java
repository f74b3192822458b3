package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;

import java.io.IOException;
import java.util.Iterator;
import com.ixdaria.aua.CloudManager;

public class CloudFileBackupMgr extends AbstractCloudBackupMgr
{    
    /**
     * Constructor.
     * @param backupSet backup set
     * @param cloudMgr cloud manager
     */
    protected CloudFileBackupMgr(BackupSet backupSet, CloudManager cloudMgr)
    {
        super(backupSet, cloudMgr);
    }
    
    /**
     * Constructor.
     * @param backupSet backup set
     * @param name parameter name
     * @param supportsWindowsAttr supports Windows attributes
     * @throws IOException if error occurs
     */
    public CloudFileBackupMgr(BackupSet backupSet, String name, boolean supportsWindowsAttr) throws IOException
    {
        super(backupSet, name, supportsWindowsAttr);
    }

    /**
     * Get destination from the given backup set.
     * @return destination
     */
    @Override
    public AbstractDestination getDestination(BackupSet backupSet)
    {
        if (!(backupSet.getApplicationSettings() instanceof CloudFileSettings appSettings))
            throw new RuntimeException("[CloudFileBackupMgr.getSourceDestination] Cloud file settings is not available.");

        return appSettings.getDestination();
    }

    @Override
    public CloudFileObject getBackupFile(String filePath) throws DeleteFailedException
    {
        FileAttribute nodeItem = cloudMgr.getNodeInfo(filePath);
        CloudFileObject file = nodeItem != null ? CloudFileObject.create(filePath, nodeItem) : null;

        return file;
    }

    /**
     * Get a file list.
     * @param path  a file path
     * @param sCurWorkPath   the current working directory
     */
    public Iterator listFiles(String path, String sCurWorkPath, String filter)
    {
        return listFilesFiltered(path, sCurWorkPath, filter, false);
    }

    @Override
    public Iterator listFilesFiltered(String path, String currentPath, String filter, boolean followLinks)
    {
        if (debug) System.out.println("[CloudFileBackupMgr.list] " + path);

        boolean recursive = followLinks;

        // if followLinks = true, assume to be 'recursive'
        if (recursive && path.startsWith("/"))
        {
            path = StringUtil.trimLeading(path, "/");
        }

        RowCursor nodes = cloudMgr.listNodes(path, recursive);
        Iterator iterator = new CloudFileIterator(this, path, nodes, recursive);
        return iterator;
    }
}
