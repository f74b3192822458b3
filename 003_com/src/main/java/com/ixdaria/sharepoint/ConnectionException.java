package com.ixdaria.sharepoint;

/*******************************************************************************************
 * This exception class should be used for connection exceptions
 *****************************************************************************************/
public class ConnectionException extends AppException
{

    /**
     * Checked exception for connection failures; use the message constructor to carry details.
     */
    public ConnectionException()
    {
        super();
    }

    public ConnectionException( final String message )
    {
        super( message );
    }

}
