/*
 * Serves one part's bytes from memory for an upload attempt. While the shared random-error debug
 * flag is on, every so many bulk reads fail with a ProcessingException that wraps a connect
 * timeout, so upload retries can be exercised.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;

import jakarta.ws.rs.ProcessingException;

import org.apache.http.conn.ConnectTimeoutException;

class FaultInjectingStream extends ByteArrayInputStream {

    private int debugErrorInterval = 1000;

    private int readCount = 0;    // Track number of read calls

    final MultipartUploadTask2 owner;

    FaultInjectingStream(MultipartUploadTask2 task, byte[] buf, int offset, int length) {
        super(buf, offset, length);
        this.owner = task;
    }

    @Override
    public int read(byte[] buf, int offset, int length) {
        // The counter resets after each injected fault and the interval doubles. The first fault
        // comes on the 1000th bulk read, the next 2000 reads later, then 4000, and so on for the
        // life of this stream.
        if (ResumableUploadTask.randomErrorDebugEnabled && ++readCount % debugErrorInterval == 0) {
            // Double the debugErrorInterval next time
            debugErrorInterval *= 2;
            readCount = 0;
            throw new ProcessingException("[Debug] RandomError", new ConnectTimeoutException());
        }
        return super.read(buf, offset, length);
    }
}
