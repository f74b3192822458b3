/*
 * An icon button that shows cancel images for its normal, disabled, pressed and rollover states.
 * The four icons are loaded once from the classpath into protected static fields, which every
 * instance and every subclass share. The constructor applies the icons and prints any exception
 * instead of failing construction. The button sets no tooltip or action of its own.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JCancelButton extends JIxdariaIconButton
{
	protected static final Icon cancelIcon = new ImageIcon(com.ixdaria.cloudbacko.uicomponent.JCancelButton.class
		.getResource("/images/lnf/btn_cancel.png"));
	protected static final Icon cancelDisabledIcon = new ImageIcon(com.ixdaria.cloudbacko.uicomponent.JCancelButton.class.getResource("/images/lnf/btn_cancel_disabled.png"));
	protected static final Icon cancelPressedIcon = new ImageIcon(com.ixdaria.cloudbacko.uicomponent.JCancelButton.class.getResource("/images/lnf/btn_cancel_pressed.png"));
	protected static final Icon cancelRolloverIcon = new ImageIcon(com.ixdaria.cloudbacko.uicomponent.JCancelButton.class.getResource("/images/lnf/btn_cancel_rollover.png"));

	public JCancelButton()
	{
		super();
		init();
	}

	private void init()
	{
		try
		{
			setupListener();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupListener()
	{
		setIcon2(cancelIcon);
		setDisabledIcon2(cancelDisabledIcon);
		setPressedIcon2(cancelPressedIcon);
		setRolloverIcon2(cancelRolloverIcon);
	}
}
