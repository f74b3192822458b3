/*
 * An IOException that carries an integer error code, set along with the message and cause and read
 * back through getErrorCode.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class ErrorCodeException extends IOException
{

    private int errorCode;

    public ErrorCodeException( String s, int i, Throwable cause )
    {
        super( s, cause );
        errorCode = i;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

}
