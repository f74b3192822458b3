/*
 * Package exception built on VSSDatabaseExpt.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;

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
	
	public MSVMExpt(String prologue, Throwable t)
	{
		// Only the cause's message is kept, joined after the prologue; a null t throws
		// NullPointerException.
		super(prologue + " " + t.getMessage());
	}

}
