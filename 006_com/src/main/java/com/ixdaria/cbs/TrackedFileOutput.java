/*
 * Output stream for a file that reports to its FileCache. Without a mirror, it makes sure the file
 * exists and writes through a 32 KB flush-on-close buffer. When caching and keepTime are both on,
 * it also passes a copy of each written slice to the cache through writeThroughStream. close()
 * closes the file, reads its modification time and logs a close operation with the cache.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class TrackedFileOutput extends OutputStream implements LfsDebugFlags
{
    private OutputStream out = null;
    private OutputStream mirror = null;
    private boolean closed = false;
    private FileCache owner;
    private String path;
    private boolean keepTime = true;

    TrackedFileOutput( FileCache store, String source, boolean append, OutputStream mirror, boolean keepTime ) throws FileNotFoundException
    {
    	if(lfsDebugEnabled) {
    		LoggedFileSystem.debugLog(DateUtil.getTimestamp() + Thread.currentThread().getName() + " Opening file " + source);
    	}
    	
        this.owner = store;
        this.path = source;
        this.mirror = mirror;
        // out is opened only when there is no mirror; with a mirror, out stays null and write()
        // passes nothing on.
        if( mirror == null )
        {
            // Sanity check, makes sure file exist before writing to it.
            File outFile = new File(source);
            if( !outFile.exists() )
            {
                // Write an empty file.
                PlatformFileUtil.createFile(outFile);
            }
            this.out = new FlushOnCloseOutputStream(new FileOutputStream( source, append ), 32768);
        }
        this.keepTime = keepTime;
    }

    public void write( int b ) throws IOException
    {
        // Single bytes go through the array path, so the cache sees every write.
        byte buffer[] = new byte[ 1 ];
        buffer[ 0 ] = ( byte ) b;
        write( buffer, 0, buffer.length );
    }

    public void write( byte b[] ) throws IOException
    {
        write( b, 0, b.length );
    }

    public void write( byte b[], int offset, int length ) throws IOException
    {
        // Write or append to the local file.
        if( this.out != null )
        {
            this.out.write( b, offset, length );
            if( this.owner.isCacheEnabled() && keepTime )
            {
                // Write through to the cache.
                byte newBuffer[] = new byte[ length ];
                // The cache gets its own copy of exactly length bytes, separate from the caller's
                // array.
                System.arraycopy( b, offset, newBuffer, 0, length );

                this.owner.writeThroughStream( this.mirror, this.path, newBuffer, 0, length );
            }
        }
    }

    public void flush() throws IOException
    {
        if( this.out != null )
        {
            this.out.flush();
        }
        
        if( this.mirror != null )
        {
            this.mirror.flush();
        }
    }

    public synchronized void close() throws IOException
    {
    	if(lfsDebugEnabled) {
    		LoggedFileSystem.debugLog(DateUtil.getTimestamp() + Thread.currentThread().getName() + " Closing file " + this.path);
    	}
    	
        // Repeat closes do nothing, and the method is synchronized so two threads cannot both log
        // the close.
        if( this.closed )
        {
            return;
        }
        
        // Defaults to the current time; after closing, it is replaced by the file's own
        // modification time when caching and keepTime are on.
        long timestamp = System.currentTimeMillis();
	    try
        {
            if( this.out != null )
            {
                this.out.close();
            }
            if( this.owner.isCacheEnabled() && keepTime )
            {
            	File file = new File(path);
                timestamp = file.lastModified();

                if(lfsDebugEnabled)
                {
                	System.out.println("Setting last modified time of file " + this.path + " to " + new Date(timestamp));
                }
            }
        }
        finally
        {
        	// Logged in finally, so operation 0 is recorded even if closing the file fails; closed
        	// is set only after that.
        	this.owner.logOperationWithTag( this.path, timestamp, (byte) 0, 0, this.mirror, this.keepTime, "closing file: " + this.path );
            this.closed = true;
        }
    }
}
