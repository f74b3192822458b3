package com.ixdaria.obx.core.backup.file;

import java.io.IOException;

/**
 * Base I/O exception for incompatible backup file versions.
 *
 */
public class BackupFileException extends IOException
{
    /**
     * Keeps the message and the cause.
     */
    public BackupFileException(String s, Throwable throwable)
    {
        super(s, throwable);
    }
}
