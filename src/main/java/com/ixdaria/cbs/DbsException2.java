package com.ixdaria.cbs;

/**
 * An exception class for DBS errors.
 */
public class DbsException2
        extends Exception
{
    /**
     * Class constructor
     */
    public DbsException2()
    {
        // The no-argument form still carries a fixed, non-null message.
        super("Unspecified [DbsException]");
    }

    /**
     * Class constructor with error description.
     *
     * @param s Error description.
     */
    public DbsException2(String s)
    {
        super(s);
    }
}
