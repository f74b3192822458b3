/*
 * Holds one part's index, content text, checksum algorithm and length, with the PartListBuilder
 * that created it; only this package can construct one.
 */
package com.ixdaria.sharepoint;

public class PartEntry2
{
    public int index;
    public String content;
    public ChecksumAlgorithm contentType;
    public long length;
    
    final PartListBuilder owner;
    
    PartEntry2(PartListBuilder owner, int index, String content, ChecksumAlgorithm contentType, long length)
    {
        this.owner = owner;
        this.index = index;
        this.content = content;
        this.contentType = contentType;
        this.length = length;
    }
}
