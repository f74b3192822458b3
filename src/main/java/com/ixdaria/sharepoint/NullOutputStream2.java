package com.ixdaria.sharepoint;

import java.io.OutputStream;

// Output sink that discards every byte written to it.
class NullOutputStream2 extends OutputStream {
    /**
     * close() does nothing and writes never fail, so the stream stays usable.
     */
    @Override
    public void close() {
    }

    @Override
    public void write(int b) {
    }

    @Override
    public void write(byte[] b, int off, int len) {
    }
}
