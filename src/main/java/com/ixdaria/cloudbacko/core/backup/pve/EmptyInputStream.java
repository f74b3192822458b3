/*
 * Stands in as a seekable stream with no content: reads report end of stream, size and position
 * are zero, and seek and close do nothing.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.io.SeekableInput;

import java.io.InputStream;

class EmptyInputStream extends InputStream implements SeekableInput {
    public void close() {
    }
    
    /**
     * Delegates to the bulk read, which always returns -1, so this also returns -1.
     */
    public int read() {
        byte buf[] = new byte[1];
        if (read(buf, 0, 1) == -1) {
            return -1;
        }
        return buf[0] & 0xff;
    }
    
    public int read(byte[] b, int offset, int length) {
        return -1;
    }
    
    public long getFileSize() {
        return 0L;
    }
    
    public void seek(long offset) {
    }
    
    public long getFilePointer() {
        return 0L;
    }
}
