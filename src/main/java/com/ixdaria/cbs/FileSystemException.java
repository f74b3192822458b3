/*
 * IOException for file system failures. The no-argument form takes its text from the shared
 * message resources under the UNKNOWN key.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public class FileSystemException extends IOException implements IoDebugFlags
{
    private static final ExceptionResources messages = new ExceptionResources();

    public FileSystemException()
    {
        super(messages.getMessage(ExceptionResources.UNKNOWN));
    }

    public FileSystemException(String message)
    {
        super(message);
    }
}
