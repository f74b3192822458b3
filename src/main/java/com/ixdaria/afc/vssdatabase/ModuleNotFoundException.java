/*
 * Signals that a required module is absent, with a default message when none is given.
 */
package com.ixdaria.afc.vssdatabase;

public class ModuleNotFoundException extends VSSDatabaseException 
{
    public ModuleNotFoundException() 
    {
        super("Module cannot be found on this computer!");
    }

    public ModuleNotFoundException(String sMessage)
    {
        super(sMessage);
    }
}
