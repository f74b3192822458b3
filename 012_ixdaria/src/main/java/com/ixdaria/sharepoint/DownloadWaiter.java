/*
 * One-shot latch a reader waits on until the download covers its required size; the download
 * thread ends it by signalDone or by failWith, whose error throwIfError then rethrows to the
 * reader.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

class DownloadWaiter {
    final SegmentHelper owner;

    private boolean done;

    private IOException error;

    DownloadWaiter(SegmentHelper downloadVerifier) {
        this.owner = downloadVerifier;
        this.done = false;
        this.error = null;
    }

    final synchronized boolean isDone() {
        return done;
    }

    final synchronized void signalDone() {
        done = true;
        this.notifyAll();
    }

    final synchronized void failWith(IOException error) {
        done = true;
        this.notifyAll();
        this.error = error;
    }

    final synchronized void throwIfError() throws IOException {
        if (this.error != null) {
            throw this.error;
        }
    }
}
