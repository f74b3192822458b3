/*
 * Holds compressed and original sizes with a file count, and reports the compressed size as a
 * rounded percentage of the original size.
 */
package com.ixdaria.cbs;

public class CompressionStats
{
    private long compressedSize;

    private long originalSize;

    private long fileCount;

    /**
     * Example: 250 of 1000 gives 25.
     */
    public int getCompressionRatio()
    {
        return Math.round(((float)compressedSize / (float)originalSize) * 100F);
    }

    @Override
    public String toString()
    {
        return "Compressed Size = " + compressedSize + ", Original Size = " + originalSize + ", Number of files = " + fileCount + ", Compression Ratio = " + getCompressionRatio() + "%";
    }
}
