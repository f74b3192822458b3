/*
 * Read-only display of a backup set's plain-text encryption key, shown inside its own popup with
 * an unmask link under the field. The constructor reads the key, creates the popup and makes this
 * panel its content, then builds the layout. A single masked flag drives both the field and the
 * link. The field shows either the password mask text or the key, and the link offers the opposite
 * action. toggleMask flips the flag and refreshes both.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

public class JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel extends JRequestAuthorizationCodePanel {
	protected JIxdariaTextLink unmaskLink;
	// true while the key field shows the mask instead of the plain key
	private boolean masked = true;
	String encryptionKey;
	private JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel popupPanel2;

	public JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel(MainController controller, Color sectionColor, BackupSet backupSet) {
		super(controller, sectionColor);
		encryptionKey = backupSet.getPlainTextEncryptionKey();
		popupPanel2 = new JBSetCreateEncryptionPanel$JEncryptionKeyReminderPanel$JPopupPanel(this, controller);
		popupPanel2.setContentPanel(this);
		init();
	}

	private void init() {
		try {
			buildLayout();
			configure();
			displayMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildLayout() {
		jWidth500ContentPanel.add(instructionParagraph, BorderLayout.NORTH);
		jWidth500ContentPanel.add(authCodeField, BorderLayout.CENTER);

		unmaskLink = new JIxdariaTextLink() {
			@Override
			protected void onLinkClicked(MouseEvent e) {
				toggleMask();
			}
		};
		unmaskLink.setText2("Unmask encrypting key");
		unmaskLink.setLinkColor(Color.WHITE);

		jWidth500ContentPanel.add(unmaskLink, BorderLayout.SOUTH);
	}

	private void configure() {
		instructionParagraph.setForeground(Color.WHITE);
		authCodeField.setEditable2(false); // setFieldEditable = JIxdariaTextField.setEditable2
		// The field starts out showing the mask because masked starts true.
		updateDisplay();
	}

	@Override
	public void displayMessage() {
		instructionParagraph.setText(Messages.messages.getMessage("KEEP_ENCRYPTION_KEY_TO_SAFE_PLACE"));
		updateLinkText();
	}

	private void updateLinkText() {
		// Returns quietly when called before buildLayout has created the link.
		if (unmaskLink == null) {
			return;
		}

		// While masked, the link offers to unmask, and vice versa; the key label is its argument,
		// lowercased for lower-case languages.
		unmaskLink.setText2(Messages.messages.getMessage(masked ? "GENERIC_UNMASK_VALUE" : "GENERIC_MASK_VALUE",
				Messages.isLowerCaseLanguage() ? getKeyLabel().toLowerCase() : getKeyLabel()));
	}

	/**
	 * Subclasses can override this to change the label placed in the link text.
	 */
	protected String getKeyLabel() {
		return Messages.messages.getMessage("ENCRYPTION_KEY");
	}

	final void toggleMask() {
		masked = !masked;
		updateDisplay();
	}

	private void updateDisplay() {
		authCodeField.setValue(masked ? JIxdariaPasswordField.maskText : encryptionKey); // setPassword: the text field shows the mask or the key
		updateLinkText();
	}

	/**
	 * Empty overrides, so the inherited clear and validate steps leave the displayed key alone.
	 */
	@Override
	public void clearAuthCode() {
	}

	@Override
	protected void validateAuthCode() {
	}

	@Override
	public void resetAndShow() {
		// Opens the popup and blocks until this popup object is notified.
		openPopup(true);
	}

	public void openPopup(boolean isWait) {
		if (popupPanel2 != null) {
			popupPanel2.openAndWait(isWait);
		}
	}
}
