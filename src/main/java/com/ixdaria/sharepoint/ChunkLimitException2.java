/*
 * Checked exception that carries only a message string.
 */
package com.ixdaria.sharepoint;

public class ChunkLimitException2 extends Exception {
    public ChunkLimitException2(String message) {
        super(message);
    }
}
