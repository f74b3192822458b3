/*
 * Cloud file-set tree for download restores. It reports itself as a download and uses
 * CloudRestoreTask as its XML writer, so the tree's output comes from that class's writeXml.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupJobList;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.RestoreXmlWriter;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.Writer;

public class DownloadRestoreFileSet
    extends
    com.ixdaria.obx.core.restore.file.CloudFileSetTree
{
    public DownloadRestoreFileSet( RestoreContext restoreOption, String diffJobName )
    {
        super( restoreOption, diffJobName );
    }

    @Override
    protected boolean isDownload()
    {
        return true;
    }

    @Override
    protected RestoreXmlWriter createWriter( CloudBasic cloud, String jobName, String endJob, String endJobTime,
        String endJobSession, Writer output, boolean fullPath, File downloadFolder, BackupJobList backupJobs )
    {
        // The caller's download folder and job list pass to the writer unchanged.
        return new CloudRestoreTask( cloud, jobName, endJob, endJobTime, endJobSession, output, fullPath, downloadFolder, backupJobs );
    }

    @Override
    protected void reportError( Throwable t )
    {
        // The stack trace goes to standard error, and a fatal restore event carries the formatted
        // cause.
        t.printStackTrace();
        command.restoreEvent.fatal( "Download restore file set failed. Reason=" + com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ExceptionFormatter.format( t ) );
    }
}
