/*
 * Checked exception carrying the message that explains why a restore plan failed.
 */
package com.ixdaria.backup.cmd;

public class BareMetalRestoreException extends Exception {
    BareMetalRestoreException(String reason) {
        super(reason);
    }
}
