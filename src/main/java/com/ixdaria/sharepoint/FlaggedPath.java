/*
 * Log options type whose copy and clone both return a new FlaggedPath with the same log, UI and
 * message settings.
 */
package com.ixdaria.sharepoint;

public class FlaggedPath extends LogOptions
{
    public FlaggedPath(boolean showInLog, boolean showInUi, String message)
    {
        super(showInLog, showInUi, message);
    }

    @Override
    public LogOptions copy()
    {
        return copy5();
    }

    @Override
    public Object clone()
    {
        return copy5();
    }

    public FlaggedPath copy5()
    {
        return new FlaggedPath(showInLog, showInUi, message);
    }
}
