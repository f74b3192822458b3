/*
 * Passes every read straight to input. Close shuts input first and then calls
 * source.onStreamClosed, so the EncryptedRandomAccessFile learns the stream is finished.
 */
package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;

public class DataSourceInputStream extends InputStream {
    EncryptedRandomAccessFile source;
    InputStream input;

    public DataSourceInputStream(EncryptedRandomAccessFile source, InputStream input) {
        this.source = source;
        this.input = input;
    }

    @Override
    public int read() throws IOException {
        return input.read();
    }

    @Override
    public int read(byte[] bytes, int i, int i1) throws IOException {
        return input.read(bytes, i, i1);
    }

    @Override
    public void close() throws IOException {
        input.close();
        source.onStreamClosed();
    }

    @Override
	public long skip(long skipLength) throws IOException {
		int size = 4096;
		byte[] bytes = new byte[size];
		int count;
		long read = 0;
		while (skipLength > 0 && (count = read(bytes, 0, (int) Math.min(skipLength, size))) != -1) {
			read += count;
			skipLength -= count;
		}
		return read;
	}
}
