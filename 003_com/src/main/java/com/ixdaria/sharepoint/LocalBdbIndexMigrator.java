/*
 * Reads the v6 index files from a local destination, at localPath/files/<backup set ID>/index.bdb
 * and r-index.bdb, instead of downloading them, and turns retrying off so the first failure is
 * thrown.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the v6 indexes from a local destination instead of downloading them, without retrying.
 */
public class LocalBdbIndexMigrator extends BdbIndexMigrator
{
    private File localPath = null;

    public LocalBdbIndexMigrator(ProjectInfo pInfo, BackupSet backupSet, String backupDataPath, String jobPath, BackupTimestamp timestamp, String backupSetID, String jobID, String destination, ProgressListener2 mainGUI, BackupProgress report, File localPath) throws IOException
    {
        super(pInfo, backupSet, backupDataPath, jobPath, timestamp, backupSetID, jobID, destination, mainGUI, report);
        // The base constructor has already run, so a null path is rejected only after the parent
        // setup is done.
        if (localPath == null)
        {
            throw new RuntimeException("Invalid Local destination path after migration");
        }
        this.localPath = localPath;
    }

    @Override
    protected boolean shouldRetry()
    {
        // Makes downloadIndexes rethrow the first exception, with no sleep and no second attempt.
        return false;
    }

    @Override
    protected InputStream openIndexStream() throws FileNotFoundException
    {
        // A missing file throws FileNotFoundException, which downloadIndexes rethrows at once
        // because retrying is off.
        File navDir = new File(localPath, "files" + File.separator + backupSet.getID());
        File navFile = new File(navDir, "index.bdb");
        InputStream is = new FileInputStream(navFile);
        return is;
    }

    @Override
    protected InputStream openRetentionIndexStream() throws FileNotFoundException
    {
        File navDir = new File(localPath, "files" + File.separator + backupSet.getID());
        File navFile = new File(navDir, "r-index.bdb");
        InputStream is = new FileInputStream(navFile);
        return is;
    }
}
