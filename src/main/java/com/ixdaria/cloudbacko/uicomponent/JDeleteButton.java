/*
 * Provides an icon button for delete actions, with separate images for the normal, disabled,
 * pressed and rollover states. The images are loaded once from the classpath and shared by all
 * instances. The constructor sets a fixed English tooltip, and init() replaces it with the
 * localized DELETE text.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;
import com.ixdaria.cloudbacko.ui.Messages;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JDeleteButton extends JIxdariaIconButton
{
	/**
	 * Static, so the four icons are loaded when the class is first used and shared by every
	 * button.
	 */
	protected static final Icon deleteIcon = new ImageIcon(
			JDeleteButton.class.getResource("/images/lnf/btn_delete.png"));

	protected static final Icon deleteDisabledIcon = new ImageIcon(
			JDeleteButton.class.getResource("/images/lnf/btn_delete_disabled.png"));

	protected static final Icon deletePressedIcon = new ImageIcon(
			JDeleteButton.class.getResource("/images/lnf/btn_delete_pressed.png"));

	protected static final Icon deleteRolloverIcon = new ImageIcon(
			JDeleteButton.class.getResource("/images/lnf/btn_delete_rollover.png"));
	
	public JDeleteButton()
	{
		setupListener();
	}

	private void setupListener()
	{
		try{
			// Set button icons
			setIcons();
		}catch(Exception e){
		      // A failure while setting the icons is only printed, and the button is still
		      // created.
		      e.printStackTrace();
		}
	}

	private void setIcons()
	{
		setIcon2(deleteIcon);
		setDisabledIcon2(deleteDisabledIcon);
		setPressedIcon2(deletePressedIcon);
		setRolloverIcon2(deleteRolloverIcon);
		// This literal tooltip stays in place until init() is called.
		setToolTipText("Delete");
	}
	
	/**
	 * Call after construction to replace the literal tooltip with the localized text.
	 */
	public void init()
	{
		setToolTipText(Messages.messages.getMessage("DELETE"));
	}
}
