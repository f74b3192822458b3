/*
 * Exception carrying a numeric code; its message appends the code and an optional detail to a base
 * text.
 */
package com.ixdaria.afc.vmware.vddk;

public class VddkCodedException extends Exception
{
    private long code;
    private String baseMessage;
    private String detail;

    public long getCode()
    {
        return code;
    }

    @Override
    public String getMessage()
    {
        // E.g. base "Open failed", code 3, detail "busy" give "Open failed (3, busy)"; an empty
        // detail gives "Open failed (3)".
        String msg = baseMessage + " (" + code;
        if (detail != null && detail.length() > 0)
        {
            msg += ", " + detail;
        }

        return msg + ")";
    }
}
