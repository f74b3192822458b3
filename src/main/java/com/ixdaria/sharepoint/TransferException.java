/*
 * An IOException whose no-argument form takes its message from the ErrorMessages entry for
 * unknownKey.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class TransferException extends IOException
{
    public TransferException()
    {
        this( messages.getMessage( ErrorMessages.unknownKey ) );
    }
    
    public TransferException( String message )
    {
        super( message );
    }
    
    private final static ErrorMessages messages = new ErrorMessages();

}
