/*
 * Supplies the checksum stream for the "none" checksum type, which passes data through and always
 * reports ChunkChecksum.EMPTY.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

class NoChecksumInputStream 
	extends ChecksumInputStream
    {
	NoChecksumInputStream(InputStream underlyingIn)
    {
        super(underlyingIn);
    }
    
    @Override
    protected ChunkChecksum readChecksum()
    {
        return ChunkChecksum.EMPTY;
    }
}
