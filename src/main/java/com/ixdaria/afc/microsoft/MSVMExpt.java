/*
 * Exception for VM backup errors, on VSSDatabaseExpt, with a default, a given, or a combined
 * message.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;

/**
 *
 * <p>
 * Exceptions for MS Virtual Machine
 * </p>
 *
 */
public class MSVMExpt extends VSSDatabaseExpt
{

    public MSVMExpt()
    {
        super("Unspecified Exchange exception");
    }

    public MSVMExpt(String msg)
    {
        super(msg);
    }

    public MSVMExpt(String msg, Throwable t)
    {
        // Keeps only the cause's message text after a space, not the cause itself; t must not be
        // null.
        super((msg + " " + t.getMessage()));
    }
}
