/*
 * Mutable holder for a success flag, a warning flag and a message; copy and clone both build a new
 * instance with the same three values.
 */
package com.ixdaria.cbs;

public class StateSnapshot
{

    public boolean success;

    public boolean warning;

    public String message;

    public StateSnapshot(boolean success, boolean warning, String message)
    {
        this.success = success;
        this.warning = warning;
        this.message = message;
    }

    public StateSnapshot copy()
    {
        // The message string reference is shared with the copy.
        return new StateSnapshot(success, warning, message);
    }

    @Override
    public Object clone()
    {
        return copy();
    }

}
