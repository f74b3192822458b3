/*
 * Byte counts and a file count for one kind of file change, with the compression ratio as a
 * rounded percentage.
 */
package com.ixdaria.aua;

/**
 * Compressed size, original size and number of files of one kind of file change
 */
public class CompressionStats
{
    private long compressedSize;

    private long originalSize;

    private long fileCount;

    public int getCompressionRatio()
    {
        // Example: 250 compressed of 1000 original gives 0.25 * 100 = 25. A zero original size
        // makes the float division NaN or Infinity, which Math.round turns into 0 or
        // Integer.MAX_VALUE.
        return Math.round(((float) compressedSize / (float) originalSize) * 100);
    }

    @Override
    public String toString()
    {
        StringBuilder message = new StringBuilder();
        message.append("Compressed Size = ");
        message.append(compressedSize);
        message.append(", Original Size = ");
        message.append(originalSize);
        message.append(", Number of files = ");
        message.append(fileCount);
        message.append(", Compression Ratio = ");
        message.append(getCompressionRatio());
        message.append("%");
        return message.toString();
    }
}
