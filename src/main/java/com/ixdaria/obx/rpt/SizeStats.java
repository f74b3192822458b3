/*
 * Three numbers for one kind of file operation: compressed size, original size and file count.
 * ReportRecord writes them as "compressed+original+count" and parses them back in that order.
 */
package com.ixdaria.obx.rpt;

public class SizeStats
{
    private long compressedSize = 0;

    private long originalSize = 0;

    private long fileCount = 0;

    public SizeStats()
    {
        this(0, 0, 0);
    }

    /**
     * There are no setters, so a change means building a new instance, as BackupRecord.setNewFiles
     * does.
     */
    public SizeStats(long compressedSize, long originalSize, long fileCount)
    {
        this.compressedSize = compressedSize;
        this.originalSize = originalSize;
        this.fileCount = fileCount;
    }

    public long getCompressedSize()
    {
        return compressedSize;
    }

    public long getOriginalSize()
    {
        return originalSize;
    }

    public long getFileCount()
    {
        return fileCount;
    }

    @Override
    public String toString()
    {
        return "Compressed Size = " + compressedSize + ", Original Size = " + originalSize + ", Number of files = " + fileCount;
    }
}
