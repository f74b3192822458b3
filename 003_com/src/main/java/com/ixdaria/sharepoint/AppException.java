package com.ixdaria.sharepoint;

/*******************************************************************************************
 *  This is the abstract parent class for application-specific exceptions.
 * Base exception class for exceptions generated inside the application
 ******************************************************************************************/
public abstract class AppException extends BaseException
{

    /**
     * Abstract so that only concrete subclasses get thrown, such as ValidationException,
     * ConnectionException and ProtocolException; all of them are checked exceptions.
     */
    public AppException()
    {
        super();
    }

    public AppException( final String message )
    {
        super( message );
    }

}
