/*
 * Root checked exception of the package; its constructors pass an optional message and cause to
 * Exception, and AppException extends it.
 */
package com.ixdaria.sharepoint;

/*******************************************************************************************
 * Base exception class for all exceptions
 ******************************************************************************************/
public class BaseException extends Exception
{

    public BaseException()
    {
        super();
    }

    public BaseException( final String message )
    {
        super( message );
    }

    public BaseException( final String message, final Throwable cause )
    {
        super( message, cause );
    }

}
