/*
 * Size and file count totals with a derived compression ratio.
 */
package com.ixdaria.sharepoint;

public class CompressionStats
{
    private long compressedSize;
    private long originalSize;
    private long fileCount;

    public int getCompressionRatio()
    {
        // Percent of compressed over original, rounded: 250 of 1000 gives 25; an original size of
        // 0 gives Integer.MAX_VALUE, or 0 when both are 0.
        return Math.round((float) compressedSize / originalSize * 100);
    }

    public String toString()
    {
        return "Compressed Size = " + compressedSize + ", Original Size = " + originalSize + ", Number of files = " + fileCount + ", Compression Ratio = " + getCompressionRatio() + "%";
    }
}
