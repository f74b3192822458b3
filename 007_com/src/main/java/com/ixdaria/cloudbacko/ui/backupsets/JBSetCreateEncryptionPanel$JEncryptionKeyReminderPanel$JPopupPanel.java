/*
 * Builds the button bar of the popup that shows a backup set's encryption key reminder. It drops
 * the inherited cancel button, adds a copy-to-clipboard button and reuses the confirm button. The
 * reminder panel passed in supplies the key text and the section colour. display opens the popup
 * on the Swing event thread and can block the caller until the popup's monitor is notified.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.BasicConfirmController;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.SwingUtilities;

public class JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel extends JRequestAuthorizationCodePanel$JPopupPanel
{
	final JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel reminderPanel;
	protected JIxdariaBorderButton copyToClipboardButton;

	public JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel(JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel panel, MainController mainController)
	{
		super(panel, mainController);
		this.reminderPanel = panel;
		initButtons();
	}

	private void initButtons()
	{
		try
		{
			// Buttons must exist before their texts are set. The localized texts from
			// setButtonTexts replace the English defaults assigned in createButtons.
			createButtons();
			setButtonTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void createButtons()
	{
		removeCancelButton();
		copyToClipboardButton = new JIxdariaBorderButton()
		{

			@Override
			protected void onClick()
			{
				// Copy the encrypting key to the clipboard
				StringSelection selection = new StringSelection(reminderPanel.encryptionKey);
				Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
				// The owner callback is empty, so losing clipboard ownership to another
				// application has no effect here.
				clipboard.setContents(selection, new ClipboardOwner()
				{
					@Override
					public void lostOwnership(Clipboard clipboard, Transferable contents)
					{
						// We don't need to do anything here
					}
				});

				// The inherited click handling runs only after the key has been placed on the
				// clipboard.
				super.onClick();
			}
		};
		copyToClipboardButton.setButtonText("Copy to clipboard");
		copyToClipboardButton.setButtonColor(reminderPanel.sectionColor);
		jNavigationButtonPanel.add(copyToClipboardButton);

		confirmButton.setButtonText("Confirm");
		jNavigationButtonPanel.add(confirmButton);
	}

	private void setButtonTexts()
	{
		copyToClipboardButton.setButtonText(Messages.bundle.getMessage("COPY_TO_CLIPBOARD"));
		confirmButton.setButtonText(Messages.bundle.getMessage("CONFIRM"));
	}

	public void display(final boolean wait)
	{
		// Without a popup controller there is nothing to open, so the call returns without
		// resetting the option or waiting.
		if (null == popupController)
		{
			return;
		}

		// The option is reset before the popup opens, so a result from an earlier showing is not
		// read back.
		option = BasicConfirmController.OPTION.UNKNOWN;

		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				popupController.openPopup(JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel.this);
			}
		});
		// With wait true the caller blocks on this object's monitor until other code calls notify
		// on it. Calling it that way from the event thread would keep the queued openPopup from
		// ever running.
		if (wait)
		{
			try
			{
				synchronized (this)
				{
					wait();
				}
			}
			catch (InterruptedException e)
			{
				// Ignore.
			}
		}
	}
}
