/*
 * Checked exception that carries only a message string.
 */
package com.ixdaria.sharepoint;

public class ChunkNotFoundException extends Exception {
    public ChunkNotFoundException(String message) {
        super(message);
    }
}
