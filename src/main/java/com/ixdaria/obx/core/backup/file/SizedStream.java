/*
 * Pairs an input stream with a length supplied by the caller; neither is checked against the other
 * or read here.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.InputStream;

public class SizedStream {
    private InputStream stream;
    private long length;

    public SizedStream(InputStream in, long length) {
        this.stream = in;
        this.length = length;
    }

    public InputStream getStream() {
        return this.stream;
    }

    public long getLength() {
        return this.length;
    }
}
