/*
 * Message panel that asks for a VMware hypervisor username and password below the message text,
 * and implements LoginInput so callers can read the outcome. A show method picks which inputs
 * appear, resets the mode to NONE and displays the message. Enter then records OK with the entered
 * credentials, and Escape records CANCELLED. Username and password stay null until Enter has been
 * pressed once.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.LoginInput;
import com.ixdaria.cloudbacko.ui.LoginMode;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JVMwareHypervisorLoginPanel extends JMessagePanel implements LoginInput {
	/**
	 * Set to NONE on each show call, so a result from an earlier prompt isn't reported for a new
	 * one.
	 */
	protected LoginMode loginMode = LoginMode.NONE;
	private String username = null;
	private String password = null;

	protected JPanel jUserInputPanel;
	protected JPanel jAccountPanel;
	protected JPanel jPasswordPanel;
	private JIxdariaTextLabel usernameLabel;
	protected JIxdariaTextField usernameField;
    private JIxdariaTextLabel passwordLabel;
	protected JIxdariaPasswordField passwordField;

	public JVMwareHypervisorLoginPanel(UiContext uiContext, Color color) {
		super(uiContext);
		try {
			usernameLabel = new JIxdariaTextLabel();
     		// These hard-coded labels are replaced by bundle text when refreshText runs at the end
     		// of the try block.
     		usernameLabel.setText("Username");
     		usernameLabel.setTextColor(messageTextColor);

			usernameField = new JIxdariaTextField(true);

			jAccountPanel = new JPanel();
			jAccountPanel.setLayout(new BorderLayout(0, 4));
			jAccountPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 20));
			jAccountPanel.setOpaque(false);
			jAccountPanel.add(usernameLabel, BorderLayout.NORTH);
			jAccountPanel.add(usernameField, BorderLayout.CENTER);

            passwordLabel = new JIxdariaTextLabel();
            passwordLabel.setText("Password");
            passwordLabel.setTextColor(messageTextColor);

			passwordField = new JIxdariaPasswordField(true);

			jPasswordPanel = new JPanel();
			jPasswordPanel.setLayout(new BorderLayout(0, 4));
			jPasswordPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 20));
			jPasswordPanel.setOpaque(false);
			jPasswordPanel.add(passwordLabel, BorderLayout.NORTH);
			jPasswordPanel.add(passwordField, BorderLayout.CENTER);

			jUserInputPanel = new JPanel();
			jUserInputPanel.setLayout(new BorderLayout(0, 4));

			jUserInputPanel.setOpaque(false);
			jUserInputPanel.add(jAccountPanel, BorderLayout.NORTH);
			jUserInputPanel.add(jPasswordPanel, BorderLayout.CENTER);

			// The label-over-field account and password blocks are stacked in one panel at the
			// bottom of the message area, below the message text.
			jMsgPanel.add(jUserInputPanel, BorderLayout.SOUTH);
			jMsgIconLabel.setVisible(false);

			jNavigationButtonPanel.add(jCancelButton);
			
			refreshText();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This call is outside the try, so the section colour is applied even if building the
		// inputs threw.
		this.setSectionColor(color);
	}

	public void refreshText() {
		jOKButton.setButtonText(Messages.bundle.getMessage("OK"));
		jCancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
		usernameLabel.setText(Messages.bundle.getMessage("USERNAME"));
		passwordLabel.setText(Messages.bundle.getMessage("PASSWORD"));
	}

	private void setSectionsVisible(boolean showUsernameLabel, boolean showAccount, boolean showPassword, String[] message) {
		this.loginMode = LoginMode.NONE;

		usernameLabel.setVisible(showUsernameLabel);
		jAccountPanel.setVisible(showAccount);
		// Both labels follow the first flag, so showUsernameOnly and showPasswordOnly show their
		// field without a label.
		passwordLabel.setVisible(showUsernameLabel);
		jPasswordPanel.setVisible(showPassword);

		String sMessage = null;
		// Lines are joined with newlines, so {"a", "b"} becomes "a\nb"; an empty array leaves the
		// message null.
		for (String s : message) {
			sMessage = sMessage == null ? s : sMessage + "\n" + s;
		}

		super.showMessageDetailed(1, sMessage, true);
	}

	final public void showAll(String[] message) {
		setSectionsVisible(true, true, true, message);
	}

	final public void showUsernameOnly(String[] message) {
		setSectionsVisible(false, true, false, message);
	}

	final public void showPasswordOnly(String[] message) {
		setSectionsVisible(false, false, true, message);
	}

    @Override
    final public LoginMode getLoginMode() {
       return loginMode;
    }
    
	@Override
    final public String getUsername() {
        return this.username;
    }
    
	@Override
    final public String getPassword() {
        return this.password;
    }

	@Override
    public void doEscape() {
        // The mode is set before the superclass handles Escape, so anything that call leads to
        // already reads CANCELLED. Stored credentials are left as they were.
        this.loginMode = LoginMode.CANCELLED;
        super.doEscape();
    }

    public void doEnter() {
        // Mode, trimmed username and the password as entered are stored before the superclass call
        // so listeners can read them.
        this.loginMode = LoginMode.OK;
        this.username = usernameField.getFieldText().trim();
        this.password = passwordField.getPasswordText();
        super.doEnter();
    }

}
