package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.io.IoConstants;

import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.InputStream;

/**
 * Operations on a remote destination. A StreamingOutput produces its content only when its write
 * method is called, so the list and delete work happens then.
 */
public abstract interface RemoteFileSystem
{
    /**
     * Matches the stream buffer size (IoConstants.BUFFER_SIZE) so that buffers line up.
     */
    public static final int bufferSize = IoConstants.BUFFER_SIZE;

    /**
     * Returns the adjusted form of the given path.
     * @param path - the path to be adjusted.
     * @return The adjusted path.
     */
    public abstract String getAdjustedPath(String path);

    public abstract boolean mkdir(String remotePath) throws IOException;

    /**
     * Lists the objects under the given remote path as a stream.
     * @param remotePath
     * @return StreamingOutput
     */
    public abstract StreamingOutput list(String remotePath) throws IOException;

    /**
     * Deletes the given remote path; the stream carries the errors that occurred.
     * @param remotePath relative path to be deleted from remote destination.
     * @return StreamingOutput
     */
    public abstract StreamingOutput delete(String remotePath) throws IOException;

    /**
     * Deletes the given remote directory and everything under it; the stream carries the errors that occurred.
     * @param remotePath relative path to be deleted from remote destination.
     * @return StreamingOutput
     */
    public abstract StreamingOutput deleteTree(String remotePath) throws IOException;

    public abstract boolean rename(String fromPath, String toPath) throws IOException;

    /**
     * lastModified is the time applied to the written file. continueIfError tells the
     * implementation whether to go on after a failure.
     */
    public abstract void write(String remotePath, long lastModified, InputStream inputStream, boolean append, boolean continueIfError) throws IOException;

    public abstract FileAttribute getAttribute(String remotePath) throws IOException;

    /**
     * timeMs is in milliseconds, matching the name.
     */
    public abstract void setLastModified(String remotePath, long timeMs) throws IOException;

    /**
     * The replication log hooks are meant to wrap a run: start first, then the mode, then end.
     */
    public abstract void logReplicationStart() throws IOException;

    public abstract void logReplicationEnd() throws IOException;

    public abstract void logReplicationMode(String mode) throws IOException;

    /**
     * Validates the given remote file against the given size and last modified time.
     * @param remotePath
     * @param fileSize
     * @param lastModified
     * @return true if the validation succeeds
     */
    public abstract boolean validate(String remotePath, long fileSize, long lastModified);
}
