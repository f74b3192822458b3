// Joined for this build: 008 afc.vmware.StreamHandle (its only form); the connector it is made by is HttpRangeConnector (008's HttpDownloader, joined under that name).
package com.ixdaria.afc.vmware;

import java.io.InputStream;

/**
 * Holds an open download stream with its absolute position and length, where -1 means the length
 * is unknown.
 */
class StreamHandle
{
    /** stream */
    InputStream stream = null;
    
    /** Current read position */
    long position = 0;
    
    /** Length allow to read */
    long length = -1;
    
    StreamHandle( HttpRangeConnector downloader )
    {
    }
}
