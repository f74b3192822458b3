package com.ixdaria.sharepoint;

/**
 * Raised in case of an error in a BTree operation.
 */
public class PstBtreeException extends Exception {

    /**
     * Initializes a BTREE exception.
     */
    protected PstBtreeException(String msg) {

        // Carries only a message.
        super(msg);

    }

}
