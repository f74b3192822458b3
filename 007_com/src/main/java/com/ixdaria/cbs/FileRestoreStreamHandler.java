/*
 * Temp-file-backed output stream for restored data. handleInput hands the given input stream and
 * the stored restore file to the writer the subclass returns, and every failure becomes an
 * IOException.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.ifdv3.io.TempFileOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class FileRestoreStreamHandler
    extends
    TempFileOutputStream
{
    private RestoreFile restoreFile;

    protected FileRestoreStreamHandler( RestoreFile restoreFile, File tempFile )
    {
        super( tempFile );
        this.restoreFile = restoreFile;
    }

    @Override
    protected void handleInput( InputStream in ) throws IOException
    {
        try
        {
            RestoreFileWriter writer = getWriter();

            // A null writer means the input is dropped unread.
            if ( writer == null )
                return; // just drop everything

            writer.write( restoreFile, in );
        }
        catch ( Throwable t )
        {
            // IOExceptions are rethrown as they are; anything else, including errors, is wrapped
            // in one.
            if ( t instanceof IOException )
            {
                throw ( IOException ) t;
            }
            else
            {
                throw new IOException( t );
            }
        }
    }

    protected abstract RestoreFileWriter getWriter();
}
