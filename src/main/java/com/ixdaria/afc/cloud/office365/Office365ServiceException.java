package com.ixdaria.afc.cloud.office365;

/**
 * Holds only a message, passed unchanged to the base exception.
 */
public class Office365ServiceException extends Office365Exception
{
    /**
     * Constructor for <b>Office365ServiceException</b>.
     * 
     * @param message - Message string.
     */
    public Office365ServiceException(String message)
    {
        super(message);
    }
}
