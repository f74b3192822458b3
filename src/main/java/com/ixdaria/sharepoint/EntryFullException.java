/*
 * Checked BTree exception with a fixed message, signalling a full entry block.
 */
package com.ixdaria.sharepoint;

public class EntryFullException extends PstBtreeException {

    public EntryFullException() {

        super("Current object entry is full.");

    }

}
