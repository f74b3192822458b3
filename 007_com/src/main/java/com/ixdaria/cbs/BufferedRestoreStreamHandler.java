/*
 * Memory-backed output stream for restored data. handleInput hands the given input stream to the
 * writer the subclass supplies, together with the restore file given at construction.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.ifdv3.io.MemoryBufferOutputStream;

import java.io.IOException;
import java.io.InputStream;

public abstract class BufferedRestoreStreamHandler
    extends
    MemoryBufferOutputStream
{
    private RestoreFile restoreFile;

    protected BufferedRestoreStreamHandler( RestoreFile restoreFile, long sizeLimit )
    {
        super( sizeLimit );
        this.restoreFile = restoreFile;
    }

    protected abstract RestoreFileWriter getWriter();

    @Override
    protected void handleInput( InputStream in ) throws IOException
    {
        try
        {
            RestoreFileWriter writer = getWriter();

            // A null writer discards the input without reading it.
            if ( writer == null )
                return; // just drop everything

            writer.write( restoreFile, in );
        }
        catch ( Throwable t )
        {
            // IOExceptions pass through unchanged; any other failure, including runtime errors, is
            // wrapped, so callers see only IOException.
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
}
