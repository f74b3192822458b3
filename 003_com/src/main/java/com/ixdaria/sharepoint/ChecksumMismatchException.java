/*
 * Exception that carries the expected and actual ChunkChecksum; its message appends both, rendered
 * by ChunkChecksum.toString as uppercase hex, or "dummy" for dummy types.
 */
package com.ixdaria.sharepoint;

/**
 * ChecksumMismatchException.java -- exception to indicate chunk checksum mismatch.
 */

public class ChecksumMismatchException extends Exception {
    private final ChunkChecksum expected;
    private final ChunkChecksum actual;

    public ChecksumMismatchException(String message, 
                                     ChunkChecksum expected, ChunkChecksum actual) {
        super(message+". Checksum = "+expected+", CompareChecksum = "+actual);  // NOI18N
        this.expected = expected;
        this.actual = actual;
    }
}
