/*
 * ConnectionException subclass; its only constructor hands the message to the superclass.
 */
package com.ixdaria.sharepoint;

public class Office365ServiceException extends ConnectionException
{
    public Office365ServiceException(String message)
    {
        super(message);
    }

}
