/*
 * Swing panel that edits a backup set's Windows logon settings: a switch that turns
 * logon-as-Windows-user on or off, plus domain, user name and password fields shown only while the
 * switch is on. reloadSettings copies the set's stored values into the fields and sets the switch,
 * locking it on when isLoginForced says so. saveSettings reads the fields back, checks the
 * credentials through the current user's WinFileUtil, and writes them and the flag to the set. The
 * panel is either laid out inline through buildLayout(true) or shown modally through showDialog,
 * whose popup saves on a background thread before confirming.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Works on the inherited currentBackupSet and backupSetCopy; the switch and fields hold the edited
 * state until saveSettings writes it back to the set.
 */
public class JBSetWindowsUserAuthenticationPanel extends JBSetBasicPanel implements RestorePanel
{
	/**
	 * Shows a mask while saveSettings validates credentials; it is built with the same controller
	 * as the panel.
	 */
	private JRunningPanel runningPanel;

	/**
	 * Null when the no-argument constructor is used; it is passed on to the running panel, the
	 * confirm dialogs and the popup.
	 */
	MainController mainController = null;

	/**
	 * Created on the first confirmPopup call and reused afterwards.
	 */
	private JBSetWindowsUserAuthenticationPanel$JBSetWindowsUserAuthenticationPopupPanel popupPanel;

	private JIxdariaTextLabel domainLabel;
	private JPanel jDomainPanel;
	private JIxdariaTextField domainField;
	/**
	 * Holds the three credential rows; after every change to the switch, its visibility is set to
	 * match the switch state.
	 */
	JPanel jDomainUserNamePasswordPanel;
	
	private JIxdariaTextLabel passwordLabel;
	private JPanel jPasswordPanel;
	private JIxdariaPasswordField passwordField;
	
	private JIxdariaTextLabel requireWinAuthLabel;
	private JPanel jRequireWinAuthPanel;
	/**
	 * The anonymous subclass in createComponents routes clicks to toggleWinAuth, so the switch
	 * state is always set by code, not by the click itself.
	 */
	protected JIxdariaSwitch winAuthSwitch;
	
	private JIxdariaTextLabel userNameLabel;
	private JPanel jUserNamePanel;
	private JIxdariaTextField userNameField;
	private JPanel jWindowUserAuthenticationPanel;
	protected JSubTitleLabel titleLabel;

	public JBSetWindowsUserAuthenticationPanel()
	{
		this(null);
	}

	public JBSetWindowsUserAuthenticationPanel(MainController mainController)
	{
		this.mainController = mainController;
		this.runningPanel = new JRunningPanel(mainController);
		// Components must exist before updateTexts writes into their labels.
		init();
	}

	private void init()
	{
		try
		{
			createComponents();
			updateTexts();
		}
		catch(Throwable t)
		{
			// A failure is only printed, so the constructor can return with some components still
			// null, and later calls would then fail on them.
			t.printStackTrace();
		}
	}

	/**
	 * Replaces the English captions set in createComponents; the switch label comes from
	 * CoreMessages and the other labels from Messages.
	 */
	public void updateTexts()
	{
		titleLabel.setText(Messages.m_msg.getMessage("WINDOWS_USER_AUTH"));
		requireWinAuthLabel.setText(CoreMessages.messages.getMessage("LOGON_AS_WIN_USER_ON_BACKUP"));
		domainLabel.setText(Messages.m_msg.getMessage("WIN_DOMAIN_HOST_NAME"));
		userNameLabel.setText(Messages.m_msg.getMessage("WIN_USER_NAME"));
		passwordLabel.setText(Messages.m_msg.getMessage("WIN_PASSWORD"));
	}
	
	public void refreshLoginState(boolean forced)
	{
		// With forced true the switch is disabled and on, whatever the set says; with forced false
		// it follows isLoginAsWinUserEnabled, or is off when no set is loaded.
		winAuthSwitch.setEnabled(!forced);
		winAuthSwitch.setOn(forced || (currentBackupSet != null && currentBackupSet.isLoginAsWinUserEnabled()));
		jDomainUserNamePasswordPanel.setVisible(winAuthSwitch.isOn());
	}
	
	/**
	 * Turning the switch on is immediate. Turning it off for an MSSQL set asks for confirmation
	 * first; for a NewBackupSet it also clears the set's flag and opens the MSSQL dialog. Other
	 * set types turn off without asking.
	 */
	final void toggleWinAuth()
	{
		// the confirmation dialogs block, so the toggle runs off the event thread
		new Thread(new Runnable()
		{
			public void run()
			{
				if (winAuthSwitch.isOn())
				{
					if ("Microsoft SQL Server".equals(currentBackupSet.getType()))
					{					
						JBasicConfirmPanel warningConfirmPanel = new JBasicConfirmPanel(mainController);
						// Controls stay disabled while the dialog is open; the finally block
						// re-enables them even on the early returns below.
						setControlsEnabled(false);
						
						boolean confirm;
						try
						{
							warningConfirmPanel.showMessage(3, CoreMessages.messages.getMessage("CONFIRM_DO_NOT_LOGIN_AS_WIN_USER", currentBackupSet.getName()), true);
							confirm = warningConfirmPanel.isYes();

							if (confirm)
							{
								if (currentBackupSet instanceof NewBackupSet)
								{
									// With confirm true this clears the flag before the MSSQL
									// dialog runs. If that dialog is cancelled, the flag goes back
									// to true and the method returns, leaving the switch on and
									// the fields visible.
									currentBackupSet.setLoginAsWinUserEnabled(!confirm);
			
									try
									{
										if(!JBSetMSSQLPanel.showDialog(mainController, currentBackupSet))
										{
											// restore the previous value since authentication was cancelled
											currentBackupSet.setLoginAsWinUserEnabled(confirm);
											return;
										}
									}
									catch(Throwable t)
									{
										JMainPanel.showColoredMessage(mainController, RestorePanel.BACKUP_SETS_SECTION_COLOR, 0, t.getMessage(), true);
			
										// restore the previous value since authentication failed
										currentBackupSet.setLoginAsWinUserEnabled(confirm);
										return;
									}
								}
							}
							// If the user declines, confirm is false and the switch stays on; if
							// they accept, it goes off and the fields are hidden.
							winAuthSwitch.setOn(!confirm);
							jDomainUserNamePasswordPanel.setVisible(winAuthSwitch.isOn());
						}
						finally
						{
							setControlsEnabled(true);
						}
					}
					else
					{
						winAuthSwitch.setOn(false);
						jDomainUserNamePasswordPanel.setVisible(winAuthSwitch.isOn());
					}
				}
				else
				{
					winAuthSwitch.setOn(true);
					jDomainUserNamePasswordPanel.setVisible(winAuthSwitch.isOn());
				}
			}
		}).start();
	}

	@Override
	protected void reloadSettings()
	{	
		// A missing set or null stored values become empty strings, so the fields never receive
		// null.
		String domain = currentBackupSet != null ? currentBackupSet.getLanDomain() : "";
		String userName = currentBackupSet != null ? currentBackupSet.getLanUsername() : "";
		String password = currentBackupSet != null ? currentBackupSet.getLanPassword() : "";
		domain = domain != null ? domain : "";
		userName = userName != null ? userName : "";
		password = password != null ? password : "";
		// Only when domain and user name are both empty are they prefilled from the current
		// Windows user. The password is never prefilled, and a stored user name with a blank
		// domain is kept as it is.
		if ("".equals(domain) && "".equals(userName))
		{
			WinFileUtil user = ThemeColors.getCurrentUser();
			if (user != null)
			{
				domain = user.getDomainName();
				userName = user.getUsername();
			}
		}
		
		setDomain(domain);
		setUserName(userName);
		setPassword(password);
		
		String mssqlAuth = getMssqlAuth();
		// Runs after the fields are filled; it also sets the visibility of the credential rows.
		refreshLoginState(isLoginForced(mssqlAuth));
	}

	private String getMssqlAuth()
	{
		// Non-MSSQL sets get "", which isLoginForced never treats as forced.
		return currentBackupSet != null && "Microsoft SQL Server".equals(currentBackupSet.getType()) ?
			currentBackupSet.getMSSQLAuth() : "";
	}
	
	private boolean isLoginForced(String mssqlAuth)
	{
		// Forced when BSetHandler reports that local auth is required, or for an MSSQL set whose
		// auth value is "1"; never forced without a set.
		if (currentBackupSet == null) { return false; }

		return BSetHandler.isLocalAuthRequired(currentBackupSet) ||
			("Microsoft SQL Server".equals(currentBackupSet.getType()) && "1".equals(mssqlAuth));
	}
	
	@Override
	protected String getPrivilegeId()
	{
		// The panel has no privilege id or key of its own and applies no permissions.
		return null;
	}

	@Override
	protected Key getKey()
	{
		return null;
	}

	@Override
	protected void applyPermissions()
	{

	}
	
	public void setWinAuthEnabled(boolean b, String mssqlAuth)
	{
		// Uses the given auth value instead of the set's own when deciding whether the switch may
		// be enabled.
		super.setEnabled(b);
		setFieldsEnabled(b, mssqlAuth);
	}

	@Override
	protected void setControlsEnabled(boolean b)
	{
		// Reads the set's current auth value, so re-enabling controls after the confirm dialog
		// still keeps a forced switch disabled.
		setFieldsEnabled(b, getMssqlAuth());
	}

	protected void setFieldsEnabled(boolean b, String mssqlAuth)
	{
		// The switch is enabled only when b is true and login is not forced; the text fields
		// follow b alone.
		winAuthSwitch.setEnabled(b && !isLoginForced(mssqlAuth));
		domainField.setEnabled(b);
		userNameField.setEnabled(b);
		passwordField.setEnabled(b);
	}

	@Override
	public boolean saveSettings() throws Exception
	{
		// Returns false when no set is loaded. With the switch off, only the flag is saved and the
		// stored credentials are left as they were.
		if(currentBackupSet != null)
		{
			boolean isEnabled = winAuthSwitch.isOn();
			
			if (isEnabled)
			{
				// Domain and user name come back trimmed; the password is taken exactly as typed.
				String domain = getDomain();
				String userName = getUserName();
				String password = getPassword();
				
				WinFileUtil user = ThemeColors.getCurrentUser();
				// Credentials are checked only when a current user is available; without one, the
				// field values are saved without any check, even when blank.
				if (user != null)
				{
					if (userName == null || "".equals(userName))
					{
						// Throwing here leaves the set unchanged, and the caller shows the
						// message.
						throw new Exception(Messages.m_msg.getMessage("CANNOT_BE_LEFT_BLANK_MSG", userNameLabel.getText().toLowerCase()));
					}
					if (domain == null || "".equals(domain))
					{
						// A blank domain falls back to the current user's domain and is written
						// back to the field, so the value being saved is visible.
						domain = user.getDomainName();
						setDomain(domain);
					}
						
					// The finally block removes the mask even when validateUser throws; that
					// exception propagates before anything is written to the set.
					runningPanel.showMask(Messages.m_msg.getMessage("CHECKING_WINDOWS_USER_AUTH"));
					try
					{
						user.validateUser(userName, password, domain); // verifyCredentials = the current user's WinFileUtil.validateUser (native Windows logon check, throws on failure)
					}
					finally
					{
						runningPanel.hideMask();
					}
				}
				
				currentBackupSet.setLanDomain(domain);
				currentBackupSet.setLanUsername(userName);
				currentBackupSet.setLanPassword(password);
			}
			
			// The flag is written whether the switch is on or off.
			currentBackupSet.setLoginAsWinUserEnabled(isEnabled);

			return true;
		}
		
		return false;
	}
	
	@Override
	protected boolean isBackupSetChanged(BackupSet updatedBackupSet)
	{
		// Counts as changed when the base class says so, when either set is missing, or when the
		// domain, user name or password differs from the copy.
		return super.isBackupSetChanged(updatedBackupSet) ||
				updatedBackupSet == null || backupSetCopy == null ||
				!StringUtil.isEqual(backupSetCopy.getLanDomain(), updatedBackupSet.getLanDomain()) ||
				!StringUtil.isEqual(backupSetCopy.getLanUsername(), updatedBackupSet.getLanUsername()) ||
				!StringUtil.isEqual(backupSetCopy.getLanPassword(), updatedBackupSet.getLanPassword());
	}

	public void setTitleVisible(boolean visible)
	{
		titleLabel.setVisible(visible);
	}

	public String getDomain()
	{
		String s = domainField.getFieldText();
		// Both text getters trim and turn null into ""; getPassword returns the field's text
		// untouched.
		return s != null ? s.trim() : "";
	}

	public void setDomain(String domain)
	{
		domainField.setFieldText(domain);
	}

	public String getPassword()
	{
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

	public void setUserName(String userName)
	{
		userNameField.setFieldText(userName);
	}
	
	protected void relayout()
	{
		// Rebuilds the inline form with the large section title.
		buildLayout(true);
	}
	
	/**
	 * Empties the panel and re-adds the inner panel inside a fixed-width panel with 15 pixels of
	 * bottom padding. With createForm true, a centred section title copied from titleLabel goes
	 * above it and the small title is hidden, so the text appears once. confirmPopup passes false,
	 * which keeps the small title.
	 */
	protected void buildLayout(boolean createForm)
	{	
		// clear outside border
		setBorder(null);
		
		removeAll();
		JFixedWidthPanel pan = new JFixedWidthPanel();
		pan.setLayout(new BorderLayout());
		pan.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		pan.add(jWindowUserAuthenticationPanel, BorderLayout.NORTH);

		if (createForm && titleLabel != null)
		{
			JSectionTitleLabel sectionLabel = new JSectionTitleLabel();
			sectionLabel.setText(titleLabel.getText());
			sectionLabel.setTextColor(titleLabel.getTextColor());
			sectionLabel.setHorizontalAlignment(SwingConstants.CENTER);
			sectionLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
			add(sectionLabel, BorderLayout.NORTH);
			
			setTitleVisible(false);
		}
		add(wrapInScrollPane(pan), BorderLayout.CENTER);
	}

	private JScrollPane wrapInScrollPane(JFixedWidthPanel pan)
	{
		JIxdariaScrollPane scrollPane = new JIxdariaScrollPane()
		{
			@Override
			public Dimension getMinimumSize()
			{
				Dimension minSize = super.getMinimumSize();
				// Reporting the preferred height as the minimum height stops the surrounding
				// layout from squeezing the scroll pane below its content.
				minSize.height = super.getPreferredSize().height;

				return minSize;
			}
		};
		JIxdariaScrollablePanel viewportPanel = new JIxdariaScrollablePanel();
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		viewportPanel.setLayout(new GridBagLayout());

		GridBagConstraints gridbagconstraints = new GridBagConstraints();
		// Vertical fill with both weights at 1 keeps the fixed-width panel centred horizontally
		// while stretching it vertically; horizontal scrolling is disabled above.
		gridbagconstraints.fill = GridBagConstraints.VERTICAL;
		gridbagconstraints.weightx = 1.0D;
		gridbagconstraints.weighty = 1.0D;
		viewportPanel.add(pan, gridbagconstraints);

		scrollPane.setViewportView(viewportPanel);

		return scrollPane;
	}

	/**
	 * Builds a fresh panel on each call, loads the set into it and returns whether the popup was
	 * confirmed.
	 */
	public static boolean showDialog(MainController mainController, BackupSet currentBackupSet)
	{
		JBSetWindowsUserAuthenticationPanel panel = new JBSetWindowsUserAuthenticationPanel(mainController);
		panel.setBackupSet(currentBackupSet);
		return panel.confirmPopup();
	}

	private boolean confirmPopup()
	{
		// Layout and popup are built only on the first call; the 30-pixel top border spaces the
		// content inside the popup.
		if (popupPanel == null)
		{
			buildLayout(false);
			setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 0));
			
			popupPanel = new JBSetWindowsUserAuthenticationPanel$JBSetWindowsUserAuthenticationPopupPanel(mainController);
			popupPanel.setContentPanel(this);
		}
		return popupPanel.init();
	}

	/**
	 * Popup wrapper whose OK action saves the outer panel's settings before the normal submit.
	 */
	public class JBSetWindowsUserAuthenticationPanel$JBSetWindowsUserAuthenticationPopupPanel extends JBasicConfirmPanel
	{
		private boolean running = false;

		public JBSetWindowsUserAuthenticationPanel$JBSetWindowsUserAuthenticationPopupPanel(MainController mainController)
		{
			super(mainController);
			buildNavigationPanel();
		}

		private void buildNavigationPanel()
		{
			try
			{
				addListeners();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		private void addListeners()
		{
			setSectionColor(BACKUP_SETS_SECTION_COLOR);
			setBackground(Color.WHITE);

			jOKButton.setCaption(Messages.m_msg.getMessage("OK"));
			jCancelButton.setCaption(Messages.m_msg.getMessage("CANCEL"));
		}

		/**
		 * Saves the settings in the background before passing on to the parent's submit
		 */
		@Override
		public void submit()
		{
			// saveSettings can block while the mask is up, so it runs on its own thread.
			// super.submit is reached only if saving does not throw; otherwise the error message
			// is shown and submit is skipped.
			new Thread()
			{
				public void run()
				{
					try
					{
						JBSetWindowsUserAuthenticationPanel.this.saveSettings();
						// delegate to the parent method
						JBSetWindowsUserAuthenticationPanel$JBSetWindowsUserAuthenticationPopupPanel.super.submit();
					}
					catch(Exception e)
					{
						JBackupSetDetailsPanel.showMessage(mainController, 0, e.getMessage());
					}
				}
			}.start();
		}

		/**
		 * Shows the popup and returns whether it was confirmed
		 */
		public boolean init()
		{
			try
			{
				running = true;
				// The message is empty because the popup shows the panel passed to
				// setContentPanel; isYes then reports which button closed it.
				super.showMessage(3, "", true);
				return isYes();
			}
			finally
			{
				running = false;
			}
		}

		@Override
		public synchronized void setContentPanel(JPanel contentPanel)
		{
			super.setContentPanel(contentPanel);
		}

	}
	
	/**
	 * Builds the component tree. Inside the inner panel, the title sits north, the switch row in
	 * the centre and the credential rows south; the inner panel goes north of this panel until
	 * buildLayout rearranges it. The English captions are overwritten by updateTexts straight
	 * afterwards.
	 */
	private void createComponents()
	{
		this.jWindowUserAuthenticationPanel = new JPanel();
		this.titleLabel = new JSubTitleLabel();
		this.jRequireWinAuthPanel = new javax.swing.JPanel();
		this.requireWinAuthLabel = new JIxdariaTextLabel();
		// Overriding the click handler sends every click through toggleWinAuth instead of letting
		// the switch change itself.
		this.winAuthSwitch = new JIxdariaSwitch()
		{
			@Override
			public void onMouseClicked(MouseEvent e)
			{
				toggleWinAuth();
			}
		};
		this.jDomainUserNamePasswordPanel = new javax.swing.JPanel();
		this.jDomainPanel = new javax.swing.JPanel();
		this.domainLabel = new JIxdariaTextLabel();
		this.domainField = new JIxdariaTextField();
		this.jUserNamePanel = new javax.swing.JPanel();
		this.userNameLabel = new JIxdariaTextLabel();
		this.userNameField = new JIxdariaTextField();
		this.jPasswordPanel = new javax.swing.JPanel();
		this.passwordLabel = new JIxdariaTextLabel();
		this.passwordField = new JIxdariaPasswordField();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		jWindowUserAuthenticationPanel.setOpaque(false);
		jWindowUserAuthenticationPanel.setLayout(new java.awt.BorderLayout());

		titleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(23, 0, 14, 0));
		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		titleLabel.setText("Windows User Authentication");
		jWindowUserAuthenticationPanel.add(titleLabel, java.awt.BorderLayout.NORTH);

		jRequireWinAuthPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 0, 9, 0));
		jRequireWinAuthPanel.setOpaque(false);
		jRequireWinAuthPanel.setLayout(new java.awt.BorderLayout());

		requireWinAuthLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		requireWinAuthLabel.setText("Logon as this user during backup to acquire additional privileges");
		jRequireWinAuthPanel.add(requireWinAuthLabel, java.awt.BorderLayout.NORTH);

		winAuthSwitch.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		winAuthSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jRequireWinAuthPanel.add(winAuthSwitch, java.awt.BorderLayout.CENTER);

		jWindowUserAuthenticationPanel.add(jRequireWinAuthPanel, java.awt.BorderLayout.CENTER);

		jDomainUserNamePasswordPanel.setOpaque(false);
		// Rows are 9 pixels apart, and the domain and password labels sit 4 pixels above their
		// fields; the user-name row gets the same gap from a 4-pixel top border on its field.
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

		userNameField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jUserNamePanel.add(userNameField, java.awt.BorderLayout.CENTER);

		jDomainUserNamePasswordPanel.add(jUserNamePanel, java.awt.BorderLayout.CENTER);

		jPasswordPanel.setOpaque(false);
		jPasswordPanel.setLayout(new java.awt.BorderLayout(0, 4));

		passwordLabel.setText("Password");
		jPasswordPanel.add(passwordLabel, java.awt.BorderLayout.NORTH);

		jPasswordPanel.add(passwordField, java.awt.BorderLayout.CENTER);

		jDomainUserNamePasswordPanel.add(jPasswordPanel, java.awt.BorderLayout.SOUTH);

		jWindowUserAuthenticationPanel.add(jDomainUserNamePasswordPanel, java.awt.BorderLayout.SOUTH);

		add(jWindowUserAuthenticationPanel, java.awt.BorderLayout.NORTH);
	}
}
