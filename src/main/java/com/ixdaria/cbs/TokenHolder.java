/*
 * Records when a thread took a write token and the message it gave, so current holders can be
 * listed while freezing.
 */
package com.ixdaria.cbs;

class TokenHolder
{
    private long acquiredAt;

    private String message;

    public TokenHolder(WriteTokenManager owner, long acquiredAt, String message)
    {
        this.acquiredAt = acquiredAt;
        this.message = message;
    }

    public long getAcquiredAt()
    {
        return acquiredAt;
    }

    public String getMessage()
    {
        return message;
    }

}
