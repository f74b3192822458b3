package com.ixdaria.sharepoint;

/**
* Exception that denotes the content type cannot be modified.
*/

public class ContentTypeException extends Exception
{
    /**
     * When true, callers drop the failure silently instead of reporting a skip.
     */
    protected boolean hidden = false;

    public ContentTypeException( String message, boolean hidden )
    {
        super( message );
        this.hidden = hidden;
    }

    public boolean isHidden()
    {
        return hidden;
    }
}
