package com.ixdaria.cbs;

import java.io.IOException;

/**
 * Thrown when a source stream is closed before it is completely consumed.
 */
public class ConsumptionException extends IOException
{
    /**
     * The generator whose stream was closed before reaching end of data.
     */
    final DeltaFileGenerator owner;

    public ConsumptionException(DeltaFileGenerator owner, String message)
    {
        super(message);
        this.owner = owner;
    }
}
