/*
 * Abstract function button that shows the add icon set (default, disabled, pressed and rollover
 * images). The images are static, so they are loaded once and shared by every instance. The
 * constructor installs them after the JFunctionButton constructor has set the empty border and the
 * action listener.
 */
package com.ixdaria.obc.ui.component;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class JAddFunctionButton extends JFunctionButton
{

	static Icon defaultIcon = new ImageIcon( JAddFunctionButton.class.getResource( "/images/btn_add_default.gif" ) );

	static Icon disabledIcon = new ImageIcon( JAddFunctionButton.class.getResource( "/images/btn_add_disabled.gif" ) );

	static Icon pressedIcon = new ImageIcon( JAddFunctionButton.class.getResource( "/images/btn_add_pressed.gif" ) );

	static Icon rolloverIcon = new ImageIcon( JAddFunctionButton.class.getResource( "/images/btn_add_rollover.gif" ) );

	public JAddFunctionButton()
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

	/**
	 * Any exception thrown here is caught and printed by the constructor, so the button keeps
	 * whatever icons were set before the failure.
	 */
	private void initButton()
	{
		setIcon( defaultIcon );
		setDisabledIcon( disabledIcon );
		setPressedIcon( pressedIcon );
		setRolloverIcon( rolloverIcon );
	}
}
