/*
 * Provides an icon button for edit actions, with separate images for the normal, disabled, pressed
 * and rollover states. The images are loaded once from the classpath and shared by all instances.
 * The constructor sets a fixed English tooltip, and init() replaces it with the localized EDIT
 * text.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;
import com.ixdaria.cloudbacko.ui.Messages;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JEditButton extends JIxdariaIconButton
{
	/**
	 * Static, so the four icons are loaded when the class is first used and shared by every
	 * button.
	 */
	protected static final Icon editIcon = new ImageIcon(
			JEditButton.class.getResource("/images/lnf/btn_edit.png"));

	protected static final Icon editDisabledIcon = new ImageIcon(
			JEditButton.class.getResource("/images/lnf/btn_edit_disabled.png"));

	protected static final Icon editPressedIcon = new ImageIcon(
			JEditButton.class.getResource("/images/lnf/btn_edit_pressed.png"));

	protected static final Icon editRolloverIcon = new ImageIcon(
			JEditButton.class.getResource("/images/lnf/btn_edit_rollover.png"));
	
	public JEditButton()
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
		setIcon2(editIcon);
		setDisabledIcon2(editDisabledIcon);
		setPressedIcon2(editPressedIcon);
		setRolloverIcon2(editRolloverIcon);
		// This literal tooltip stays in place until init() is called.
		setToolTipText("Edit");
	}
	
	/**
	 * Call after construction to replace the literal tooltip with the localized text.
	 */
	public void init()
	{
		setToolTipText(Messages.messages.getMessage("EDIT"));
	}
}
