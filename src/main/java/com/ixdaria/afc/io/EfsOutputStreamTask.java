/*
 * Runs on the writer thread started by EfsOutputStream.open. It feeds everything written to the
 * stream's pipe into the native encrypted file, then releases the handle.
 */
package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;

final class EfsOutputStreamTask implements Runnable {
    final EfsOutputStream owner;

    EfsOutputStreamTask(EfsOutputStream owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        long h = this.owner.handle;
        PipeBuffer pipe = this.owner.pipe;
        InputStream pipeStream = this.owner.pipeStream;

        try {
            if (false) throw new IOException(); // the native call throws it undeclared (as in 008's EfsOutputStream)
            EfsOutputStream.windowsUtil.writeEncryptFile(h, pipeStream);
        } catch (UnsatisfiedLinkError e) {
            // Errors are stored on the pipe with setWriteException instead of leaving run.
            pipe.setWriteException(new IOException("[EFSOutputStream.getInstance] UnsatisfiedLinkError", e));
        } catch (IOException e) {
            pipe.setWriteException(e);
        } finally {
            try {
                pipeStream.close();
            } catch (IOException e) {
                pipe.setWriteException(e);
            }

            // finished is set only after the pipe input and the handle are closed, so
            // EfsOutputStream.close, which loops until finished, returns after the file is
            // released.
            EfsOutputStream.windowsUtil.closeEncryptFile(h);
            this.owner.finished = true;
        }
    }
}
