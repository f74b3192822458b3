/*
 * Button showing the view-log icon, with separate images for its normal, disabled, pressed and
 * rollover states. The four icons are loaded once per class from the /images/lnf resources, shared
 * by all instances, and installed by the constructor.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.ActionEventAdapter;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Button used to view logs.
 */
public class ViewLogButton extends ActionEventAdapter
{    
	/**
	 * Static, so every instance reuses these images instead of loading them again.
	 */
	protected static final Icon viewIcon = new ImageIcon(ViewLogButton.class.getResource("/images/lnf/btn_viewLog.png"));
	protected static final Icon viewDisabledIcon = new ImageIcon(ViewLogButton.class.getResource("/images/lnf/btn_viewLog_disabled.png"));
	protected static final Icon viewPressedIcon = new ImageIcon(ViewLogButton.class.getResource("/images/lnf/btn_viewLog_pressed.png"));
	protected static final Icon viewRolloverIcon = new ImageIcon(ViewLogButton.class.getResource("/images/lnf/btn_viewLog_rollover.png"));

	public ViewLogButton()
	{
		init();
	}
	
	/**
	 * Initialize UI.
	 */
	private void init()
	{
		try
		{
			applyIcons();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Install the icons that represent button states.
	 */
	private void applyIcons()
	{
		// Each setter binds one of the shared images to one button state.
		setButtonIcon(viewIcon);
		setButtonDisabledIcon(viewDisabledIcon);
		setButtonPressedIcon(viewPressedIcon);
		setButtonRolloverIcon(viewRolloverIcon);
	}
}
