/*
 * Runs on the reader thread started by EfsInputStream.open, copying the native encrypted file into
 * the pipe that the stream reads from.
 */
package com.ixdaria.afc.io;

import java.io.IOException;

final class EfsInputStreamTask implements Runnable {

    final EfsInputStream stream;

    EfsInputStreamTask(EfsInputStream stream) {
        this.stream = stream;
    }

    @Override
    public void run() {
        long handle = this.stream.handle;
        FastPipeOutputStream pipe = this.stream.pipe;

        try {
            try {
                if (false) throw new IOException(); // the native call throws it undeclared (as in EfsOutputStreamTask)
                EfsInputStream.windowsUtil.readEncryptFile(handle, pipe);
            } finally {
                // The native handle is closed whether the read succeeds or fails, and before the
                // pipe is closed.
                EfsInputStream.windowsUtil.closeEncryptFile(handle);
            }
        } catch (UnsatisfiedLinkError e) {
            // Failures are stored on the pipe with setWriteException rather than thrown from run;
            // the final close then ends the pipe for the reader.
            pipe.setWriteException(new IOException("[EFSInputStream.getInstance] UnsatisfiedLinkError", e));
        } catch (IOException e) {
            pipe.setWriteException(e);
        } finally {
            try {
                pipe.close();
            } catch (IOException e) {
                pipe.setWriteException(e);
            }
        }
    }
}
