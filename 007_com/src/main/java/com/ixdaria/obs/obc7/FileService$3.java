/*
 * Streams an input stream into an HTTP response body. The output may first be wrapped in a
 * CompressedOutputStream, then in a ThrottledOutputStream when the owning FileService supplies a
 * download throttle setting. The source is copied through a pooled 64 KiB buffer. I/O failures
 * whose cause chain holds a missing file or an interrupted listing become 404 or 409 responses;
 * any other I/O error is rethrown unchanged.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ListingInterruptedException;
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

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class FileService$3 implements StreamingOutput {

    final boolean compress;
    final InputStream source;
    final FileService service;

    FileService$3(FileService fileService, boolean isCompress, InputStream inputStream) {
        service = fileService;
        compress = isCompress;
        source = inputStream;
    }

    public void write(OutputStream os) throws IOException

    {
        // Compression wraps the raw response stream first, so the throttle added below sits
        // outside it and is handed the bytes before they are compressed.
        if (compress) {
            os = new CompressedOutputStream(os, true);
        }

        // A null setting means no throttling, and the stream is left as it is.
        ThrottleSetting ioContext = service.getFileIoContext(StandardImpl$Operation.DOWNLOAD);

        if (ioContext != null) {
            if (DebugFlags.throttledBandwidthDebug) {
                ServerConfig.getSystemLogger().logInfo("[Debug:ThrottledBandwidth] " + (ioContext.isEnabled((byte) 1) ? "Enabled" : "Disabled") + " download throttling", service.username, service.sessionKey, SystemLog.Type.FileServiceInfo);
            }
            os = new ThrottledOutputStream(os, ioContext);
        }
        // The pooled buffer is returned in the outer finally on every path, including the error
        // paths that throw WebApplicationException.
        byte[] buffer = BufferPool.SINGLETON.allocByteArray(65536);
        try {
            InputStream in = source;
            try {
                int i;
                // A short read of i bytes is written as is; for example, a 100000-byte source read
                // in full blocks gives writes of 65536 and 34464 bytes.
                while ((i = in.read(buffer, 0, buffer.length)) != -1) {
                    os.write(buffer, 0, i);
                }
            } finally {
                // The source is closed even when a write to the response fails.
                in.close();
            }
            os.flush();
            // Only the compressed path closes the stream, which ends the compressed data; an
            // uncompressed response stream is only flushed.
            if (compress) {
                os.close();
            }
        } catch (IOException e) {
            if (CloudStorage.hasCause(e, FileNotFoundException.class)) {
                throw new WebApplicationException(e, Response.Status.NOT_FOUND);
            } else if (CloudStorage.hasCause(e, ListingInterruptedException.class)) {
                throw new WebApplicationException(e, Response.Status.CONFLICT);
            } else {
                throw e;
            }
        } finally {
            BufferPool.SINGLETON.recycle(buffer);
        }
    }
}
