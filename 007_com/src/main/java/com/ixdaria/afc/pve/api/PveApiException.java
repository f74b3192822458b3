/*
 * Checked I/O exception that carries a status code and reason text and builds its message from
 * both; the no-argument form uses code -1 and an empty reason.
 */
package com.ixdaria.afc.pve.api;

import java.io.IOException;

public class PveApiException extends IOException
{
    private int statusCode;
    private String reason;

    public PveApiException()
    {
        this(-1, "");
    }

    public PveApiException(int statusCode, String reason)
    {
        super(buildMessage(statusCode, reason));
        this.statusCode = statusCode;
        this.reason = reason;
    }

    public int getStatusCode()
    {
        return this.statusCode;
    }

    public String getReason()
    {
        return this.reason;
    }

    private static String buildMessage(int code, String reason)
    {
        // A null or empty reason leaves only the code, so (404, "") reads "Status Code = 404"
        // while (404, "Not Found") reads "Not Found (404)".
        if (reason == null || "".equals(reason))
        {
            return "Status Code = " + code;
        }
        else
        {
            return reason + " (" + code + ")";
        }
    }
}
