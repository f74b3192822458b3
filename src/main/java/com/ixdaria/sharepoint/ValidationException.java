package com.ixdaria.sharepoint;

/*******************************************************************************************
 * This exception class should be used for exceptions in input params
 *****************************************************************************************/
public class ValidationException extends AppException
{

    /**
     * Thrown for bad input parameters. The message is optional, since both constructors are
     * provided.
     */
    public ValidationException()
    {
        super();
    }

    public ValidationException( final String message )
    {
        super( message );
    }

}
