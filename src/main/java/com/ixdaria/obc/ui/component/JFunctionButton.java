/*
 * Base for small icon-only buttons: an empty border, no content fill, a fixed 19x19 preferred size
 * and text that is ignored. The constructor registers a FunctionButtonActionListener bound to the
 * button, and each subclass supplies handleAction.
 */
package com.ixdaria.obc.ui.component;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

public abstract class JFunctionButton extends JButton
{

	/**
	 * Shared by every instance; getPreferredSize returns this same object rather than a copy.
	 */
	protected static Dimension preferredSize = new Dimension( 19, 19 );

	public JFunctionButton()
	{
		try
		{
			initButton();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	private void initButton()
	{
		setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
		setContentAreaFilled( false );
		// The listener receives the button itself, so subclasses react through handleAction
		// instead of adding their own listeners.
		addActionListener( new FunctionButtonActionListener( this ) );
	}
	
	public abstract void handleAction( ActionEvent e );
	
	public Dimension getPreferredSize()
	{
		return preferredSize;
	}

	public void setText( String text )
	{
		// Text is ignored so the button stays icon-only.
	}
}
