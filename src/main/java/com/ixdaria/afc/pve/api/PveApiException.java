/*
 * IOException for a failed API request that keeps the HTTP status code and the reason text apart
 * from the composed message.
 */
package com.ixdaria.afc.pve.api;

import java.io.IOException;

public class PveApiException
    extends IOException
{
    /**
     * Package-private so that PveApiManager.handleFailure can read the status code directly.
     */
    int    code;
    private String message;

    /**
     * Uses code -1 with an empty reason, so getMessage gives "Status Code = -1".
     */
    public PveApiException()
    {
        this(-1, "");
    }

    public PveApiException(int code, String message)
    {
        super(buildMessage(code, message));
        this.code = code;
        this.message = message;
    }

    public int getCode()
    {
        return this.code;
    }

    public String getResponseMessage()
    {
        return this.message;
    }

    /** The HTTP reason text (PveException's name for getResponseMessage). */
    public String getReason() { return getResponseMessage(); }

    /**
     * Example: 401 with "Unauthorized" gives "Unauthorized (401)", while 599 with a null reason
     * gives "Status Code = 599".
     */
    private static String buildMessage(int code, String message)
    {
        if (message == null || "".equals(message))
            return "Status Code = " + code;
        else
            return message + " (" + code + ")";
    }
}
