/*
 * Writes restore XML for a cloud backup source. writeXml writes a start tag, then every ancestor
 * directory of each selected path, then each selected entry, listing the contents of directories.
 * An end tag is written whether or not writing succeeds. One temporary parents table is opened
 * first, shared by both phases and deleted afterwards. A failure is written as an error tag before
 * it is rethrown. Checksum pair, link checksum and delta config entries are skipped.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupJobList;
import com.ixdaria.afc.bfs.RestoreSelection;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.RestoreXmlWriter;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.FileUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

public class CloudRestoreTask
    extends
    RestoreXmlWriter
{
    public CloudRestoreTask( CloudBasic source, String jobName, String fromJobName, String fromJobTime,
        String fromJobSession, Writer writer, boolean encrypt, File downloadFolder, BackupJobList backupJobs )
    {
        // Several flags passed to the superclass are fixed at true; only the source, job names,
        // time, session, writer, encrypt flag, download folder and job list come from the caller.
        super( source, jobName, fromJobName, fromJobTime, fromJobSession, writer, true, true, encrypt, downloadFolder, true, true, backupJobs );
    }

    @Override
    public void writeXml() throws IOException
    {
        writeStartTag( writer );
        try
        {
            // The same table goes to every writeFile call in both the ancestor phase and the
            // selection phase.
            BlockDB2 parentsInfo = openParentsDb();
            restorePaths( getParentPaths(), parentsInfo );
            try
            {
                recordCount = 0;
                restoreFileSet( parentsInfo );
            }
            finally
            {
                // Deleted after the selection phase, even when that phase throws.
                parentsInfo.deleteTable();
            }
        }
        catch ( Exception e )
        {
            // An exception without a message falls back to its class name, so the error tag always
            // carries some text.
            String errorMsg = e.getMessage();
            if ( errorMsg == null )
                errorMsg = e.getClass().getName();
            writeErrorTag( writer, errorMsg, errorMsg );
            throw e;
        }
        finally
        {
            // Writing the end tag in finally keeps the XML closed after both success and failure.
            writeEndTag( writer );
        }
    }

    private void restorePaths( ArrayList<String> paths, BlockDB2 parentsDb )
    {
        Iterator<String> pathIter = paths.iterator();
        while ( pathIter.hasNext() )
        {
            restorePath( pathIter.next(), parentsDb );
        }
    }

    @SneakyThrows
    private void restorePath( String backupPath, BlockDB2 parentsDb )
    {
        if ( backupPath == null )
        {
            return;
        }

        restorePath( FileUtil.getParent( backupPath ), parentsDb );
        CloudBasic cloud = ( CloudBasic ) source;

        // A missing entry at rightAfterJob aborts the whole restore with an IOException.
        BackupFile backupFile = cloud.getBackupFile( rightAfterJob, backupPath );

        if ( backupFile == null )
            throw new IOException( "Cannot get backup file \"" + backupPath + "\" at job \"" + rightAfterJob + "\"" );
        restoreBackupFile( backupFile, parentsDb );
    }

    private void restoreBackupFile( BackupFile backupFile, BlockDB2 parentsInfo ) throws IOException
    {
        // check if the backup file is a checksum pair file
        if ( backupFile.isChecksumPairFile() )
        {
            // ignore checksum pair file
            return;
        }

        // check if the backup file is a link checksum file
        if ( backupFile.isLinkChecksumFile() )
        {
            // ignore link checksum file
            return;
        }

        // check if the backup file is a delta config file
        if ( backupFile.isDeltaConfigFile() )
        {
            // ignore delta config file
            return;
        }

        // Each entry is written with the restore base path and its own full path, and the same two
        // fixed flags.
        writeFile( writer, jobName, backupFile, encrypt, compress, false, true, restoreContext.getBasePath(), backupFile.getFullPath(), backupJobs, rightAfterJob, restoreFilter, checksumEnabled,
            parentsInfo );
    }

    private void restoreFileSet( BlockDB2 parentsInfo ) throws IOException
    {
        Iterator<RestoreSelection> it = restoreContext.getSelectedFiles().iterator();

        while ( it.hasNext() )
        {
            RestoreSelection backupFileInfo = it.next();
            CloudBasic backupBasic = ( CloudBasic ) source;

            BackupFile backupFile = backupBasic.findBackupFile( backupFileInfo.getJobName(), backupFileInfo.getPath(), backupFileInfo.getFileType(), backupFileInfo.getByJobName() );

            if ( backupFile == null )
            {
                throw new IOException( "Cannot get backup file \"" + backupFileInfo.getPath() + "\" in job \"" + backupFileInfo.getJobName() + "\" by job \"" + backupFileInfo.getByJobName() + "\" type: "
                    + backupFileInfo.getFileType().getType() );
            }

            // Both branches write the entry itself; a directory also has its contents listed from
            // its path at rightAfterJob.
            if ( backupFile.isFile() )
            {
                restoreBackupFile( backupFile, parentsInfo );
            }
            else
            {
                restoreBackupFile( backupFile, parentsInfo );
                listBackupFiles( backupFileInfo.getPath(), parentsInfo, "", rightAfterJob );
            }
        }
    }

    /**
     * Collects the parent of each selected path and skips paths without one. Duplicates are kept:
     * selections "/x/a" and "/x/b" give ["/x", "/x"], so "/x" is walked once per child.
     */
    public ArrayList<String> getParentPaths()
    {
        ArrayList<String> paths = new ArrayList<String>( 128 );

        Iterator<RestoreSelection> it = restoreContext.getSelectedFiles().iterator();
        while ( it.hasNext() )
        {
            RestoreSelection backupFileInfo = it.next();
            String parentPath = FileUtil.getParent( backupFileInfo.getPath() );
            if ( parentPath == null )
            {
                continue;
            }

            paths.add( parentPath );
        }

        return paths;
    }

}
