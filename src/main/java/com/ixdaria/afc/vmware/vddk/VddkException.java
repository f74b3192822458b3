/*
 * AppException subtype thrown by VddkManager operations, with a message alone or wrapping a cause.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.AppException;

public class VddkException extends AppException
{
    public VddkException(String s)
    {
        super(s);
    }

    public VddkException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
