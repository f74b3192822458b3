package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * Exception thrown by the LoggedFileSystem class.<br>
 * <br>
 */
public class FileSystemException extends IOException implements DebugSettings {
    // Message bundle ----------------------------------------------------
    private static final LfsMessages messages = new LfsMessages();

    /**
     * Creates a new instance of the default message.
     */
    public FileSystemException() {
        // Uses the message table text for unknownCode as the detail. As an IOException it can
        // leave any method declaring IOException.
        this(messages.getMessage(LfsMessages.unknownCode));
    }

    /**
     * Creates a new instance of the system exception with the given detail message.
     *
     * @param detail The detail message.
     */
    public FileSystemException(String detail) {
        super(detail);
    }
}
