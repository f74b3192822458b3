/*
 * Swing panel that edits the Windows domain, user name and password kept on a backup set (the LAN
 * fields), either embedded in a page or shown in a modal popup. loadSetValues fills the three
 * fields from the set, and falls back to the registry reader when domain and user are both blank.
 * saveSettings decides whether the credentials must be verified, runs
 * BackupSetUtil.checkWindowsUser under a wait mask, and only then writes the values back to the
 * set. The popup class calls saveSettings on its own thread, and its running flag forces
 * verification while the dialog is open. initComponents builds the widgets once; buildLayout later
 * moves them into a scroll pane.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryReader;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetUtil;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * Uses backupSet, comparedSet and BACKUP_SETS_SECTION_COLOR, which are not declared here and so
 * come from the parent type.
 */
public class JBSetWindowsUserAuthenticationPanel extends JBSetBasicPanel implements RestorePanel
{
	/**
	 * Shows the wait mask around the credential check in saveSettings. It is built from owner,
	 * which is null when the no-argument constructor is used.
	 */
	private JRunningPanel runningPanel;

	private MainController owner;
	/**
	 * Created on the first showPopup call and reused afterwards. While its dialog is open,
	 * isRunning() makes saveSettings always verify the credentials.
	 */
	private JBSetWindowsUserAuthenticationPanel$JBSetWindowsUserAuthenticationPopupPanel popupPanel;

	private javax.swing.JPanel jWindowUserAuthenticationPanel;
	private javax.swing.JPanel jDomainUserNamePasswordPanel;
	private JIxdariaTextLabel domainLabel;
	private javax.swing.JPanel jDomainPanel;
	private JIxdariaTextField domainField;
	private javax.swing.JPanel jPasswordPanel;
	private JIxdariaPasswordField passwordField;
	private JIxdariaTextLabel passwordLabel;
	private JIxdariaTextLabel userNameLabel;
	private javax.swing.JPanel jUserNamePanel;
	private JIxdariaTextField userNameField;
	protected JSubTitleLabel titleLabel;

	public JBSetWindowsUserAuthenticationPanel()
	{
		this(null);
	}

	public JBSetWindowsUserAuthenticationPanel(MainController owner)
	{
		this.owner = owner;
		this.runningPanel = new JRunningPanel(owner);

		// initPanel runs after owner and runningPanel are assigned. Because it catches every
		// Throwable, construction never fails, but widget fields may then stay null.
		initPanel();
	}

	private void initPanel()
	{
		try
		{
			initComponents();
			// Must follow initComponents because it dereferences the labels; it replaces their
			// hard-coded English text with localized text.
			this.refreshLabels();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * Being a std. initializer method for setting labels' text according to current locale.
	*/
	public void refreshLabels()
	{
		this.titleLabel.setText(Messages.bundle.getMessage("WINDOWS_USER_AUTH")); // Windows User Authentication
		this.domainLabel.setText(Messages.bundle.getMessage("WIN_DOMAIN_HOST_NAME"));
		this.userNameLabel.setText(Messages.bundle.getMessage("WIN_USER_NAME")); // User name
		this.passwordLabel.setText(Messages.bundle.getMessage("WIN_PASSWORD")); // Password
	}
	
	@Override
	protected void loadSetValues()
	{
		// A null backup set gives empty strings, and null values from the set are normalized to ""
		// just below.
		String domainName = backupSet != null ? backupSet.getLanDomain() : "";
		String username = backupSet != null ? backupSet.getLanUsername() : "";
		String password = backupSet != null ? backupSet.getLanPassword() : "";
		
		// use default value from RegistryReader if not configured in backup set value
		domainName = domainName == null ? "" : domainName;
		username = username == null ? "" : username;
		password = password == null ? "" : password;
		// The fallback applies only when both domain and user are empty, and the password is never
		// taken from the reader. Example: domain "" and user "" take the reader's values; domain
		// "" and user "bob" keep the empty domain.
		if("".equals(domainName) && "".equals(username))
		{
			RegistryReader registryReader = ThemeColors.getRegistryReader();
			if (registryReader != null)
			{
				domainName = registryReader.getDomainName();
				username = registryReader.getUsername();
			}
		}

		setDomain(domainName);
		setUserName(username);
		setPassword(password);
	}

	@Override
	protected String getPanelTitle()
	{
		return null;
	}

	@Override
	protected Key getHelpKey()
	{
		return null;
	}

	@Override
	protected void clearValues()
	{
	}

	@Override
	protected void setFieldsEnabled(boolean enabled)
	{
		domainField.setEnabled(enabled);
		userNameField.setEnabled(enabled);
		passwordField.setEnabled(enabled);
	}

	@Override
	public boolean saveSettings() throws Exception
	{
		// Without a backup set nothing is validated or stored and false is returned. Otherwise the
		// method either throws or writes the set and returns true.
		if (backupSet == null)
		{
			return false;
		}
		String domain = getDomain();
		String username = getUserName();
		String password = getPassword();
		
		// With no registry reader the verification is skipped entirely, and the values are saved
		// as entered.
		RegistryReader registryReader = ThemeColors.getRegistryReader();
		
		if(registryReader != null)
		{
			// Verification is forced while the popup is open or when BSetHandler.canRunBackupSet
			// allows the set. Otherwise a user name with a password is always checked. A user name
			// with an empty password is checked only if the reader's non-empty user differs: user
			// "alice" with reader "alice" is skipped, with reader "bob" it is checked. An empty
			// user name is never checked.
			boolean isToCheck = ((popupPanel != null && popupPanel.isRunning()) || BSetHandler.canRunBackupSet(backupSet));
			if (!isToCheck)
			{ 
				if(!"".equals(username))
				{
					if(!"".equals(password))
					{
						// always check
						isToCheck = true;
					}
					else
					{
					// check if username is same as default windows user name from RegistryReader
					String defaultUsername = registryReader.getUsername();

					if ((defaultUsername != null && !"".equals(defaultUsername)))
					{
						if ((!username.equals(defaultUsername)))
						{
							// if username is not same then check
							isToCheck = true;
						}
					}
					}
	        	}
			}
			
			// only check existance of setting window auth related fields if there is a need to
			if (isToCheck)
			{
				// getUserName never returns null, so this catches a blank entry; the message uses
				// the label text in lowercase.
				if(username == null || "".equals(username))
				{
					throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", this.userNameLabel.getText().toLowerCase()));
				}
				// A blank domain is replaced by the reader's domain and shown in the field, so the
				// saved domain matches the one that was checked.
				if(domain == null || "".equals(domain))
				{
		        	domain = registryReader.getDomainName();
		        	this.setDomain(domain);
				}
				
 				// The mask is hidden in finally, so a failed check still clears it. The exception
 				// then propagates and the backup set below is left unchanged.
 				runningPanel.showWaitMask(Messages.bundle.getMessage("CHECKING_WINDOWS_USER_AUTH"));
 				try
 				{
        		BackupSetUtil.checkWindowsUser(domain, username, password);
 				}
 				finally
 				{
 					runningPanel.hideWaitMask();
 				}
			}
		}

		// Reached only after a passed or skipped check. Domain and user name are trimmed, while
		// the password is stored exactly as typed.
		backupSet.setLanDomain(domain);
		backupSet.setLanUsername(username);
		backupSet.setLanPassword(password);
		
		return true;
	}

	/**
	 * Check if set is changed by comparing the Windows user settings with the given set
	 */
	@Override
	protected boolean isSetChanged(BackupSet set)
	{
		// para 'set' is not always current set
		return super.isSetChanged(set)
			|| set == null
			|| comparedSet == null
			|| !StringUtil.isEqual(comparedSet.getLanDomain(), set.getLanDomain())
			|| !StringUtil.isEqual(comparedSet.getLanUsername(), set.getLanUsername())
			|| !StringUtil.isEqual(comparedSet.getLanPassword(), set.getLanPassword())
		;
	}
	
	public void setTitleVisible(boolean visible)
	{
		titleLabel.setVisible(visible);
	}

	public String getDomain()
	{
		// Returns the trimmed text, or "" when the field gives null.
		String s = domainField.getFieldText();
		return s != null ? s.trim() : "";
	}

	public void setDomain(String domain)
	{
		domainField.setFieldText(domain);
	}

	public String getPassword()
	{
		// Not trimmed, unlike domain and user name, so spaces in a password are kept.
		return passwordField.getPasswordText();
	}

	public void setPassword(String password)
	{
		passwordField.setPasswordText(password);
	}

	public String getUserName()
	{
		String s = userNameField.getFieldText();
		return s != null ? s.trim() : "";
	}

	public void setUserName(String username)
	{
		userNameField.setFieldText(username);
	}
	
	protected void buildTitledLayout()
	{
		buildLayout(true);
	}

	/**
	 * build a internal real GUI.
	 */
	protected void buildLayout(boolean isWithTitle)
	{
		this.setBorder(null);
		// Drops whatever initComponents or an earlier build added directly to this panel, so
		// repeated builds do not stack up.
		removeAll();
		JFixedWidthPanel contentPanel = new JFixedWidthPanel();
		contentPanel.setLayout(new BorderLayout());
		
		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));

		contentPanel.add(jWindowUserAuthenticationPanel, BorderLayout.NORTH);

		// The title is copied into a separate, centered section label at the top of this panel,
		// and the original title inside the content is hidden. Without a title, the original stays
		// visible inside the scrolled content.
		if(isWithTitle && titleLabel != null)
		{
			JSectionTitleLabel tempTitleLabel = new JSectionTitleLabel();
			tempTitleLabel.setText(titleLabel.getText());
			tempTitleLabel.setTitleStyle(titleLabel.getTitleStyle());
			tempTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			
			// Leaves a 43-pixel gap below the section title.
			tempTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0+43, 0));
			this.add(tempTitleLabel, BorderLayout.NORTH);

			// hide itself because it is title and title was moved to upper level
			setTitleVisible(false);
		}
		
		final JScrollPane scrollPane = wrapInScrollPane(contentPanel);
		this.add(scrollPane, BorderLayout.CENTER);
	}

	private JScrollPane wrapInScrollPane(JFixedWidthPanel panel)
	{
		// The minimum height is pinned to the preferred height, so a layout cannot squeeze the
		// scroll pane shorter than its content; the minimum width comes from the superclass.
		final JIxdariaScrollPane tempScrollPane = new JIxdariaScrollPane(){
    	    @Override
    	    public Dimension getMinimumSize()
    	    {
    	    	Dimension d = super.getMinimumSize();
    	        d.height = super.getPreferredSize().height;
    	        return d;
    	    }
    	};
		JIxdariaScrollablePanel scrollablePanel = new JIxdariaScrollablePanel();

		tempScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		// fill the panel vertically
		GridBagConstraints c = new GridBagConstraints();
		// With vertical fill and both weights at 1, the fixed-width panel keeps its own width, is
		// centered horizontally and stretches to the full height.
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 1.0;
		c.weighty = 1.0;
		scrollablePanel.add(panel, c);

		tempScrollPane.setViewportView(scrollablePanel);
		
		return tempScrollPane;
	}

	/**
	 * Show this panel in dialog, if user click 'OK' button, backup set will be saved.
	 * @param MainController mainPanel, parent panel that call this
	 * @param BackupSet set, backup set object that may be from parent
	 * @return boolean, true if user click 'OK' and value saved.
	 */
	public static boolean showSetDialog(MainController mainPanel, BackupSet set)
	{
		// A new panel is built on each call, so showPopup builds the popup once per dialog and the
		// panel is not reused across calls.
		JBSetWindowsUserAuthenticationPanel panel = new JBSetWindowsUserAuthenticationPanel(mainPanel);
		panel.setBackupSet(set);
		return panel.showPopup();
	}

	/**
	 * Show this panel in dialog, if user click 'OK' button, backup set will be saved.
	 * @return boolean, true if user click 'OK' and value saved.
	 */
	private boolean showPopup()
	{
		// On the first call the content is laid out without the separate title and handed to a new
		// popup. showAndWait then blocks until the dialog closes and returns true only when OK was
		// chosen.
		if (popupPanel == null)
		{
			this.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 0));
			buildLayout(false);

			popupPanel = new JBSetWindowsUserAuthenticationPanel$JBSetWindowsUserAuthenticationPopupPanel(this, owner);
			
			popupPanel.setContentPanel(this);
		}
		
		return popupPanel.showAndWait();
	}
	
    /**
     * Builds nested BorderLayouts: the title sits at the top, and below it domain, user name and
     * password are stacked north, center and south with 9-pixel gaps. The English label texts set
     * here are placeholders that refreshLabels overwrites.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jWindowUserAuthenticationPanel = new javax.swing.JPanel();
        titleLabel = new JSubTitleLabel();
        jDomainUserNamePasswordPanel = new javax.swing.JPanel();
        jDomainPanel = new javax.swing.JPanel();
        domainLabel = new JIxdariaTextLabel();
        domainField = new JIxdariaTextField();
        jUserNamePanel = new javax.swing.JPanel();
        userNameLabel = new JIxdariaTextLabel();
        userNameField = new JIxdariaTextField();
        jPasswordPanel = new javax.swing.JPanel();
        passwordLabel = new JIxdariaTextLabel();
        passwordField = new JIxdariaPasswordField();
        
        setOpaque(false);
        setLayout(new java.awt.BorderLayout());
        
        jWindowUserAuthenticationPanel.setOpaque(false);
        jWindowUserAuthenticationPanel.setLayout(new java.awt.BorderLayout());
        
        titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
        titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
        titleLabel.setText("Windows User Authentication");
        jWindowUserAuthenticationPanel.add(titleLabel, java.awt.BorderLayout.NORTH);
        
        jDomainUserNamePasswordPanel.setOpaque(false);
        jDomainUserNamePasswordPanel.setLayout(new java.awt.BorderLayout(0, 9));
        
        jDomainPanel.setOpaque(false);
        jDomainPanel.setLayout(new java.awt.BorderLayout(0, 4));
        
        domainLabel.setText("Domain");
        jDomainPanel.add(domainLabel, java.awt.BorderLayout.NORTH);
        
        jDomainPanel.add(domainField, java.awt.BorderLayout.CENTER);
        
        jDomainUserNamePasswordPanel.add(jDomainPanel, java.awt.BorderLayout.NORTH);
        
        jUserNamePanel.setOpaque(false);
        jUserNamePanel.setLayout(new java.awt.BorderLayout());
        
        userNameLabel.setText("User name");
        jUserNamePanel.add(userNameLabel, java.awt.BorderLayout.NORTH);
        
        // An empty 4-pixel top border gives the user name field the same label gap that the domain
        // and password panels get from BorderLayout(0, 4).
        userNameField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jUserNamePanel.add(userNameField, java.awt.BorderLayout.CENTER);
        
        jDomainUserNamePasswordPanel.add(jUserNamePanel, java.awt.BorderLayout.CENTER);
        
        jPasswordPanel.setOpaque(false);
        jPasswordPanel.setLayout(new java.awt.BorderLayout(0, 4));
        
        passwordLabel.setText("Password");
        jPasswordPanel.add(passwordLabel, java.awt.BorderLayout.NORTH);
        
        jPasswordPanel.add(passwordField, java.awt.BorderLayout.CENTER);
        
        jDomainUserNamePasswordPanel.add(jPasswordPanel, java.awt.BorderLayout.SOUTH);
        
        jWindowUserAuthenticationPanel.add(jDomainUserNamePasswordPanel, java.awt.BorderLayout.CENTER);
        
        // Puts the form at the top of this panel; buildLayout later moves
        // jWindowUserAuthenticationPanel into the scrolled content.
        add(jWindowUserAuthenticationPanel, java.awt.BorderLayout.NORTH);
        
    }//GEN-END:initComponents
}
