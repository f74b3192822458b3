/*
 * Abstract function button that shows the delete icon set (default, disabled, pressed and rollover
 * images). The images are static, so they are loaded once and shared by every instance. The
 * constructor installs them after the JFunctionButton constructor has set the empty border and the
 * action listener.
 */
package com.ixdaria.obc.ui.component;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class JDelFunctionButton extends JFunctionButton
{

	static Icon defaultIcon = new ImageIcon( JDelFunctionButton.class.getResource( "/images/btn_del_default.gif" ) );

	static Icon disabledIcon = new ImageIcon( JDelFunctionButton.class.getResource( "/images/btn_del_disabled.gif" ) );

	static Icon pressedIcon = new ImageIcon( JDelFunctionButton.class.getResource( "/images/btn_del_pressed.gif" ) );

	static Icon rolloverIcon = new ImageIcon( JDelFunctionButton.class.getResource( "/images/btn_del_rollover.gif" ) );

	public JDelFunctionButton()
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
