package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Path field with a browse button (JFilePathItem) that also takes a network (UNC) path. In network
 * path mode a credential option is shown under the path: when it is on, the user name and password
 * entered here are used to connect to the network share (callers check and store them).
 */
public class JNetworkAddressPathItem extends JFilePathItem
{
	/** Network path mode: off where the platform has no network paths (callers turn it off). */
	private boolean networkPathEnabled = true;
	/** Whether callers check the path (network login, existence) before using it. */
	private boolean pathCheckEnabled = true;

	private final JPanel credentialPanel = new JPanel(new BorderLayout(0, 4));
	private final JIxdariaCheckBox credentialCheckBox = new JIxdariaCheckBox();
	private final JIxdariaTextLabel userNameLabel = new JIxdariaTextLabel();
	private final JIxdariaTextField userNameField = new JIxdariaTextField();
	private final JIxdariaTextLabel passwordLabel = new JIxdariaTextLabel();
	private final JIxdariaPasswordField passwordField = new JIxdariaPasswordField();
	private final JPanel credentialFieldsPanel = new JPanel(new GridLayout(2, 2, 5, 4));

	public JNetworkAddressPathItem()
	{
		super();

		credentialPanel.setOpaque(false);
		credentialFieldsPanel.setOpaque(false);
		credentialPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		credentialFieldsPanel.add(userNameLabel);
		credentialFieldsPanel.add(userNameField);
		credentialFieldsPanel.add(passwordLabel);
		credentialFieldsPanel.add(passwordField);
		credentialPanel.add(credentialCheckBox, BorderLayout.NORTH);
		credentialPanel.add(credentialFieldsPanel, BorderLayout.CENTER);
		add(credentialPanel, BorderLayout.SOUTH);

		// The credential inputs follow the option and the path typed so far.
		credentialCheckBox.addItemListener(e -> updateCredentialInputs());
		addPathListener(new DocumentListener()
		{
			@Override
			public void insertUpdate(DocumentEvent e)
			{
				onTextChanged(e);
			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				onTextChanged(e);
			}

			@Override
			public void changedUpdate(DocumentEvent e)
			{
			}
		});

		updateTexts();
		updateCredentialInputs();
	}

	/** Labels of the browse button and of the credential inputs in the current language. */
	public void updateTexts()
	{
		setDefaultText();
		credentialCheckBox.setText(Messages.INSTANCE.getMessage("EDIT_CREDENTIAL"));
		userNameLabel.setText(Messages.INSTANCE.getMessage("USERNAME"));
		passwordLabel.setText(Messages.INSTANCE.getMessage("PASSWORD"));
	}

	/**
	 * Runs on every edit of the path. Subclasses that track the path call super so the credential
	 * option keeps following whether the path is a network path.
	 */
	protected void onTextChanged(DocumentEvent event)
	{
		updateCredentialInputs();
	}

	/** The credential option is shown for a network path in network path mode; its fields only while it is on. */
	protected void updateCredentialInputs()
	{
		String path = getPath();
		boolean network = networkPathEnabled && path != null && FileUtil.isNetworkPath(path.trim());
		credentialPanel.setVisible(network);
		boolean on = credentialCheckBox.isSelected();
		userNameField.setEnabled(isEnabled() && on);
		passwordField.setEnabled(isEnabled() && on);
		revalidate();
	}

	public void setNetworkPathEnabled(boolean enabled)
	{
		networkPathEnabled = enabled;
		updateCredentialInputs();
	}

	/** Hiding network paths hides the credential option too. */
	public void setNetworkPathVisible(boolean visible)
	{
		credentialPanel.setVisible(visible && networkPathEnabled);
	}

	/** True while the item takes network paths (network path mode). */
	public boolean isNetworkPath()
	{
		return networkPathEnabled;
	}

	public boolean isPathCheckEnabled()
	{
		return pathCheckEnabled;
	}

	public void setPathCheckEnabled(boolean enabled)
	{
		pathCheckEnabled = enabled;
	}

	/** Whether the entered user name and password are to be used for the network path. */
	public boolean isUseCredential()
	{
		return networkPathEnabled && credentialCheckBox.isSelected();
	}

	public void setUseCredential(boolean use)
	{
		credentialCheckBox.setSelected(use);
		updateCredentialInputs();
	}

	public String getUserName()
	{
		return userNameField.getFieldText();
	}

	public void setUserName(String userName)
	{
		userNameField.setFieldText(userName);
	}

	public String getPassword()
	{
		return passwordField.getPassword();
	}

	public void setPassword(String password)
	{
		passwordField.setPassword(password);
	}

	/** Listener of the credential option (on/off) of the network path. */
	public void addServerPathFocusListener(ItemListener listener)
	{
		credentialCheckBox.addItemListener(listener);
	}

	/** Listener of the network path's credential inputs (user name and password). */
	public void addServerPathDocumentListener(DocumentListener listener)
	{
		userNameField.attachDocumentListener(listener);
		passwordField.attachDocumentListener(listener);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		credentialCheckBox.setEnabled(enabled);
		updateCredentialInputs();
	}
}
