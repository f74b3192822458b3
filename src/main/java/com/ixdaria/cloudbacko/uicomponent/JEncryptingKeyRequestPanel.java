/*
 * Asks the user for an encryption key inside a message panel and records how the dialog was
 * answered, as an EncryptingKeyRequestController. showKeyRequest resets the answer and clears the
 * field, then shows an optional reason and a prompt above a password field. The OK, Skip File,
 * Skip All and Cancel buttons each store an OPTION in selectedOption before closing the panel
 * through the inherited submit, doEnter or cancel. The caller then reads getOption and getInput.
 * Typing a key enables OK and disables both skip buttons; an empty field does the reverse.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

public class JEncryptingKeyRequestPanel extends JMessagePanel implements EncryptingKeyRequestController 
{
	/**
	 * The last answer: reset to UNKNOWN by showKeyRequest and then set by whichever button closes
	 * the panel.
	 */
	protected OPTION selectedOption = OPTION.UNKNOWN;

	protected JPanel jInputKeyPanel;
	protected JIxdariaTextLabel keyPromptLabel;
	protected JIxdariaPasswordField keyField;

	protected JIxdariaBorderButton skipFileButton;
	protected JIxdariaBorderButton skipAllButton;

	/**
	 * The window under the v7 screens' name: every UiContext of the program is a MainController
	 * (the built main frames implement MainController). Written for this build.
	 */
	public JEncryptingKeyRequestPanel(com.ixdaria.cloudbacko.ui.UiContext uiContext, Color sectionColor)
	{
		// The cast throws ClassCastException when the given UiContext is not a MainController.
		this((MainController) uiContext, sectionColor);
	}

	public JEncryptingKeyRequestPanel(final MainController mainController, final Color sectionColor) 
	{
		super(mainController);
		
		// The buttons are built before setSectionColor, so they take the section color as well.
		initUi();

		setSectionColor(sectionColor);
	}

	private void initUi()
	{
		try
		{
			buildKeyPanel();
			init();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	private void buildKeyPanel()
	{
		skipFileButton = new JIxdariaBorderButton() 
		{
			@Override
			protected void onMouseClicked(MouseEvent e) { // the built button click hook
				skipFile();
			}
		};

		skipAllButton = new JIxdariaBorderButton() {
			@Override
			protected void onMouseClicked(MouseEvent e) { // the built button click hook
				skipAll();
			}
		};

		skipFileButton.setButtonText("Skip File");
		skipAllButton.setButtonText("Skip All");
		// The navigation row is rebuilt so the two skip buttons sit between OK and Cancel.
		jNavigationButtonPanel.removeAll();
		jNavigationButtonPanel.add(jOKButton);
		jNavigationButtonPanel.add(skipFileButton);
		jNavigationButtonPanel.add(skipAllButton);
		jNavigationButtonPanel.add(jCancelButton);

		keyPromptLabel = new JIxdariaTextLabel();
		keyPromptLabel.setForeground(Color.WHITE);

		// Each edit recomputes the button states. Enter submits only while OK is enabled, which
		// means only when a key has been typed.
		keyField = new JEncryptionKeyPasswordField(true) {

			@Override
			public void onDocumentChanged(final DocumentEvent e) {
				updateButtonStates();
			}

			@Override
			public void onEnterPressed() {
				if(!jOKButton.isEnabled())
					return;
				
				JEncryptingKeyRequestPanel.this.submit();
			}
		};
		keyField.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 20));
		
		jInputKeyPanel = new JPanel();
		jInputKeyPanel.setLayout(new BorderLayout(0, 4));
		jInputKeyPanel.setBorder(BorderFactory.createEmptyBorder(15, 0,
								 5,0));
		jInputKeyPanel.setOpaque(false);
		jInputKeyPanel.add(keyPromptLabel, BorderLayout.CENTER);
		jInputKeyPanel.add(keyField, BorderLayout.SOUTH);

		jMsgPanel.add(jInputKeyPanel, BorderLayout.SOUTH);

		keyPromptLabel.setTextColor(messageTextColor);

		// The message icon is removed so the key input takes its place under the message.
		jMsgPanel.remove(jMsgIconLabel);
	}

	public void init() 
	{
		jOKButton.setButtonText(Messages.messages.getMessage("OK"));
		jCancelButton.setButtonText(Messages.messages.getMessage("CANCEL"));
		skipFileButton.setButtonText(Messages.messages.getMessage("SKIP_FILE"));
		skipAllButton.setButtonText(Messages.messages.getMessage("SKIP_ALL"));
	}

	/**
	 * Keeps the rule that OK and the skip buttons are never enabled together. An empty key enables
	 * only Skip File and Skip All; any typed key enables only OK.
	 */
	final synchronized void updateButtonStates() 
	{
		String pw = getInput(); // getEncryptingKey -> getInput (the key getter's new name)
		
		if (pw == null || "".equals(pw)) 
		{
			jOKButton.setEnabled(false);
			skipFileButton.setEnabled(true);
			skipAllButton.setEnabled(true);
		}
		else 
		{
			jOKButton.setEnabled(true);
			skipFileButton.setEnabled(false);
			skipAllButton.setEnabled(false);
		}
	}
	
	@Override
	public String getInput() // built EncryptingKeyRequestController: the key typed
	{
		// A null from the field is returned as "", so callers never get null.
		String keyText = keyField.getPassword();
		
		if(keyText == null || "".equals(keyText))
			return "";

		return keyText;
	}
	
	@Override
	public OPTION getOption() // built EncryptingKeyRequestController: the answer
	{
		return selectedOption;
	}

	@Override
	public void submit() 
	{
		// The answer is recorded before super.submit closes the panel.
		selectedOption = OPTION.OK;
		
		super.submit();
	}
	
	@Override
	public void cancel() 
	{
		selectedOption = OPTION.CANCEL;
		
		super.cancel();
	}

	public void skipFile() 
	{
		// SKIP and SKIP_ALL close the panel through the inherited doEnter after recording the
		// answer.
		selectedOption = OPTION.SKIP;
		
		super.doEnter();
	}

	public void skipAll() 
	{
		selectedOption = OPTION.SKIP_ALL;
		
		super.doEnter();
	}

	@Override
	public void setSectionColor(Color sectionColor) 
	{
		// A null color is ignored. The button check below covers calls made before the skip
		// buttons exist or when building them failed.
		if(sectionColor == null)
			return;
		
		super.setSectionColor(sectionColor);
				
		if(skipFileButton == null || skipAllButton == null)
			return;
		
		skipFileButton.setColor(sectionColor);
		skipAllButton.setColor(sectionColor);
	}

	@Override
	public void setVisible(boolean visible) 
	{
		// The skip buttons' state is reset on every show or hide, before super changes visibility.
		skipFileButton.resetState();
		skipAllButton.resetState();
		
		super.setVisible(visible);
	}

	@Override
	public void showKeyRequest(String message, String promptMessage) // built EncryptingKeyRequestController (title = the reason, message = the prompt, as BdbDecryptor calls it)
	{	
		// Each request starts from a clean state: the answer is UNKNOWN and the field is empty, so
		// after the recompute OK is disabled and both skip buttons are enabled.
		selectedOption = OPTION.UNKNOWN;
		
		keyField.setPassword("");
		updateButtonStates();
		
		// A null or empty prompt falls back to the localized INPUT_ENCRYPT_KEY text.
		if (promptMessage == null || "".equals(promptMessage))
			promptMessage = ObcRes.messages.getMessage("INPUT_ENCRYPT_KEY");
		
		keyPromptLabel.setText(promptMessage);
		keyPromptLabel.setVisible(true);

		String reason = "";
		
		// The message area appears only when a non-empty reason is given; otherwise it is hidden
		// and an empty text is shown.
		if (message != null && !"".equals(message))
		{
			reason = message;

			messageScrollPane.setVisible(true); // JMessagePanel: the scrolled message text
		}
		else
		{
			messageScrollPane.setVisible(false);
		}
		
		// The panel is shown as message type 3 with showOK set to true.
		super.showMessage(3, reason, true);
	}

	// the panel's own member: the built EncryptingKeyRequestController declares no skip-buttons hook
	public void setSkipButtonsVisible(boolean isVisible) 
	{
		// Both skip buttons are always shown or hidden together.
		skipFileButton.setVisible(isVisible);
		skipAllButton.setVisible(isVisible);
	}
}
