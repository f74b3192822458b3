/*
 * An IOException carrying a numeric error code, which is -1 when none is given, with each message
 * prefixed by "[Http.HttpHeaderExpt] ".
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class HttpHeaderException extends IOException 
{
    private int errorCode;

    public HttpHeaderException() 
    {
        this("Unknown exception");
    }

    public HttpHeaderException(String message)
    {
        this(-1, message);
    }

    public HttpHeaderException(int errorCode, String message)
    {
        super("[Http.HttpHeaderExpt] " + message);
		this.errorCode = errorCode;
    }

}
