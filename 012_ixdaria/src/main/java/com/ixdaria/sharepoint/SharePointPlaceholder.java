/*
 * A named logger that reports itself unavailable and returns null from getNameOrNull.
 */
package com.ixdaria.sharepoint;

class SharePointPlaceholder
extends AbstractLogger
{
    SharePointPlaceholder(String name)
    {
        super(name);
    }

    public boolean isAvailable()
    {
        return false;
    }

    public String getNameOrNull()
    {
        return null;
    }
}
