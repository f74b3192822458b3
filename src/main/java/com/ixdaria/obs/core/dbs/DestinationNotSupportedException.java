package com.ixdaria.obs.core.dbs;

/** Exception that defines the unsupported destination */

public class DestinationNotSupportedException extends DbsException
{
    /** Default constructor of <code>DestinationNotSupportedException</code>. */
    public DestinationNotSupportedException()
    {
        // Delegates to the message constructor, so the default text is the whole message, with no
        // bracketed tag.
        this("Destination not supported");
    }

    /**
     * Constructor of <code>DestinationNotSupportedException</code>.
     *
     * @param message the message of the exception.
     */
    public DestinationNotSupportedException(String message)
    {
        super(message);
    }

}
