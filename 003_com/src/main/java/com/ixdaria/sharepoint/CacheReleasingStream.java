/*
 * Local file stream that, on close, asks the TempFileStore to clean up the temp file for its key,
 * even when closing the file itself fails.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

class CacheReleasingStream extends LocalFileStream {
    final TempFileStore policy;
    final String key;
    
    CacheReleasingStream(String path, ProgressListener2 listener, TempFileStore policy, String key) throws IOException {
        super(path, listener);

        this.policy = policy;
        this.key = key;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            policy.cleanupTempFile(key);
        }
    }
}
