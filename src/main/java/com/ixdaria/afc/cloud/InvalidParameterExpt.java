/*
 * A FatalExpt; constructors chain to the two-argument form, which adds the bracketed tag and
 * forwards the cause, null for the shorter forms.
 */
package com.ixdaria.afc.cloud;

public class InvalidParameterExpt extends FatalExpt
{
    public InvalidParameterExpt()
    {
        this("No exception messages defined");
    }

    public InvalidParameterExpt(String message)
    {
        this(message, null);
    }

    public InvalidParameterExpt(String message, Throwable e)
    {
        super("[CloudException.InvalidParameterExpt] " + message, e);
    }

}
