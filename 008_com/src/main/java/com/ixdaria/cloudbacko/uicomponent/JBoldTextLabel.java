/*
 * A text label that sets its font to the boldTextFont field once at construction, and prints any
 * failure instead of throwing it.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

public class JBoldTextLabel extends JIxdariaTextLabel
{
	public JBoldTextLabel()
	{
		super();
		setup();
	}

	private void setup()
	{
		try
		{
			configure();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void configure()
	{
		setFont(boldTextFont);
	}
}
