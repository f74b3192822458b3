/*
 * Adds a Windows domain to the inherited user name and password authentication fields. Domain and
 * user name each have an editable text field and a read-only label; the labels carry the current
 * Windows session's values, and updateUserNameVisibility shows one or the other. setSettings loads
 * the backup set's values and decides read-only mode, and save writes the shown values back.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.util.WindowsSession;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class JWindowsAuthenticationPanel extends JAuthenticationPanel
{
	/* Swing components */
	JIxdariaLabel jDomainLabel = new JIxdariaLabel(Messages.messages.getMessage("WIN_DOMAIN") + " :");
	JPanel jDomainFieldPanel = new JPanel();
	BorderLayout domainFieldBorderLayout = new BorderLayout();
	JIxdariaTextField jDomainFieldTextField = new JIxdariaTextField();
	JIxdariaLabel jDomainFieldLabel = new JIxdariaLabel();

	/* Constructors */
	public JWindowsAuthenticationPanel(int mode)
	{
		super(Messages.messages.getMessage("WINDOWS_AUTHENTICATION"), titleIcon, mode);

		try
		{
			buildLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public JWindowsAuthenticationPanel()
	{
		this(0);
	}

	/* Layout builder */
	private void buildLayout()
	{
		jDomainFieldPanel.setLayout(domainFieldBorderLayout);
		jDomainFieldPanel.setOpaque(false);

		jLabelPanel.add(jDomainLabel, BorderLayout.NORTH);

		jDomainFieldPanel.add(jDomainFieldTextField, BorderLayout.NORTH);
		jDomainFieldPanel.add(jDomainFieldLabel, BorderLayout.CENTER);
		jFieldPanel.add(jDomainFieldPanel, BorderLayout.NORTH);
	}

	protected String getDomainFieldText()
	{
		String str = jDomainFieldTextField.getText();

		return (str != null ? str.trim() : "");
	}

	protected String getDomainLabelText()
	{
		String str = jDomainFieldLabel.getText();

		return (str != null ? str.trim() : "");
	}

	public String getDomain()
	{
		// Reads whichever domain control is showing, so in read-only display the label's session
		// domain wins.
		return (jDomainFieldLabel.isVisible() ? getDomainLabelText() : getDomainFieldText());
	}

	public void setDomain(String str)
	{
		jDomainFieldLabel.setText(str);
		jDomainFieldTextField.setText(str);
	}

	public void save()
	{
		if (settings == null)
		{
			return;
		}

		String domain = getDomain();
		String userName = getUserName();
		String password = getPassword();
		// The warning is shown before the values are written; saving goes ahead either way.
		if (readOnly && isSameUserName())
		{
			ErrorDialogs.showWarning(domain, userName, password);
		}

		settings.setDomain(domain);
		settings.setUserName(userName);
		settings.setPassword(password);
	}

	public void setSettings(BackupSet settings)
	{
		this.settings = settings;

		// A null backup set loads blank values, while save still returns early as long as settings
		// is null.
		String domain = (settings != null ? settings.getDomain() : "");
		String userName = (settings != null ? settings.getUserName() : "");
		String password = (settings != null ? settings.getPassword() : "");

		setDomain(domain);
		setUserName(userName);
		setPassword(password);

		// Set display
		boolean readOnly = false;

		// With a Windows session the labels are overwritten with the session's domain and user,
		// and read-only mode is set only when BackupSetUtil.isSameUser matches them to the backup
		// set; this local flag, not the inherited field, is what setReadOnly receives.
		WindowsSession session = DateFormats.getSession();
		if (session != null)
		{
			String winDomain = session.getDomainName();
			String userNameWin = session.getUsername();

			jDomainFieldLabel.setText(winDomain);
			jUserNameFieldLabel.setText(userNameWin);

			readOnly = BackupSetUtil.isSameUser(settings, winDomain, userNameWin);
		}

		setReadOnly(readOnly);
	}

	protected boolean isSameUserName()
	{
		// Also requires the trimmed domains to match ignoring case, e.g. " corp" and "CORP".
		return super.isSameUserName() && getDomainFieldText().equalsIgnoreCase(getDomainLabelText());
	}

	protected void updateUserNameVisibility(boolean isNormalMode)
	{
		// Text fields show in normal mode or while either label is blank; when the labels show and
		// isSameUserName is false, the password is cleared.
		boolean isTextFieldVisible = (isNormalMode || "".equals(getDomainLabelText()) || "".equals(getUserNameLabelText()));
		if (!isTextFieldVisible && !isSameUserName())
		{
			setPassword("");
		}

		jDomainFieldTextField.setVisible(isTextFieldVisible);
		jDomainFieldLabel.setVisible(!isTextFieldVisible);

		jUserNameFieldTextField.setVisible(isTextFieldVisible);
		jUserNameFieldLabel.setVisible(!isTextFieldVisible);
	}
}
