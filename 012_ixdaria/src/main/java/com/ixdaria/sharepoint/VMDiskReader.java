/*
 * Serves block reads for HyperVRedirectRunner by passing each request, uncached, to a
 * DeltaFileMerger.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.DeltaFileMerger;

import java.io.IOException;

public class VMDiskReader
{
    private DeltaFileMerger reader;

    public int readBlock( long offset, int length, byte[] buf ) throws IOException
    {
        return reader.readDataUncached( offset, length, buf, 0, null );
    }
} // end  of VMDiskReader class
