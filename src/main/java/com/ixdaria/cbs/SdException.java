package com.ixdaria.cbs;

/**
 * Base for the license-server errors here. Each message starts with a bracketed tag.
 */
public class SdException extends Exception
{
    
    /**
     * @param msg a message indicating what happened
     */
    public SdException(String msg)
    {
        super(msg);
    }
}
