/*
 * Reads a download through a range stream opened at offset 0. When that stream ends before its
 * known length, it reopens the stream once at the position reached and keeps reading. Every read
 * overload goes through the three-argument read, so the resume check covers each of them.
 */
package com.ixdaria.afc.vmware;

import java.io.FilterInputStream;
import java.io.IOException;

// wrapper over RangeInputStream that attempts to resume input stream upon failure
public class ResumableInputStream
    extends FilterInputStream
{
    private AbstractVMHost context = null;
    
    private HttpDownloader downloader;
    
    private DebugLogger logger = null;
    
    protected ResumableInputStream( AbstractVMHost context, HttpDownloader downloader, DebugLogger logger )
        throws IOException
    {
        super( null );
        this.context = context;
        this.downloader = downloader;
        this.logger = logger;
        in = openStreamAt( 0 );
    }
    
    public int read()
        throws IOException
    {
        byte[] b = new byte[1];
        if ( read( b, 0, 1 ) == -1 )
        {
            return -1;
        }
        // Masking maps byte values 0x80 to 0xFF to 128 to 255, so only a real end of stream
        // returns -1.
        return b[0] & 0xFF;
    }
    
    public int read( byte b[] )
        throws IOException
    {
        return read( b, 0, b.length );
    }
    
    public int read( byte b[], int off, int len )
        throws IOException
    {
        int rc = super.read( b, off, len );
        if ( rc < 0 )
        {
            RangeInputStream rinStrm = (RangeInputStream)in;
            // A negative length means the size is unknown, so any end is taken as final. The same
            // holds once the position has reached the length.
            if ( rinStrm.length < 0 || rinStrm.position >= rinStrm.length )
            {
                return rc;
            }
            
            if ( context.isDebugEnabled() )
            {
                context.logDebug( "read", "Try resume input stream " + "\"" + downloader.url + "\"" + " at pos " + rinStrm.position + " / " + rinStrm.length );
            }
            
            // The old stream is closed before reopening so its connection is released. The new
            // stream starts at the old stream's last position.
            in.close();
            in = openStreamAt( rinStrm.position ); // resume download at last position
            
            rc = super.read( b, off, len ); // try to read again
            // Only one resume is tried per call. If the fresh stream also ends at once, the read
            // fails instead of looping.
            if ( rc < 0 )
            {
                throw new VmwareException( "Fail to read all data from " + "\"" + downloader.url + "\"" + " on position " + rinStrm.position + "/" + rinStrm.length );
            }
        }
        return rc;
    }
    
    private RangeInputStream openStreamAt( long position )
        throws IOException
    {
        return RangeInputStream.open( downloader, position, logger );
    }
}
