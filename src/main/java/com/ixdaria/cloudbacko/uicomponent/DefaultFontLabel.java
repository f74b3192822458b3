/*
 * Text label that applies the inherited defaultFont to itself when constructed, printing and
 * ignoring any exception raised while doing so.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.TextLabel;

public class DefaultFontLabel extends TextLabel
{
	public DefaultFontLabel()
	{
		init();
	}
	
	private void init()
	{
    	try
    	{
	    	
			applyFont();
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
	}
	
	private void applyFont()
	{
		setFont( defaultFont );
	}
}
