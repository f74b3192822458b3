/*
 * A FatalExpt passing messages unprefixed; only the no-argument default carries a bracketed tag.
 */
package com.ixdaria.afc.cloud;

public class UserDisabledExpt extends FatalExpt
{
    public UserDisabledExpt()
    {
        this("[UserDisabledExpt] No exception messages defined");
    }

    public UserDisabledExpt(String message)
    {
        this(message, null);
    }

    public UserDisabledExpt(String message, Throwable e)
    {
        super(message, e);
    }

}
