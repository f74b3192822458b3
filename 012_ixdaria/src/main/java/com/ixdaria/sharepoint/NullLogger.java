/*
 * Logger with logging turned off: isEnabled always returns false and there is no log folder.
 */
package com.ixdaria.sharepoint;

/**
 * Logger that has logging disabled
 */
class NullLogger extends AbstractLogger
{
    NullLogger(String serviceHomePath)
    {
        super(serviceHomePath);
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }

    @Override
    public String getLogFolder()
    {
        return null;
    }
}
