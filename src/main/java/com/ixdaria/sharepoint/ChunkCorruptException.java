package com.ixdaria.sharepoint;

public class ChunkCorruptException extends Exception {
    /**
     * Checked exception carrying only a message.
     */
    public ChunkCorruptException(String message) {
        super(message);
    }
}
