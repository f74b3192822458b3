/*
 * Passes a MIME stream through unchanged while collecting the decoded file names of its parts into
 * a JSON array. Each read scans an 8 KB buffer, first for the boundary parameter and then, once
 * readBoundary has captured its value, for each --boundary delimiter. After a delimiter, the
 * headers from the next 'C' byte up to the blank line are parsed with InternetHeaders and
 * MimeBodyPart to get the file name. Only bytes already scanned are copied to the caller, so a
 * read may return fewer bytes than asked. getFileNames returns the names found so far.
 */
package com.ixdaria.cloud;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.mail.MessagingException;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeUtility;

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;
import org.json.JSONArray;

public class BoundaryAttachmentNameReader extends FilterInputStream {
    // boundary parameter of a multipart Content-Type header
    private final static byte[] BOUNDARY_PREFIX = "boundary=\"".getBytes(StandardCharsets.UTF_8);
    private final JSONArray fileNames; // field to store attachment names
    private final byte QUOTE = '"';
    private final byte[] buffer;
    private boolean boundaryFound = false;
    private byte[] boundary = null;
    /**
     * bufStart to bufEnd is the part of the buffer not yet handed out; scanPos marks how far it
     * has been searched.
     */
    private int bufStart, bufEnd;

    private int scanPos;
    private boolean eof = false;

    public BoundaryAttachmentNameReader(InputStream in) {
        super(in);
        buffer = new byte[8192];
        bufStart = 0;
        bufEnd = 0;
        scanPos = 0;
        this.fileNames = new JSONArray();
    }

    @Override
    public int read() {
        byte[] b = new byte[1];
        // A single byte goes through the array read so that it is scanned like any other byte.
        if (read(b, 0, 1) == -1) {
            return -1;
        }
        return b[0] & 0xFF;
    }

    @Override
    @SneakyThrows(IOException.class)
    public int read(byte[] b, int off, int len) {
        if (eof) {
            return -1;
        }

        if (b == null) {
            throw new NullPointerException();
        } else if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        // The buffer is refilled from the start only once every buffered byte has been handed out;
        // IOUtils.read reads as much as it can, so a result of zero means end of stream.
        if (bufStart == bufEnd) {
            bufEnd = IOUtils.read(in, buffer);
            if (bufEnd <= 0) {
                eof = true;
                return -1;
            }
            bufStart = 0;
            scanPos = 0;
        }

        //1. find the boundary parameter, or the boundary once it is known
        while (scanPos < bufEnd) {
            // Before the boundary is known, the search is for the parameter; after that, it is for
            // the delimiter built by readBoundary.
            byte[] matcher = (boundary != null) ? boundary : BOUNDARY_PREFIX;

            if (buffer[scanPos] == matcher[0]) {
                //2. refill if the pattern may cross the buffer end, else compare it
                if (scanPos + matcher.length > bufEnd) {
                    // A first-byte match too close to bufEnd causes a refill, so that more bytes
                    // follow it.
                    refillBuffer();
                } else if (matchesAt(matcher)) {
                    boundaryFound = true;
                    break;
                }
            }
            scanPos++;
        }

        // Only scanned bytes are returned, so a matched pattern goes out in this read and the
        // bytes after it go out in later reads.
        int avaBytes = Math.min(scanPos - bufStart, len);
        System.arraycopy(buffer, bufStart, b, off, avaBytes);
        bufStart += avaBytes;

        //2. get correct boundary
        if (boundaryFound && boundary == null) {
            if (scanPos + 1000 > bufEnd) { // make sure the boundary value is buffered
                refillBuffer();
            }
            readBoundary();
            boundaryFound = false;
        }

        // boundaryFound was cleared after the parameter was read, so this branch runs only for
        // delimiter matches.
        if (boundaryFound) {
            //3. Get attachment name
            refillBuffer();
            try {
                //3.1 find the next header starting with 'C'
                while (scanPos < bufEnd){
                    // For example, after a delimiter followed by CRLF and Content-Disposition, the
                    // scan skips the line break and stops past the C, and parsing starts from
                    // there.
                    if (buffer[scanPos++] == 'C') {
                        //3.2 read the file name from the part headers.
                        extractAttachmentName();
                        break;
                    }
                }
                boundaryFound = false;
            } catch (MessagingException e) {
                throw new RuntimeException(e);
            }
        }

        return avaBytes;
    }

    @SneakyThrows(IOException.class)
    private void extractAttachmentName() throws MessagingException {
        // The offset is taken one byte back to include the consumed 'C', and it is evaluated
        // before getAttachmentSlotBytes moves scanPos, relying on Java's left-to-right argument
        // order.
        try (ByteArrayInputStream headersInput = new ByteArrayInputStream(buffer, scanPos - 1, getAttachmentSlotBytes())) {
            InternetHeaders headers = new InternetHeaders(headersInput, true);
            MimeBodyPart part = new MimeBodyPart(headers, null);
            String fileName = part.getFileName();
            if (fileName != null) {
                // Decodes MIME encoded-word names into plain text; empty results are not added.
                String decodedFileNames = MimeUtility.decodeText(fileName);
                if (decodedFileNames != null && !decodedFileNames.isEmpty()) {
                    this.fileNames.put(decodedFileNames);
                }
            }
        }
    }

    private int getAttachmentSlotBytes() {
        int startPos = scanPos;
        byte prev = -1;
        boolean foundDoubleCRLF = false;

        while (scanPos < bufEnd && !foundDoubleCRLF) {
            byte current = buffer[scanPos];

            // Stop at the empty line that ends the headers
            if ((prev == '\r' && current == '\r') || (prev == '\n' && current == '\n') ||
                    (prev == '\r' && current == '\n' && scanPos + 1 < bufEnd && buffer[scanPos + 1] == '\r')) {
                break;
            }

            prev = current;
            scanPos++;
        }

        return scanPos - startPos;
    }

    private boolean matchesAt(byte[] pattern) {
        for (byte b : pattern) {
            if (buffer[scanPos] != b) {
                return false;
            }
            scanPos++;
        }
        return true;
    }

    @SneakyThrows(IOException.class)
    private void refillBuffer() {
        // Moves the unread bytes to the front and keeps scanPos in step. For example, bufStart
        // 8000, bufEnd 8192 and scanPos 8100 become 0, 192 and 100, and then up to 8000 new bytes
        // are appended.
        int remaining = bufEnd - bufStart;
        System.arraycopy(buffer, bufStart, buffer, 0, remaining);
        scanPos -= bufStart;
        bufStart = 0;
        bufEnd = remaining + IOUtils.read(in, buffer, remaining, buffer.length - remaining);
    }

    private void readBoundary() {
        int start = scanPos;
        int end = start + 1;
        while (end < bufEnd && buffer[end] != QUOTE) {
            end++;
        }
        // With no closing quote in the buffer, boundary stays null, scanPos moves to bufEnd, and
        // later reads search for the parameter again.
        if (end >= bufEnd) {
            scanPos = Math.max(start, bufEnd);
            return;
        }
        scanPos = end + 1;
        String boundaryString = new String(buffer, start, (end - start), StandardCharsets.UTF_8);
        // Delimiter lines in the body are the parameter value preceded by two hyphens.
        boundary = ("--" + boundaryString).getBytes(StandardCharsets.UTF_8);
    }

    public String getFileNames() {
        return this.fileNames.toString();
    }

    @Override
    public int available() throws IOException {
        // Counts bytes buffered here plus whatever the wrapped stream reports.
        return (bufEnd - bufStart) + super.available();
    }
}
