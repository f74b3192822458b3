package com.ixdaria.obx.core.restore.file.ifdv3.io;

import com.ixdaria.afc.io.CountingInputStream;
import com.ixdaria.afc.io.MultiMemberGZIPInputStream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Restore-side stream that inflates gzip data and counts the compressed bytes it has taken (the restore progress reads that
// count: 008 FileRestoreProgress.trackStream / 007 RestoreProgressUtil.trackStream): written for this build, in no file.
public class CompressedInputStream extends FilterInputStream
{
    private final CountingInputStream compressed;

    public CompressedInputStream(InputStream compressedData) throws IOException
    {
        this(new CountingInputStream(compressedData));
    }

    private CompressedInputStream(CountingInputStream compressed) throws IOException
    {
        super(new MultiMemberGZIPInputStream(compressed));
        this.compressed = compressed;
    }

    /** Compressed bytes read from the source so far. */
    public long getCompressedSize()
    {
        return compressed.getCount();
    }
}
