package com.ixdaria.cbs;

/**
 * <p>
 * Description: Exception if mailbox not available
 * </p>
 */
public class MailboxNotAvailableException extends BaseExchangeException
{
    /**
     * Uses a fixed default message when no description is given.
     */
    public MailboxNotAvailableException()
    {
        this( "Mailbox Not Available" );
    }

    public MailboxNotAvailableException( String strDesc )
    {
        super( strDesc );
    }
}
