/*
 * Lets mail code read an AttachmentStream through the activation DataSource interface. Each
 * getInputStream call opens the stream and returns that same object, and closeStream releases it.
 */
package com.ixdaria.afc.mail;

import jakarta.activation.DataSource;

import java.io.InputStream;
import java.io.OutputStream;

public class AttachmentDataSource implements DataSource {
    private AttachmentStream stream;

    private String name;

    public AttachmentDataSource(AttachmentStream stream, String name) {
        this.stream = stream;
        this.name = name;
    }

    @Override
    public InputStream getInputStream() {
        stream.open();
        return stream;
    }

    /**
     * Writing is not supported, so every call throws.
     */
    public OutputStream getOutputStream() {
        throw new RuntimeException("Error");
    }

    public String getContentType() {
        return "application/octet-stream";
    }

    public String getName() {
        return name;
    }

    /**
     * Does nothing when no stream was given.
     */
    public void closeStream() {
        if (stream != null) {
            stream.release();
        }
    }

    public AttachmentStream getStream() {
        return stream;
    }

}
