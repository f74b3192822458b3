/*
 * Base class for the Exchange message exceptions. It extends MSExchangeExpt, so handlers for that
 * type catch these too.
 */
package com.ixdaria.afc.microsoft;

public class MSExMessageExpt
    extends MSExchangeExpt
{
    /**
     * Building one instance here runs MSExMessageRes's static initializer as soon as this class
     * loads.
     */
    static
    {
        new MSExMessageRes();
    }

    public MSExMessageExpt()
    {
        super("Unspecified Exchange Message exception");
    }
    
    public MSExMessageExpt(String s)
    {
        super(s);
    }
    
    /**
     * Folds the cause into the text and does not keep it as a cause, so throwable must be
     * non-null. "Open failed" with cause message "denied" gives "Open failed denied".
     */
    public MSExMessageExpt(String s, Throwable throwable) {   	
        super(s + " " + throwable.getMessage());	  
    }
}
