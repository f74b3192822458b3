/*
 * IOException subtype, carrying only a message, that ReadAheadReader throws on read timeouts.
 */
package com.ixdaria.afc.io;

import java.io.IOException;

public class ReadAheadException extends IOException {

    public ReadAheadException(String s) {
        super(s);
    }

}
