/*
 * Positional reader over a local file that counts the bytes read and reports each positive read to
 * an optional listener.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;

public class FileInputSource implements PositionalStream
{
    protected long position = 0;
    private ProgressListener2 listener;
    
    private RandomAccessHandle file = null;

    public FileInputSource(String file, ProgressListener2 listener){
        this.file = new RandomAccessHandle(new File(file), "r");
        this.listener = listener;
    }
    
    @Override
    public int read(byte[] buf, int offset, int len) throws IOException {
        // Only positive counts advance position, so end of file (-1) and empty reads leave it
        // unchanged.
        int n = this.file.read(buf, offset, len);
        if (n > 0) {
            position += n;
            if (listener != null)
                listener.onBytesRead(n);
        }
        return n;
    }

    @Override
    public long skip(long n) {
        // A non-positive n leaves position as it is. The handle is then sought to position, and n
        // is returned as given, without checking how much of the file remains.
        if (n > 0) position += n;
        file.seek(position);
        return n;
    }

    @Override
    public long getPosition() {
        return position;
    }
    
    @Override
    public void close() {
        file.close();
    }
}
