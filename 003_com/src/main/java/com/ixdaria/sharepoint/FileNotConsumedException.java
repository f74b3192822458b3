package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * Thrown when a content stream is closed before it has been fully consumed.
 */
public class FileNotConsumedException extends IOException
{
    final DeltaFileGenerator generator;

    public FileNotConsumedException(DeltaFileGenerator generator, String message)
    {
        super(message);
        this.generator = generator;
    }
}
