/*
 * An Office365Exception built from a message alone, passed to the parent.
 */
package com.ixdaria.afc.cloud.office365;

public class Office365StatusException extends Office365Exception
{
    public Office365StatusException(String message)
    {
        super(message);
    }
}
