package com.ixdaria.afc.mail;

import java.io.UnsupportedEncodingException;

/**
 * A mail part whose content is a text, sent in the given character set.
 */
public class TextDataSource extends AttachmentStream {
    private final String name;

    private byte[] data;

    private int pos;

    public TextDataSource(String text, String name, String charset) {
        this.name = name;
        try {
            data = (text == null ? "" : text).getBytes(charset == null ? "UTF-8" : charset);
        }
        catch(UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public void open() {
        pos = 0;
    }

    @Override
    public void release() {
        data = new byte[0];
        pos = 0;
    }

    @Override
    public int read() {
        return pos < data.length ? data[pos++] & 0xff : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if(len == 0) {
            return 0;
        }
        if(pos >= data.length) {
            return -1;
        }
        int n = Math.min(len, data.length - pos);
        System.arraycopy(data, pos, b, off, n);
        pos += n;
        return n;
    }

    @Override
    public int available() {
        return data.length - pos;
    }
}
