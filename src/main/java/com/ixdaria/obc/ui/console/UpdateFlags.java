/*
 * Holds a single enabled flag that is set when the object is built.
 */
package com.ixdaria.obc.ui.console;

public class UpdateFlags
{
    protected boolean enabled;

    protected UpdateFlags(boolean _enabled)
    {
        enabled = _enabled;
    }
}
