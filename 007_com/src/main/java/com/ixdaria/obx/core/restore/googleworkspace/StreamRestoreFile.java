package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.io.PipeOutputStream;
import com.ixdaria.afc.util.Outcome;
import com.ixdaria.obx.core.restore.file.DownloadFileSetFactory;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestorer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Consumer;

/**
 * A modified {@link DownloadTask} which directs the restored file directly to the given stream consumer
 * through a pipe instead of writing it to a local file.
 * 
 */
public class StreamRestoreFile extends DownloadTask
{
    final Consumer<InputStream> streamConsumer;

    /**
     * Constructs a new StreamRestoreFile instance for restoring a file.
     *
     * @param fileRestoreOp     file restore option for retrieving user restore preferences
     * @param mbff       the file to restore
     * @param tempFileName   name of the temporary file
     * @param consumerStream stream consumer for processing the restored file
     */
    public StreamRestoreFile(FileRestoreOption fileRestoreOp, RestoreFile mbff, String tempFileName, Consumer<InputStream> consumerStream)
    {
        // The temporary file sits in the restore set's temp directory under the given name. The
        // item ID is passed as the last argument.
        super(fileRestoreOp, DownloadFileSetFactory.getDownloadFileSet(fileRestoreOp.restoreSet, mbff), new File(fileRestoreOp.restoreSet.getTempDir(), tempFileName), mbff.getItemID());
        this.streamConsumer = consumerStream;
    }

    /**
     * Completes the restore operation by marking the task as finished.
     */
    @Override
    protected void completeRestore()
    {
        // Only marks the task finished. The data has already gone to the consumer, so there is no
        // local file to complete.
        finish();
    }

    @Override
    public boolean isStreaming()
    {
        return true;
    }

    /**
     * Left empty because output goes to the stream consumer, not to a local file.
     */
    @Override
    protected void skipLocalCopy()
    {
        // No action required
    }

    @Override
    protected void skipPostProcess()
    {
        // No action required
    }

    @Override
    public String getDisplayName()
    {
        return taskName;
    }

    @Override
    public File getTempFile()
    {
        return tempFile;
    }

    /**
     * Returns a pipe stream for writing the restored file data to the stream consumer. The input side
     * of the pipe is passed to the consumer on a separate thread.
     *
     * @return an OutputStream that pipes data to the stream consumer
     */
    @Override
    public OutputStream getOutputStream()
    {
        // Each call starts a new pipe and consumer thread, so call it once per output.
        return startPipeOutput();
    }

    /**
     * @return a restore worker that writes the restored data to the stream consumer
     */
    @Override
    public FileRestorer newRestoreWorker(RestoreFile mbff, File logFtmp, File tmpFolder, String fileIdentifier, boolean bWriteFtmp)
    {
        return new FileRestorer(fileRestoreOption, mbff, this, logFtmp, tmpFolder, fileIdentifier, bWriteFtmp)
        {
            @Override
            public boolean isCompleteOnly()
            {
                // These overrides mark the worker complete-only and make it accept every outcome.
                return true;
            }

            @Override
            public boolean acceptsOutcome(Outcome r)
            {
                return true;
            }

            @Override
            protected OutputStream openOutputStream()
            {
                // The worker writes into a fresh pipe as well.
                return StreamRestoreFile.this.startPipeOutput();
            }
        };
    }

    /**
     * Starts the asynchronous piping of data to a stream consumer.
     * This method creates a pipe between the restore task and a consumer that accepts an InputStream.
     * A failure of the consumer is reported as the read exception of the pipe.
     *
     * @return an OutputStream that writes data to the stream consumer
     */
    final OutputStream startPipeOutput()
    {
        final String displayName = getDisplayName();
        final PipeOutputStream pipe = new PipeOutputStream(true);
        Runnable outputArchive = new Runnable()
        {
            @Override
            public void run()
            {
                InputStream pipedIn = pipe.getPipedInputStream();
                try
                {
                    streamConsumer.accept(pipedIn);
                }
                catch (Throwable t)
                {
                    // A RuntimeException that wraps a cause is unwrapped so the logged reason is
                    // the underlying error. One without a cause, or any other Throwable, is
                    // reported as is.
                    if (t instanceof RuntimeException)
                    {
                        Throwable cause = t.getCause();
                        if (cause != null)
                        {
                            t = cause;
                        }
                    }

                    String errMesg = "Failed to output archive file: " + displayName + ". Reason=" + t;
                    // The writer learns of the failure through the pipe's read exception, not from
                    // this thread.
                    pipe.setReadException(new IOException(errMesg, t));

                }
                finally
                {
                    try
                    {
                        // Always closes the read side, even if the consumer threw or stopped
                        // early. Only an IOException from close is recorded; any other exception
                        // is dropped.
                        pipedIn.close();
                    }
                    catch (Exception e)
                    {
                        if (e instanceof IOException)
                            pipe.setReadException((IOException)e);
                    }
                }
            }
        };

        // Runs in the caller's thread group. As a daemon thread, it does not keep the JVM alive.
        ThreadGroup tg = Thread.currentThread().getThreadGroup();
        Thread t = new Thread(tg, outputArchive, "Archive File Output: " + displayName);
        t.setDaemon(true);
        t.start();
        // Returns at once while the consumer reads on the other thread.
        return pipe;
    }
}
