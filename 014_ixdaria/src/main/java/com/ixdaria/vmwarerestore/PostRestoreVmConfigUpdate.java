/*
 * Uploads a locally prepared VM config file to the host before the parent's resize-and-finalize
 * step. A subclass edits the file in prepareConfig. run then streams the file to the host, closes
 * both streams, deletes the local copy, and calls super.run only if the upload stream closed
 * cleanly. Any failure at any step is logged as an error and not thrown.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VmPath;
import com.ixdaria.afc.vmware.attrib.ConfigAttributes;

import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;

abstract class PostRestoreVmConfigUpdate extends PostRestoreVmAction
{
    private File configFile;

    private ConfigAttributes attribs;

    protected PostRestoreVmConfigUpdate( final File configFile, final String fileName, final VmPath vmPath, final long size, final VMHost host, final ConfigAttributes attribs, BackupSetContext reporter )
    {
        super( fileName, vmPath, size, host, reporter );

        this.configFile = configFile;
        this.attribs = attribs;
    }

    @Override
    public void run()
    {
        try
        {
            prepareConfig( configFile, attribs );

            // The file is copied in 2048-byte chunks until read returns -1.
            byte[] tmp = new byte[ 2048 ];

            RandomAccessFile raf = new RandomAccessFile( configFile, "rw" );
            OutputStream out = null;
            Throwable closeError = null;
            try
            {
                // The host stream is opened with the local file's full length as its size. If
                // opening fails, out stays null and only the local file is closed and deleted.
                out = this.host.openOutputStream( this.vmPath, configFile.length() );

                int cnt = 0;
                while ( ( cnt = raf.read( tmp ) ) != -1 )
                {
                    out.write( tmp, 0, cnt );
                }
            }
            finally
            {
                // Each close is wrapped in its own catch, so a failure in one still lets the other
                // close and the delete run.
                if ( out != null )
                {
                	try
                	{
                		out.close();
                	}
                	catch ( final Throwable t )
                	{
                		this.reporter.logWarning( "Fail to close stream \'" + this.getPath() + "\'. Reason=" + t.getMessage() );
                		// A failed output close is kept and rethrown below, while a failed local
                		// close only produces a warning.
                		closeError = t;
                	}
                }

                try
                {
                	raf.close();
                }
                catch ( final Throwable t )
                {
                	this.reporter.logWarning( "Fail to close temp vm config \'" + this.getPath() + "\'. Reason=" + t.getMessage() );
                }
                
                // The local config copy is deleted in every case that reaches this finally block,
                // including a failed copy.
                FileUtil.delete( configFile );
            }

            // A failed close means the upload is incomplete.
            if ( closeError != null )
            {
                throw closeError;
            }

            // Resize and finalize run only after the config upload has fully closed.
            super.run();
        }
        catch ( final Throwable t )
        {
            this.reporter.logError( "Fail to update vm config \'" + this.getPath() + "\'. Reason=" + t.getMessage() );
        }
    }

    /**
     * This method should update the configFile and attribs if necessary.
     */
    protected abstract void prepareConfig( File configFile, ConfigAttributes attribs ) throws Exception;
}
