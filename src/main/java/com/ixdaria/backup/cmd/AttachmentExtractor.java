/*
 * Pulls one named attachment out of a raw MIME message at construction time. The header block is
 * parsed first so the stream is left at the body, and the rest is read into memory before the
 * stream is closed. The body is then parsed as multipart, and the parts are scanned for the first
 * whose attachment name equals the filename; that part's data stream is kept for getStream.
 */
package com.ixdaria.backup.cmd;

import jakarta.activation.DataHandler;
import jakarta.activation.DataSource;
import jakarta.mail.BodyPart;
import jakarta.mail.internet.InternetHeaders;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.internet.MimePart;

import java.io.FileNotFoundException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.eclipse.angus.mail.util.ASCIIUtility;

import com.ixdaria.afc.cloud.google.workspace.gmail.GmailUtil;

public class AttachmentExtractor {
    private final InputStream stream;

    public AttachmentExtractor(InputStream mimeStream, String filename) {
        this.stream = extractAttachment(mimeStream, filename);
    }

    public InputStream getStream() {
        return stream;
    }

    @SneakyThrows
    private InputStream extractAttachment(InputStream mimeStream, String filename) {
        InternetHeaders headers = new InternetHeaders(mimeStream);
        byte[] content;
        try (InputStream is = mimeStream) {
            content = ASCIIUtility.getBytes(is);
        }
        MimeBodyPart part = new MimeBodyPart(headers, content);
        DataSource ds = part.getDataHandler().getDataSource();
        MimeMultipart multipart = new MimeMultipart(ds);
        int count = multipart.getCount();
        for (int i = 0; i < count; ++i) {
            BodyPart bodyPart = multipart.getBodyPart(i);
            String name = GmailUtil.getAttachmentName((MimePart)bodyPart);
            if (filename.equals(name)) {
                DataHandler h = bodyPart.getDataHandler();
                DataSource dataSource = h.getDataSource();
                return dataSource.getInputStream();
            }
        }
        // No part matched; @SneakyThrows lets this checked exception escape the constructor
        // without being declared.
        throw new FileNotFoundException("Attachment with filename " + filename + " not found.");
    }
}
