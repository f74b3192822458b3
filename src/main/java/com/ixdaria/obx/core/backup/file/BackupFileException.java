package com.ixdaria.obx.core.backup.file;

import java.io.IOException;

/**
 * Base I/O exception for incompatible backup file versions.
 *
 */
public class BackupFileException extends IOException
{
    /**
     * Message only (008 BackupFileTask throws it with the checksum-mismatch message).
     */
    public BackupFileException(String s)
    {
        super(s);
    }

    /**
     * Keeps the message and the cause.
     */
    public BackupFileException(String s, Throwable throwable)
    {
        super(s, throwable);
    }
}
