/*
 * Unchecked exception with message-only and message-plus-cause constructors; StreamReadException
 * extends it, and ChunkInfoRow throws it.
 */
package com.ixdaria.sharepoint;

public class ChunkRuntimeException extends RuntimeException {
    public ChunkRuntimeException(String message) {
        super(message);
    }

    public ChunkRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
