package com.ixdaria.sharepoint;

import java.io.IOException;

public class TransferException extends IOException
{
    public TransferException()
    {
        // The default message is the ErrorMessages entry for unknownKey.
        this( messages.getMessage( ErrorMessages.unknownKey ) );
    }
    
    public TransferException( String paramString )
    {
        super( paramString );
    }
    
    private final static ErrorMessages messages = new ErrorMessages();

}
