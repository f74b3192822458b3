/*
 * An Office365Exception built from a message alone, passed to the parent.
 */
package com.ixdaria.afc.cloud.office365;

public class Office365MessageException extends Office365Exception
{
    public Office365MessageException(String message)
    {
        super(message);
    }
}
