/*
 * Wraps a download stream for restore and counts the bytes consumed, so callers can query the
 * position. One constructor enforces a minimum transfer rate and buffers the data. The other
 * routes the data through a CachingInputStream, which commit waits on. open returns a
 * CacheReleasingStream when the TempFileStore accepts the key.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferedStreams;
import com.ixdaria.afc.io.MinRateInputStream;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class RestoreInputStream2 extends FilterInputStream implements PositionedStream {
    protected long bytesRead = 0;

    public RestoreInputStream2(InputStream in) {
        super(in);

        int rate = 256; // 256 KB/s by default

        // A positive integer in DOWNLOAD_MIN_RATE overrides the 256 KB/s default; zero, negative
        // or unparsable values keep the default.
        if (RestoreManagerConstants.DOWNLOAD_MIN_RATE != null) {
            try {
                int n = Integer.parseInt(RestoreManagerConstants.DOWNLOAD_MIN_RATE);
                if (n > 0)
                    rate = n;
            } catch (NumberFormatException e) {
            }
        }

        int byteRate = rate * 1024;

        long alarmInterval = 1000; // alarm interval (ms)
        int blockSize = RangeType.RANGE_1MB_4MB.getSize();

        // The last MinRateInputStream argument is the segment size less one block, divided by the
        // byte rate, with a floor of 1. For example, a 10,485,760-byte difference at 262,144
        // bytes/s gives 40.
        int maxSize = (RestoreManagerConstants.SEGMENT_SIZE - blockSize) / byteRate;
        if (maxSize < 1)
            maxSize = 1;
        this.in = new MinRateInputStream(this.in, alarmInterval, byteRate, maxSize);
        // Buffering wraps the rate-checked stream and reads in blocks of the chosen range size.
        this.in = BufferedStreams.create(this.in, blockSize, false);
    }

    public RestoreInputStream2(InputStream in, String name, long size, File tempDir, TempFileStore policy) throws FileNotFoundException {
        super(in);
        // Replaces the stream given to super, so no rate check applies to this variant.
        this.in = new CachingInputStream(in, name, size, tempDir, policy);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // read() and read(byte[]) both funnel into this method, so each byte is counted once;
        // results of -1 and 0 leave the count unchanged.
        int result = super.read(b, off, len);
        if (result > 0)
            bytesRead += result;
        return result;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read() throws IOException {
        byte[] b = new byte[1];
        if (read(b, 0, 1) == -1)
            return -1;
        return b[0] & 0xFF;
    }

    @Override
    @SneakyThrows
    public long skip(long n) {
        // Skips on the wrapped stream directly and counts only what was actually skipped, which
        // may be less than n at the end of the data.
        long skipped = IOUtils.skip(in, n);
        if (skipped > 0)
            bytesRead += skipped;

        return skipped;
    }

    @Override
    public long getPosition() {
        return bytesRead;
    }

    public boolean commit() {
        if (in instanceof CachingInputStream) {
            CachingInputStream stream = (CachingInputStream) in;
            // Blocks until the caching stream has its data. The rate-checked variant has nothing
            // to wait for and returns false.
            stream.waitForData();
            return true;
        }

        return false;
    }

    public static PositionedStream open(String key, File tempDir, TempFileStore policy) throws IOException {
        // Returns null when no cached copy is available for the key, so callers must check the
        // result.
        if (policy != null && policy.setTempFile(key, tempDir))
            return new CacheReleasingStream(tempDir.getAbsolutePath(), (ProgressListener2) null, policy, key);
        return null;
    }
}
