package com.ixdaria.afc.mail;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * A mail part whose content is read from a file. The file is opened on open(), again from its
 * start each time, and closed on release().
 */
public class FileDataSource2 extends AttachmentStream {
    private final File file;

    private InputStream in;

    public FileDataSource2(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return file.getName();
    }

    @Override
    public synchronized void open() {
        release();
        try {
            in = new FileInputStream(file);
        }
        catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public synchronized void release() {
        if(in != null) {
            try {
                in.close();
            }
            catch(IOException e) {
            }
            in = null;
        }
    }

    @Override
    public int read() throws IOException {
        if(in == null) {
            open();
        }
        return in.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if(in == null) {
            open();
        }
        return in.read(b, off, len);
    }

    @Override
    public int available() throws IOException {
        return in == null ? 0 : in.available();
    }

    @Override
    public void close() {
        release();
    }
}
