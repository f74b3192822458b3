/*
 * Supplies the checksum stream for the XXH3 types, reading the digest from the Xxh3 stream that
 * wraps the input.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.Xxh3DigestInputStream;

import java.io.InputStream;

class XxhChecksumInputStream 
	extends ChecksumInputStream
    {
	final ChecksumType chksumType;
    final Xxh3DigestInputStream xxhChksum;
    
    XxhChecksumInputStream(InputStream chksumIn, ChecksumType chksumType, Xxh3DigestInputStream xxhChksum)
    {
        super(chksumIn);
        this.chksumType = chksumType;
        this.xxhChksum = xxhChksum;
    }
    
    @Override
    protected ChunkChecksum readChecksum()
    {
        // The array is sized from the checksum type, so the 64-bit and 128-bit variants produce
        // digests of different lengths.
        byte[] b = new byte[this.chksumType.getDigestLength()];
        this.xxhChksum.getDigest(b, 0);
        return new ChunkChecksum(b, this.chksumType);
    }
}
