/*
 * Root of the Exchange exceptions, a VSSDatabaseExpt with a default message. Unlike
 * MSExMessageExpt, its cause form hands the cause to the superclass.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;

public class MSExchangeExpt
    extends VSSDatabaseExpt
{

    public MSExchangeExpt()
    {
        super("Unspecified Exchange exception");
    }

	public MSExchangeExpt(String s)
	{
		super(s);
	}

	public MSExchangeExpt(String s, Throwable cause)
	{
		super(s, cause);
	}
}
