/*
 * Holds an optional set of network share credentials: a checkbox shows or hides the user name and
 * password fields, and getCredentials turns the current state into a NetShareCredentials object.
 * Construction builds the widgets first, then matches the details section to the checkbox, and
 * then replaces the placeholder English texts with messages from the resource bundles. Owners
 * attach listeners through addListeners, and subclasses can react to password edits through
 * onDocumentChanged.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.backup.cmd.CheckBox;
import com.ixdaria.backup.cmd.PasswordField;
import com.ixdaria.backup.cmd.PatternTextField; // PathTextField = PatternTextField (one class for the share panels' pattern-hint input: setPattern gets getCredUserPattern)
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NoCredentials;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CredentialsPanel extends JPanel
{
	private CheckBox accessCheckBox;
	private JPanel detailsPanel;
	private JPanel topPanel;
	private PasswordField passwordField;
	private TextLabel passwordLabel;
	private JPanel passwordPanel;
	private PatternTextField userNameField;
	private TextLabel userNameLabel;
	private JPanel userNamePanel;

	public CredentialsPanel()
	{
		initComponents();
	}

	private void initComponents()
	{
		// Any failure during setup is printed and not thrown, so the constructor itself never
		// fails.
		try
		{
			createComponents();
			// This must run after createComponents because it reads the checkbox state and sets
			// the visibility of detailsPanel.
			refreshDetails();
			// This overwrites the hardcoded English texts set in createComponents with messages
			// from the resource bundles.
			updateLabels();
		}
		catch ( Throwable t ) { t.printStackTrace(); }
	}

	private void refreshDetails()
	{
		updateDetailsVisibility();
	}

	public void updateLabels()
	{
		accessCheckBox.setText( ObxResources.resources.getMessage("THIS_SHARE_REQUIRES_ACCESS_CREDENTIALS") );
		userNameLabel.setText( ObxResources.resources.getMessage("USER_NAME") );
		passwordLabel.setText( MessageBundle.messages.getMessage("PASSWORD") );
	}

	/**
	 * A null listener is skipped. The document listener is attached only to the user name field,
	 * because password edits reach onDocumentChanged instead.
	 */
	public void addListeners( ItemListener i, DocumentListener d )
	{
		if ( i != null )
			accessCheckBox.addItemListener( i );
		if ( d != null )
			userNameField.addDocumentListener( d );
	}

	/**
	 * Update the visibility of the enter credentials fields
	 */
	protected void updateDetailsVisibility()
	{
		detailsPanel.setVisible( isCredentialsRequired() );
	}

	/**
	 * Swing does not pass setEnabled on to child components, so each field is enabled or disabled
	 * here by hand.
	 */
	@Override public void setEnabled( boolean v )
	{
		super.setEnabled( v );
		setFieldsEnabled( v );
	}

	protected void setFieldsEnabled( boolean v )
	{
		accessCheckBox.setEnabled( v );
		userNameLabel.setEnabled( v );
		userNameField.setEnabled( v );
		passwordLabel.setEnabled( v );
		passwordField.setEnabled( v );
	}

	public NetShareCredentials getCredentials() throws Exception
	{
		// NoCredentials is the default when no access credentials are required.
		NetShareCredentials credentials = new NoCredentials();
		if ( isCredentialsRequired() )
			credentials = new NetShareLoginCredentials( userNameField.getValue(), passwordField.getValue() );

		// Ensure that there are no blank user name and password.
		if ( credentials instanceof NetShareLoginCredentials )
		{
			final String user = ((NetShareLoginCredentials)credentials).getUsername();
			final String pswd = ((NetShareLoginCredentials)credentials).getPassword();
			// The user name is checked before the password, so when both are empty the message
			// names the user name. A value made only of spaces is not empty and passes.
			if ( user.isEmpty() )
				throw new Exception( MessageBundle.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", userNameLabel.getText() ) );
			if ( pswd.isEmpty() )
				throw new Exception( MessageBundle.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", passwordLabel.getText() ) );
		}
		return credentials;
	}

	public boolean isCredentialsRequired() { return accessCheckBox.isSelected(); }
	/**
	 * When credentials is null, the checkbox is unticked and both fields are cleared. Otherwise
	 * the checkbox is ticked and the stored user and password fill the fields.
	 */
	public void setCredentials( Credentials credentials )
	{
		if ( credentials != null )
		{
			accessCheckBox.setSelected( true );
			userNameField.setValue( credentials.getUser() );
			passwordField.setPassword( credentials.getPassword() );
		}
		else
		{
			accessCheckBox.setSelected( false );
			userNameField.setValue( "" );
			passwordField.setPassword( "" );
		}
	}

	/**
	 * Set the pattern of the user name field.
	 * @param user the user name pattern to set.
	 */
	public void setUserName( String user ) { userNameField.setPattern( user ); }

	/**
	 * This hook is empty here. Only the password field's anonymous subclass calls it, on each
	 * change to that field's document.
	 */
	protected void onDocumentChanged( DocumentEvent e )
	{
	}

	private void createComponents()
	{
		topPanel = new JPanel();
		accessCheckBox = new CheckBox();
		detailsPanel = new JPanel();
		userNamePanel = new JPanel();
		userNameLabel = new TextLabel();
		userNameField = new PatternTextField();
		passwordPanel = new JPanel();
		passwordLabel = new TextLabel();
		// The anonymous subclass forwards every password document change to this panel's
		// overridable onDocumentChanged hook.
		passwordField = new PasswordField()
		{
			@Override public void onDocumentChanged( DocumentEvent e )
			{
				CredentialsPanel.this.onDocumentChanged( e );
			}
		};
		//======== this ========
		setOpaque(false);
		// topPanel sits in NORTH, so the checkbox and the fields keep their preferred height and
		// do not stretch to fill the panel.
		setLayout(new BorderLayout(5, 0));
		//======== topPanel ========
		{
			topPanel.setOpaque(false);
			topPanel.setLayout(new BorderLayout());
			//---- accessCheckBox ----
			accessCheckBox.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
			accessCheckBox.setText("This share requires access credentials");
			accessCheckBox.addItemListener(new AJClosure2(this));
			topPanel.add(accessCheckBox, BorderLayout.CENTER);
			//======== detailsPanel ========
			{
				detailsPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
				detailsPanel.setOpaque(false);
				detailsPanel.setLayout(new BorderLayout(0, 9));
				//======== userNamePanel ========
				{
					userNamePanel.setOpaque(false);
					userNamePanel.setLayout(new BorderLayout(0, 3));
					//---- userNameLabel ----
					userNameLabel.setText("User name (e.g. domain\\username)");
					userNamePanel.add(userNameLabel, BorderLayout.NORTH);
					userNamePanel.add(userNameField, BorderLayout.CENTER);
				}
				detailsPanel.add(userNamePanel, BorderLayout.NORTH);
				//======== passwordPanel ========
				{
					passwordPanel.setOpaque(false);
					passwordPanel.setLayout(new BorderLayout(0, 3));
					//---- passwordLabel ----
					passwordLabel.setText("Password");
					passwordPanel.add(passwordLabel, BorderLayout.NORTH);
					passwordPanel.add(passwordField, BorderLayout.CENTER);
				}
				detailsPanel.add(passwordPanel, BorderLayout.CENTER);
			}
			// The user name and password rows sit together in detailsPanel, so one setVisible call
			// shows or hides both rows.
			topPanel.add(detailsPanel, BorderLayout.SOUTH);
		}
		add(topPanel, BorderLayout.NORTH);
	}

	private void onItemChanged( ItemEvent e )
	{
		updateDetailsVisibility();
	}
}
