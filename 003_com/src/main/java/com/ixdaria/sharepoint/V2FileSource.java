/*
 * Supplies chunk data for a restored file by streaming it from the backup store, or from a locally
 * merged file when the source is an IFDv2 delta. The constructor swaps the node for the IFDv2
 * reference file and then either registers a merge wait or updates the chunk store.
 * openChunkStream then blocks on that wait or opens the remote stream. close deletes any merged
 * file that was used.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class V2FileSource extends ChunkDataExtractor {
    private ParticipantNode node;
    /**
     * Set only for IFDv2 delta files; when it is non-null, openChunkStream reads the merged result
     * instead of the backup store.
     */
    private ResultWaiter waiter = null;
    /**
     * Merged file returned by the waiter; close deletes it.
     */
    private File tempFile = null;

    public V2FileSource(RestoreLogger2 logger, CloudBasic cloud, ParticipantNode _node, FileChunkStore chunkStore) {
        super(logger, cloud);
        
        // This local copy shadows the field and may be replaced below; the field receives its
        // final value at the end.
        ParticipantNode node = _node;
        if (node.isIfdV2()) {
            //We need to get the V2 metadata before reading the chunk data
            try {
                // A result of -1 means no reference file exists, which aborts construction.
                long dotIfdV1_FileId = cloud.findIfdV2FileId(node, false);
                if (dotIfdV1_FileId == -1)
                    throw new Exception("Unable to find IFDv2 Reference.");
                BackupFile2 bfThreeChunks = cloud.getBackupFile(node.getBackupSetId(), dotIfdV1_FileId, false, false);
                if (bfThreeChunks == null)
                    throw new Exception("Unable to find BackupFile with V2 file ID.");
                // From here on the reference file, not the original node, provides the paths, IDs
                // and sizes.
                node = new ParticipantNode(bfThreeChunks);
                // the merged result is awaited in openChunkStream
                if (node.isDeltaFile() || node.hasDeltaChain()) {
                    waiter = chunkStore.findChunkMeta(node);
                } else {
                    chunkStore.updateChunk(node, true);
                }
            } catch (Exception e) {
                String msg = "[" + getName() + "] Failed to get V2 source RestoreFile. rf=" + node + ". Reason=" + e;
                // Any failure, checked or unchecked, becomes an unchecked exception that names the
                // node and the cause.
                throw new RuntimeException(msg);
            }
        }
        
        this.node = node;
    }
    
    @Override
    protected String getName() {
        return "V2FileSource";
    }

    @Override
    public String getPath() {
        return node.getClientPath();
    }
    
    @Override
    @SneakyThrows
    protected PositionedStream openChunkStream(Chunk chunk, String cryptoId) {
        // A test switch returns zeros of the file's size without touching the store.
        if (RestoreManagerConstants.TEST_MODE_SKIP_READ)
            return new ZeroInputStream(node.getFileSize());

        InputStream stream = null;

        if (waiter != null) {
            // Blocks until the delta merge finishes. A File result is read locally, and anything
            // else is turned into an error.
            Object result = waiter.awaitResult();
            String error = null;

            if (result instanceof File) {
                // result is saved in a local file
                tempFile = (File) result;
                // Reads the merged file through a 256 KiB buffer; the remote stream below is never
                // opened in this case.
                return new RestoreInputStream2(new BufferedInputStream(new FileInputStream(tempFile), 256 * 1024));
            } else {
                if (result instanceof Throwable) {
                    // error is returned instead of a file
                    Exception exception;
                    if (result instanceof Exception) {
                        exception = (Exception) result;
                    } else {
                        // A Throwable that is not an Exception is wrapped so its stack trace can
                        // be rendered the same way.
                        exception = new Exception(((Throwable) result).getMessage(), (Throwable) result);
                    }
                    error = DebugLog.getStackTraceString(exception, true);
                } else {
                    error = "Unknown result: " + result.toString();
                }
            }

            if (error != null) {
                String msg = "[" + getName() + "] Failed to wait delta merging of V2 RestoreFile. rf=" + node + ". Reason=" + error;
                throw new Exception(msg);
            }
        }
        
        // Remote data is addressed by the node's in-backup job, client path, file ID and job.
        stream = streamSource.getInputStream(node.getInBackupJob(), node.getClientPath(), node.getFileId(), node.getJob());
        // The chunk's own crypto ID is passed as text together with the requested one.
        stream = wrapStream(stream, String.valueOf(chunk.getCryptoId()), cryptoId);

        return new RestoreInputStream2(stream);
    }
    
    @Override
    protected InputStream wrapInputStream(InputStream stream, Chunk chunk, String cryptoId) {
        // Returns the stream unchanged, because openChunkStream applies wrapStream itself.
        return stream;
    }
    
    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            // Runs in finally so the merged file is deleted even when closing the parent fails.
            if (tempFile != null) {
                FileUtil.deleteFile(tempFile);
            }
        }
    }
}
