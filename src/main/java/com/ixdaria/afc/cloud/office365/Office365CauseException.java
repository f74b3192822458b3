/*
 * An Office365Exception carrying only a cause, passed straight to the parent.
 */
package com.ixdaria.afc.cloud.office365;

public class Office365CauseException extends Office365Exception
{
    public Office365CauseException(Throwable cause)
    {
        super(cause);
    }
}
