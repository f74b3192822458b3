/*
 * Popup that frames the encryption key reminder: it adds a copy button and a confirm button to the
 * inherited navigation button panel and opens over a mask panel. The reminder panel is both its
 * enclosing instance and its key source, so the copy button always reads that panel's
 * encryptionKey at click time, even while the field shows the mask. openAndWait resets the option,
 * queues the mask on the event thread, and can block its caller until something notifies this
 * object.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.BasicConfirmController; // the $OPTION file = nested BasicConfirmController.OPTION

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel extends JRequestAuthorizationCodePanel.JPopupPanel { // A$X: the inner JPopupPanel JRequestAuthorizationCodePanel declares
	protected JIxdariaBorderButton copyButton;
	final JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel reminderPanel;

	public JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel(JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel reminderPanel, MainController controller) {
		reminderPanel.super(controller); // the inner class's outer instance is the reminder panel
		this.reminderPanel = reminderPanel;
		addListeners();
	}

	/**
	 * setTexts must follow buildButtons because it dereferences copyButton; an exception is only
	 * printed, leaving the popup partly built.
	 */
	private void addListeners() {
		try {
			buildButtons();
			setTexts();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildButtons() {
		buildNavigationPanel();
		copyButton = new JIxdariaBorderButton() {
			@Override
			protected void onButtonClicked(MouseEvent e) {
				StringSelection stringSelection = new StringSelection(reminderPanel.encryptionKey);
				Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
				// A null owner means no notice arrives when another program replaces the clipboard
				// contents.
				clipboard.setContents(stringSelection, null);
			}
		};

		// Placeholder text; setTexts replaces it with the localized message right after building.
		copyButton.setButtonText("Copy to clipboard");
		copyButton.setColor(reminderPanel.sectionColor); // setButtonColor = JIxdariaBorderButton.setColor
		jNavigationButtonPanel.add(copyButton);
		jOKButton.setButtonText("Confirm");
		jNavigationButtonPanel.add(jOKButton);
	}

	private void setTexts() {
		copyButton.setButtonText(Messages.messages.getMessage("COPY_TO_CLIPBOARD"));
		jOKButton.setButtonText(Messages.messages.getMessage("CONFIRM"));
	}

	public void openAndWait(boolean isWait) {
		if (mainController == null) {
			return;
		}

		// Reset first so an answer from an earlier opening is not mistaken for this one's.
		option = BasicConfirmController.OPTION.UNKNOWN;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				mainController.showPanel(jMaskPanel, 1); // showMaskPanel(mask, level) = showPanel(mask, level), as the base popup's init shows its mask
				jMaskPanel.revalidate();
			}
		});

		if (isWait) {
			// Blocks until the popup is closed and notifies this panel
			try {
				// An interrupt ends the wait silently, and the call returns with whatever option
				// was set by then.
				synchronized (this) {
					wait();
				}
			} catch (InterruptedException e) {}
		}
	}
}
