package com.ixdaria.sharepoint;

/*******************************************************************************************
 * This exception class should be used for protocol exceptions
 *****************************************************************************************/
public class ProtocolException extends AppException
{

    /**
     * Checked exception for protocol errors. It is not java.net.ProtocolException, despite the
     * shared simple name.
     */
    public ProtocolException()
    {
        super();
    }

    public ProtocolException( final String message )
    {
        super( message );
    }

}
