package com.ixdaria.sharepoint;

/**
 * Exists in place of a valid item.
 * 
 */
class NullItem extends AbstractLogger
{
    NullItem(String id)
    {
        super(id);
    }

    @Override
    public boolean isAvailable()
    {
        // Always unavailable with a null label; callers must handle null.
        return false;
    }

    @Override
    public String getLabel()
    {
        return null;
    }
}
