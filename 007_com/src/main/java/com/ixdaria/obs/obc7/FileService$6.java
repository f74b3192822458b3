/*
 * Streams data assembled from a list of segments into a response body, optionally compressed and
 * throttled in the same order as FileService$3. When DebugFlags.getBakSegmentsUseStream is set, an
 * ObsSegmentInputStream reads the segments. Otherwise the loop walks the SegmentInfo entries
 * itself with a RandomAccessFile, seeking to each stored segment's offset and emitting zero-filled
 * blocks for delta segments. Errors are mapped to 404 or 409, or rethrown as IOException. The
 * response stream is closed in a finally on every outcome.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.obs.ObsSegmentInputStream;
import com.ixdaria.afc.cloud.obs.rws.StandardImpl$Operation;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CompressedOutputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;

class FileService$6 implements StreamingOutput {
    final boolean compress;
    final File file;
    /**
     * A raw List; the manual path casts each element to SegmentInfo, and the stream path hands its
     * iterator to ObsSegmentInputStream.
     */
    final List chunks;
    final FileService service;

    FileService$6(FileService fileService, boolean isCompress, File dataFile, List segments) {
        service = fileService;
        compress = isCompress;
        file = dataFile;
        chunks = segments;
    }

    public void write(OutputStream os) throws IOException

    {
        try {
            if (compress) {
                os = new CompressedOutputStream(os, true);
            }
            ThrottleSetting ioContext = service.getFileIoContext(StandardImpl$Operation.DOWNLOAD);
            if (ioContext != null) {
                if (DebugFlags.throttledBandwidthDebug) {
                    ServerConfig.getSystemLogger().logInfo("[Debug:ThrottledBandwidth] " + (ioContext.isEnabled((byte) 1) ? "Enabled" : "Disabled") + " download throttling", service.username, service.sessionKey, SystemLog.Type.FileServiceInfo);
                }
                os = new ThrottledOutputStream(os, ioContext);
            }
            byte[] buffer = BufferPool.SINGLETON.allocByteArray(65536);
            try {
                if (DebugFlags.getBakSegmentsUseStream) {
                    InputStream in = new ObsSegmentInputStream(file.getAbsolutePath(), chunks.iterator());
                    try {
                        int i;
                        while ((i = in.read(buffer, 0, buffer.length)) != -1) {
                            os.write(buffer, 0, i);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    // position mirrors the file pointer of raf, so a seek happens only when a
                    // segment does not start where the last one ended. Segments (0,100) then
                    // (100,50) need no seek; a following (300,20) seeks to 300.
                    long position = 0L;
                    RandomAccessFile raf = new RandomAccessFile(file, "r");

                    try {
                        for (SegmentInfo segment : (List<SegmentInfo>) chunks) {
                            // delta segments are written as zero-filled blocks
                            if (segment.isDeltaType()) {
                                // The whole buffer is zeroed once per delta segment and reused for
                                // every block of it; delta segments never touch raf or position.
                                Arrays.fill(buffer, 0, buffer.length, (byte) 0);
                            } else if (segment.getOffset() != position) {
                                position = segment.getOffset();
                                raf.seek(position);
                            }
                            int remaining = segment.getLength();
                            while (remaining > 0) {
                                // Each block is capped at the buffer size, so a 150000-byte
                                // segment is sent as 65536, 65536 and 18928 bytes.
                                int size = Math.min(remaining, buffer.length);
                                if (segment.isDeltaType()) {
                                    os.write(buffer, 0, size);
                                    remaining -= size;
                                } else {
                                    int read = raf.read(buffer, 0, size);
                                    // End of file before the segment's length is covered is
                                    // reported with the file path, offset and length.
                                    if (read < 0) {
                                        throw new IOException("File \"" + file.getAbsolutePath() + "\" ends unexpectedly when read chunk with offset=" + segment.getOffset() + " and length=" + segment.getLength());
                                    }
                                    // A zero-byte read makes no progress, and the loop simply
                                    // tries again.
                                    if (read > 0) {
                                        os.write(buffer, 0, read);
                                        remaining -= read;
                                        position += read;
                                    }
                                }
                            }
                            if (!segment.isDeltaType()) {
                                // After a stored segment, position is set to its end so the next
                                // segment's offset can be compared against it.
                                position = segment.getOffset() + segment.getLength();
                            }
                        }
                    } finally {
                        raf.close();
                    }
                }
                os.flush();
            } catch (Throwable t) {
                t.printStackTrace();
                if (CloudStorage.hasCause(t, FileNotFoundException.class)) {
                    throw new WebApplicationException(t, Response.Status.NOT_FOUND);
                }
                if (CloudStorage.hasCause(t, ListingInterruptedException.class)) {
                    throw new WebApplicationException(t, Response.Status.CONFLICT);
                }
                throw (t instanceof IOException ? (IOException) t : new IOException(t));
            } finally {
                BufferPool.SINGLETON.recycle(buffer);
            }
        } finally {
            // The stream is closed even on failure; in the compressed case this also finishes the
            // compressed data.
            os.close();
        }
    }
}
