/*
 * Shows a backup set's encryption key in a read-only field, with a message asking the user to keep
 * it and a link that switches between the key text and a mask value. It reuses the
 * authorization-code panel layout, but its code checks do nothing, and its cancel action opens the
 * companion popup. The panel and popup reference each other: the constructor creates the popup and
 * gives it this panel as content.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;

public class JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel extends JRequestAuthorizationCodePanel
{
	/**
	 * Read by the popup's copy button, so it holds the key taken from the backup set in the
	 * constructor.
	 */
	String encryptionKey;
	private boolean unmasked;
	protected JIxdariaTextLink unmaskLink;

	private JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel popupPanel2;
	public JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel(MainController mainController, Color sectionColor, BackupSet backupSet)
	{
		super(mainController, sectionColor);
		// Starts true, which makes updateKeyDisplay show the mask value rather than the key.
		this.unmasked = true;
		this.encryptionKey = backupSet.getEncryptionKey();
		// Built before init, so the popup exists by the time cancel or showPopup is called.
		this.popupPanel2 = new JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel(this, mainController);
		popupPanel2.setContentPanel(this);
		init();
	}
	
	private void init()
	{
		try
		{
			layoutComponents();
			setupState();
			setMessage();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void layoutComponents()
	{
		this.jWidth500ContentPanel.add(messageParagraph, BorderLayout.NORTH);
		this.jWidth500ContentPanel.add(authCodeField, BorderLayout.CENTER);

		this.unmaskLink = new JIxdariaTextLink()
		{

			@Override
			protected void onClick()
			{
				toggleMask();
			}
		};
		this.unmaskLink.setLinkText("Unmask encrypting key");
		this.unmaskLink.setLinkColor(Color.WHITE);
		this.jWidth500ContentPanel.add(unmaskLink, BorderLayout.SOUTH);
	}
	
	private void setupState()
	{
		messageParagraph.setForeground(Color.WHITE);
		// Input is disabled so the field only displays a value.
		authCodeField.setInputEnabled(false);
		updateKeyDisplay();
	}
	
	@Override
	public void setMessage()
    {
		messageParagraph.setText(Messages.bundle.getMessage("KEEP_ENCRYPTION_KEY_TO_SAFE_PLACE"));
		updateUnmaskLink();
	}
	private void updateUnmaskLink()
	{
		// setMessage can run before layoutComponents creates the link, so a null link is skipped.
		if (unmaskLink == null)
		{
			return;
		}
		// The link text comes from a message key chosen by the flag, filled with the lower-cased
		// name returned by createComponents.
		unmaskLink.setLinkText(Messages.bundle.getMessage(unmasked ? "GENERIC_UNMASK_VALUE" : "GENERIC_MASK_VALUE", createComponents().toLowerCase()));
	}
	
	protected String createComponents()
	{
		return Messages.bundle.getMessage("ENCRYPTION_KEY");
	}
	final void toggleMask()
	{
		unmasked = !unmasked;
		updateKeyDisplay();
	}
	
	private void updateKeyDisplay()
	{
		// True shows the mask value and false shows the key itself. The link text is refreshed to
		// match.
		authCodeField.setValue(unmasked ? JIxdariaPasswordField.MASK_VALUE : encryptionKey);
		updateUnmaskLink();
	}
	
	/**
	 * Both overrides are empty, so the displayed key is never cleared or checked as an
	 * authorization code.
	 */
	@Override
	public void clearAuthCode()
	{
	}
	@Override
	protected void checkAuthCode()
	{
	}
	@Override
	public void cancel()
	{
		// Cancelling shows the reminder popup and blocks until it is notified.
		showPopup(true);
	}
	public void showPopup(boolean wait)
	{
		if (null != popupPanel2)
		{		
			popupPanel2.display(wait);			
		}		
	}


}
