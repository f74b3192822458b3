package com.ixdaria.afc.mail;

import java.io.InputStream;

/**
 * The content of one mail part, read as a stream. AttachmentDataSource calls open() each time
 * the mail library asks for the content, so open() starts reading again from the beginning;
 * release() frees what the stream holds once the mail is sent.
 */
public abstract class AttachmentStream extends InputStream {
    public abstract void open();

    public abstract void release();
}
