/*
 * Base Exchange error; without a message it uses a fixed generic text.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VSSDatabaseException;

public class ExchangeException extends VSSDatabaseException
{
    public ExchangeException()
    {
        super("Unspecified Exchange exception");
    }

    public ExchangeException(String sMessage)
    {
        super(sMessage);
    }

    public ExchangeException(String sMessage, Throwable t)
    {
        // Only t's message text is kept, appended after a space.
        super(sMessage + " " + t.getMessage());
    }
}
