/*
 * Signals a session key rejected from a client; an empty key falls back to a fixed default
 * message, otherwise the key itself becomes the message.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.CbsWebUtil;

/** Exception class for an invalid session key. */

public class InvalidSessionKeyException extends DbsException
{
    private String sessionKey;

    public InvalidSessionKeyException()
    {
        this("Invalid session key from client");
    }

    public InvalidSessionKeyException(String aKey)
    {
        super(CbsWebUtil.isEmpty(aKey) ? "Invalid session key from client" : aKey);
        sessionKey = aKey;
    }
}
