/*
 * Checked IOException subtype for backup failures, carrying a message and an optional cause.
 */
package com.ixdaria.obx.core.backup.file;

public class BackupException extends java.io.IOException {

    public BackupException(String msg) {
        super(msg);
    }

    public BackupException(String msg, Throwable cause) {
        super(msg, cause);
    }

} // end class BackupException
