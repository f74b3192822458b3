package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.entity.AbstractHttpEntity;

import com.ixdaria.afc.io.CachedInputStream;

/**
 * A {@link org.apache.http.HttpEntity} backed by a single {@link CachedInputStream}.
 * <p/>
 * The stream is reset before each write, so the entity is repeatable.
 */
public class CachedStreamEntity extends AbstractHttpEntity
{
    private final CachedInputStream stream;

    /**
     * Creates a new entity over the given stream.
     *
     * @param stream the stream containing the data to include in the message body. May not be null.
     */
    public CachedStreamEntity(CachedInputStream stream)
    {
        if (stream == null)
            throw new IllegalArgumentException("[SequenceCachedInputStreamEntity.<init>] cis cannot be NULL");

        this.stream = stream;
    }

    public boolean isRepeatable()
    {
        return true;
    }

    public long getContentLength()
    {
        // Taken from the cached stream, so the length is known before the body is written.
        return stream.getCachedLength();
    }

    public InputStream getContent()
    {
        // Content is available only through writeTo; a caller asking for a stream gets this
        // exception.
        throw new UnsupportedOperationException("[SequenceCachedInputStreamEntity.getContent] Unsupported");
    }

    /**
     * Resets the stream and writes its contents to a {@link java.io.OutputStream}.
     *
     * @param outstream the output stream to write entity content to
     */
    public void writeTo(OutputStream outstream) throws IOException
    {
        // Reset first, so every write, including a retried request, sends the whole body from the
        // start. This is what lets isRepeatable return true.
        stream.reset();

        IOUtils.copy(stream, outstream);
    }

    public boolean isStreaming()
    {
        // Reports false because writeTo can replay the data from the start.
        return false;
    }
}
