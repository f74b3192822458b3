/*
 * Turns restore files into download tasks whose output goes to a writer the subclass supplies.
 * createRestoreEntry skips anything that is not a file and gives each file a numbered working
 * file. It then returns a FileRestoreTask whose output stream uses memory or temp-file buffering
 * depending on the original size.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

import java.io.File;
import java.io.OutputStream;

public abstract class RestoreEntryFactory
{
    /**
     * Numbers working files 0.exm, 1.exm and so on; only calls that reach the file branch take a
     * number.
     */
    private long entryCounter = 0L;

    protected RestoreEntryFactory()
    {
        ;
    }

    protected abstract RestoreFileWriter createWriter( RestoreFile restoreFile );

    public DownloadTask createRestoreEntry( RestoreContext restoreOption, RestoreFile restoreFile )
    {
        // skip all folders
        if ( !restoreFile.isFile() )
            return null;

        DownloadFileSet obxDownloadFileSet = RestoreFileUtil.getDownloadFileSet( restoreOption.restoreSet, restoreFile );
        File restoreFolder = new File( restoreOption.restoreSet.getWorkingDir(), String.valueOf( entryCounter++ ) + ".exm" );
        CloudEntry diffDB = CloudEntry.create( restoreFile.getFullPath(), restoreFile.getExMailSubject(), restoreOption.getOwner().getId() );
        String shareSourcePath = null;
        String shareSourceFile = null;
        // The anonymous subclass ignores the fileSize it is given and uses the original size
        // recorded in restoreFile.
        return new FileRestoreTask( restoreOption, obxDownloadFileSet, restoreFolder, diffDB, shareSourcePath, shareSourceFile, restoreFile )
        {
            @Override
            protected OutputStream createOutputStream( Long fileSize )
            {
                return RestoreEntryFactory.this.createOutputStream( restoreFile, restoreFolder );
            }
        };
    }

    private OutputStream createOutputStream( RestoreFile restoreFile, File tempFile )
    {
        long size = restoreFile.getOriginalFileSize();

        // Sizes up to and including MEMORY_BUFFER_LIMIT are buffered in memory, with the size as
        // the buffer limit; larger files use the numbered .exm file as temp storage.
        if ( size <= IRestoreManagerConstants.MEMORY_BUFFER_LIMIT )
        {
            return new SmallFileRestoreStream( this, restoreFile, size, restoreFile );
        }

        return new LargeFileRestoreStream( this, restoreFile, tempFile, restoreFile );
    }
}
