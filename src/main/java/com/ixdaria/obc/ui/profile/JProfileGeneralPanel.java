/*
 * Builds and fills the General section of the profile page: a vertically scrolling form with the
 * login name, an optional domain, an editable display name and details of the last successful
 * login. The constructor builds every component with placeholder text and applies domain
 * visibility from a flag read once per class load. It then sets localized captions over those
 * placeholders. loadSettings copies values from the inherited userProfile into the labels, and
 * saveSettings writes the trimmed display name back. The last-login block appears only while SMS
 * authentication is enabled, and it uses a login record cached across loads to pick which record
 * to show.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.ui.LoginNameData;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.FeatureFlags;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.Color;
import java.util.Date;

import javax.swing.JPanel;

public class JProfileGeneralPanel extends JSettingsBasicPanel implements HelpProvider
{
	/**
	 * Shared by all instances and set once, when the class loads, from FeatureFlags. Every panel
	 * built afterwards uses that same value in updateDomainVisibility.
	 */
	protected static boolean showDomain = false;
	
	static
	{
		showDomain = FeatureFlags.isDomainVisible();
	}

	// CONSTRUCTOR
	public JProfileGeneralPanel(MainController mainController, Color sectionColor)
	{
		// Both fields must be assigned before initialize(), because initComponents passes
		// sectionColor to the two subtitle labels.
		this.mainController = mainController;
		this.sectionColor = sectionColor;
		initialize();
	}
	// End of CONSTRUCTOR

	// procedure
	private void initialize()
	{
		// Any exception thrown while building or labelling is printed and swallowed, so
		// construction still completes.
		try
		{
			initComponents();

			// Components must exist before their visibility or text is set. Calling these two
			// steps first would hit null fields, and the catch below would absorb the exception.
			updateDomainVisibility();

			// Runs last so the localized messages overwrite the English placeholder texts set in
			// initComponents.
			updateTexts();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// End of procedure
	private void updateDomainVisibility()
	{
		// The domain caption and its value are hidden or shown together so the two columns stay
		// aligned. refreshLoginName later checks the value label's visibility to decide whether to
		// fill it.
		domainLabel.setVisible(showDomain);
		loginDomainValueLabel.setVisible(showDomain);
	}

	/**
	 * Touches only captions, not user values, so it can be called again to relabel the panel
	 * without reloading the profile.
	 */
	public void updateTexts()
	{
		userInfoTitleLabel.setText(Messages.bundle.getMessage("USER_INFORMATION"));
		// The login-name and display-name captions come from overridable key methods, so a
		// subclass can change the message keys and keep this layout.
		loginNameLabel.setText(Messages.bundle.getMessage(getLoginNameKey()));
		domainLabel.setText(Messages.bundle.getMessage("DOMAIN"));
		displayNameLabel.setText(Messages.bundle.getMessage(getDisplayNameKey()));
		lastLoginTitleLabel.setText(CoreMessages.coreBundle.getMessage("TITLE_LAST_SUCCESSFUL_LOGIN"));
		// The colon is appended here rather than taken from the messages. The browser/app caption
		// joins two separate messages with " / ".
		timeLabel.setText(CoreMessages.coreBundle.getMessage("TIME") + ":");
		ipAddressLabel.setText(CoreMessages.coreBundle.getMessage("IP_ADDRESS") + ":");
		phoneNumberLabel.setText(CoreMessages.coreBundle.getMessage("PHONE_NUMBER_MFA") + ":");
		browserAppLabel.setText(CoreMessages.coreBundle.getMessage("BROWSER") + " / " + CoreMessages.coreBundle.getMessage("APP") + ":");
		noLoginRecordLabel.setText(CoreMessages.coreBundle.getMessage("NO_LOGIN_RECORD"));
	}

	protected String getLoginNameKey()
	{
		return "LOGIN_NAME";
	}

	protected String getDisplayNameKey()
	{
		return "DISPLAY_NAME";
	}

	@Override
	public String getHelpPage()
	{
		return "Profile_General.html";
	}

	@Override
	public void loadSettings()
	{
		// userProfile is inherited from the superclass. Until it is set, nothing is loaded and the
		// placeholder values stay on screen.
		if (userProfile == null)
		{
			return;
		}
		refreshUserInfo();
	}

	@Override
	protected String getTitle()
	{
		return PrivilegeConstant$Privilege.ProfileGeneralSettings.getID();
	}

	// user info refresh
	private void refreshUserInfo()
	{
		// refreshAlias and refreshLastLogin dereference userProfile without a check, so they
		// depend on loadSettings having returned early when it is null.
		refreshLoginName();
		refreshAlias();
		refreshLastLogin();
	}

	private void refreshLoginName()
	{
		LoginNameData loginNameData = userProfile != null ? new LoginNameData(userProfile.getName()) : null; // UserProfileProvider.getLoginNameData -> the stored name split as JLoginPanel does

		// With no profile both values fall back to empty strings, so the labels are cleared
		// instead of keeping placeholder text.
		String loginName = loginNameData != null ? loginNameData.getLoginName() : "";
		String loginDomain = loginNameData != null ? loginNameData.getDomain() : "";

		loginNameValueLabel.setText(loginName);
		// The domain value is written only while the label is visible, that is when showDomain is
		// true. A hidden label keeps its earlier text.
		if (loginDomainValueLabel.isVisible())
		{
			loginDomainValueLabel.setText(loginDomain);
		}
	}

	/**
	 * Set only in the first branch of refreshLastLogin and never replaced, so every later load
	 * compares against the record seen on the first load that returned one.
	 */
	private SuccessfulLoginInfo	cachedLoginInfo	= null;

	private void refreshLastLogin()
	{
		// When SMS authentication is off, the whole section is hidden and its labels are left
		// untouched.
		boolean mfaEnabled = AppContext.getInstance().isSmsAuthenticationEnabled();
		jLastSuccessfulLoginPanel.setVisible(mfaEnabled);

		if (mfaEnabled)
		{
			// The false-argument call is what gets compared with the cache. The no-argument call
			// supplies the record that is displayed while the cache still matches.
			SuccessfulLoginInfo thisLoginInfo = userProfile.getLastSuccessfulLoginInfo(false);
			SuccessfulLoginInfo lastLoginInfo = null;
			
			// the first load remembers the current login; while it is unchanged, the previous login is shown
			if (cachedLoginInfo == null)
			{
				// If this first record is null, the cache stays null, so the next load is again
				// treated as a first load.
				cachedLoginInfo = thisLoginInfo;				
				lastLoginInfo = userProfile.getLastSuccessfulLoginInfo();
			}
			else if (cachedLoginInfo.equals(thisLoginInfo))
			{
				lastLoginInfo = userProfile.getLastSuccessfulLoginInfo();
			}
			else
			{
				// Example: the first load caches A. A later load returning B, which is not equal
				// to A, shows B itself. A load returning null also lands here and shows the
				// no-record panel.
				lastLoginInfo = thisLoginInfo;
			}
			
			
			// Exactly one of the content panel and the no-record panel is visible, chosen by
			// whether a record was found.
			jLastSuccessfulLoginContentPanel.setVisible(lastLoginInfo != null);
			jNoLoginRecordPanel.setVisible(lastLoginInfo == null);

			if (lastLoginInfo != null)
			{
				// The record's time is converted with new Date and formatted in the profile's time
				// zone.
				timeValueLabel.setText(DateTimeFormatProvider.format(new Date(lastLoginInfo.getTime()),
						userProfile.getTimeZone()));
				ipAddressValueLabel.setText(lastLoginInfo.getIpAddress());
				phoneNumberValueLabel.setText(lastLoginInfo.getPhoneNumber());
				browserAppValueLabel.setText(lastLoginInfo.getType());
			}

			// Inside this branch the SMS flag was already true, so this shows the phone row unless
			// the flag changed between the two reads.
			jPhoneNubmerPanel.setVisible(AppContext.getInstance().isSmsAuthenticationEnabled());
		}
	}

	private void refreshAlias()
	{
		// The alias goes into the editable field through setText3, the accessor paired with the
		// getText3 that saveSettings reads back.
		String alias = userProfile.getAlias();
		aliasField.setText3(alias);
	}

	@Override
	public boolean saveSettings()
	{
		// Returns false without writing anything when no profile is loaded, so callers can tell
		// that nothing was saved.
		if (userProfile == null)
		{
			return false;
		}

		// Leading and trailing spaces are stripped, so "  Sales " is stored as "Sales" and an
		// all-space entry is stored as an empty string.
		String alias = aliasField.getText3().trim();
		userProfile.setAlias(alias);
		return true;
	}

	// End of user info refresh
	// field
	protected MainController mainController;

	/**
	 * Read only while building the subtitle labels. Reassigning the field later does not recolour
	 * them.
	 */
	protected Color sectionColor;
	// End of field
	// component
	private JPanel								jBrowserAppPanel;

	private JIxdariaTextLabel							browserAppLabel;

	private JIxdariaTextLabel							browserAppValueLabel;

	private JBoldTextLabel							displayNameLabel;

	/**
	 * Protected so subclasses can reach it. It is the only input this panel saves.
	 */
	protected JIxdariaTextField						aliasField;

	protected JPanel								jGeneralPanel;

	private JIxdariaScrollPane						scrollPane;

	private JIxdariaScrollablePanel					scrollablePanel;

	private JPanel									jIPPanel;

	private JIxdariaTextLabel							ipAddressLabel;

	private JIxdariaTextLabel							ipAddressValueLabel;

	private JPanel									jLastSuccessfulLoginContentPanel;

	private JPanel									jLastSuccessfulLoginNorthPanel;

	private JPanel									jLastSuccessfulLoginPanel;

	private JSubTitleLabel							lastLoginTitleLabel;

	private JBoldTextLabel							domainLabel;

	private JIxdariaTextLabel							loginDomainValueLabel;

	private JBoldTextLabel							loginNameLabel;

	private JPanel									jLoginNamePanel;

	private JIxdariaTextLabel							loginNameValueLabel;

	private JPanel									jLoginNameValuePanel;

	/**
	 * Alternates with jLastSuccessfulLoginContentPanel: refreshLastLogin makes exactly one of the
	 * two visible.
	 */
	private JPanel									jNoLoginRecordPanel;

	private JIxdariaTextLabel							noLoginRecordLabel;

	/**
	 * Toggled in refreshLastLogin separately from the content panel that contains it.
	 */
	private JPanel									jPhoneNubmerPanel;

	private JIxdariaTextLabel							phoneNumberLabel;

	private JIxdariaTextLabel							phoneNumberValueLabel;

	private JPanel									jTimePanel;

	private JIxdariaTextLabel							timeLabel;

	private JIxdariaTextLabel							timeValueLabel;

	private JPanel									jUserInfoContentPanel;

	private JPanel									jUserInfoPanel;

	private JSubTitleLabel							userInfoTitleLabel;

	/**
	 * Builds the whole component tree with placeholder texts that updateTexts and loadSettings
	 * later replace. Every field used elsewhere is created here, so this must run before any other
	 * method touches them.
	 */
	private void initComponents()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jGeneralPanel = new JPanel();
		jUserInfoPanel = new JPanel();
		userInfoTitleLabel = new JSubTitleLabel();
		jUserInfoContentPanel = new JPanel();
		jLoginNamePanel = new JPanel();
		loginNameLabel = new JBoldTextLabel();
		domainLabel = new JBoldTextLabel();
		jLoginNameValuePanel = new JPanel();
		loginNameValueLabel = new JIxdariaTextLabel();
		loginDomainValueLabel = new JIxdariaTextLabel();
		displayNameLabel = new JBoldTextLabel();
		aliasField = new JIxdariaTextField();
		jLastSuccessfulLoginPanel = new JPanel();
		lastLoginTitleLabel = new JSubTitleLabel();
		jLastSuccessfulLoginContentPanel = new JPanel();
		jLastSuccessfulLoginNorthPanel = new JPanel();
		jTimePanel = new JPanel();
		timeLabel = new JIxdariaTextLabel();
		timeValueLabel = new JIxdariaTextLabel();
		jIPPanel = new JPanel();
		ipAddressLabel = new JIxdariaTextLabel();
		ipAddressValueLabel = new JIxdariaTextLabel();
		jPhoneNubmerPanel = new JPanel();
		phoneNumberLabel = new JIxdariaTextLabel();
		phoneNumberValueLabel = new JIxdariaTextLabel();
		jBrowserAppPanel = new JPanel();
		browserAppLabel = new JIxdariaTextLabel();
		browserAppValueLabel = new JIxdariaTextLabel();
		jNoLoginRecordPanel = new JPanel();
		noLoginRecordLabel = new JIxdariaTextLabel();

		// The panel itself is transparent and gives its whole area to the scroll pane at CENTER.
		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		scrollPane.setBackground(new java.awt.Color(255, 255, 255));
		// Horizontal scrolling is disabled, so only a vertical scroll bar is ever offered.
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new java.awt.BorderLayout());

		// Insets of 50 px on the sides and 40 px at the bottom frame both sections. The user-info
		// block goes at NORTH and the last-login block at CENTER.
		jGeneralPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jGeneralPanel.setOpaque(false);
		jGeneralPanel.setLayout(new java.awt.BorderLayout());

		jUserInfoPanel.setOpaque(false);
		jUserInfoPanel.setLayout(new java.awt.BorderLayout());

		// A 32 px top gap above each section heading. The last-login heading uses the same value.
		userInfoTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		userInfoTitleLabel.setText("User Infomation");
		userInfoTitleLabel.setSectionColor(sectionColor);
		jUserInfoPanel.add(userInfoTitleLabel, java.awt.BorderLayout.NORTH);

		jUserInfoContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jUserInfoContentPanel.setOpaque(false);
		java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
		// A three-by-three grid whose middle column (30 px) and middle row (9 px) are empty
		// spacers. Captions go in column 0 and values in column 2, with row 0 for login name and
		// domain and row 2 for display name.
		layout.columnWidths = new int[] { 0, 30, 0 };
		layout.rowHeights = new int[] { 0, 9, 0 };
		jUserInfoContentPanel.setLayout(layout);

		jLoginNamePanel.setOpaque(false);
		jLoginNamePanel.setLayout(new java.awt.BorderLayout());

		loginNameLabel.setText("Login name");
		jLoginNamePanel.add(loginNameLabel, java.awt.BorderLayout.NORTH);

		// This 9 px top border matches the one on the domain value label, so caption and value
		// stay level.
		domainLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		domainLabel.setText("Domain name");
		jLoginNamePanel.add(domainLabel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jUserInfoContentPanel.add(jLoginNamePanel, constraints);

		jLoginNameValuePanel.setOpaque(false);
		jLoginNameValuePanel.setLayout(new java.awt.BorderLayout());

		loginNameValueLabel.setText("Login name value");
		jLoginNameValuePanel.add(loginNameValueLabel, java.awt.BorderLayout.NORTH);

		loginDomainValueLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		loginDomainValueLabel.setText("Login domain value");
		jLoginNameValuePanel.add(loginDomainValueLabel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints constraints1 = new java.awt.GridBagConstraints();
		// Column 2 skips the 30 px spacer column. No fill is set, so the value panel keeps its
		// preferred width.
		constraints1.gridx = 2;
		constraints1.gridy = 0;
		constraints1.anchor = java.awt.GridBagConstraints.LINE_START;
		jUserInfoContentPanel.add(jLoginNameValuePanel, constraints1);

		displayNameLabel.setText("Display name");
		java.awt.GridBagConstraints constraints2 = new java.awt.GridBagConstraints();
		constraints2.gridx = 0;
		constraints2.gridy = 2;
		constraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraints2.anchor = java.awt.GridBagConstraints.LINE_START;
		jUserInfoContentPanel.add(displayNameLabel, constraints2);

		java.awt.GridBagConstraints constraints3 = new java.awt.GridBagConstraints();
		constraints3.gridx = 2;
		constraints3.gridy = 2;
		constraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
		// weightx 1.0 gives column 2 all extra horizontal space, and HORIZONTAL fill lets the
		// alias field stretch into it.
		constraints3.weightx = 1.0;
		jUserInfoContentPanel.add(aliasField, constraints3);

		jUserInfoPanel.add(jUserInfoContentPanel, java.awt.BorderLayout.CENTER);

		jGeneralPanel.add(jUserInfoPanel, java.awt.BorderLayout.NORTH);

		jLastSuccessfulLoginPanel.setOpaque(false);
		jLastSuccessfulLoginPanel.setLayout(new java.awt.BorderLayout());

		lastLoginTitleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		lastLoginTitleLabel.setText("Last Successful Login");
		lastLoginTitleLabel.setSectionColor(sectionColor);
		jLastSuccessfulLoginPanel.add(lastLoginTitleLabel, java.awt.BorderLayout.NORTH);

		jLastSuccessfulLoginContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jLastSuccessfulLoginContentPanel.setOpaque(false);
		jLastSuccessfulLoginContentPanel.setLayout(new java.awt.BorderLayout());

		jLastSuccessfulLoginNorthPanel.setOpaque(false);
		jLastSuccessfulLoginNorthPanel.setLayout(new java.awt.BorderLayout());

		jTimePanel.setOpaque(false);
		// A BorderLayout with a 4 px horizontal gap puts the caption at WEST and its value right
		// after it. The IP, phone and browser rows and the no-record panel use the same pattern.
		jTimePanel.setLayout(new java.awt.BorderLayout(4, 0));

		timeLabel.setText("Time:");
		jTimePanel.add(timeLabel, java.awt.BorderLayout.WEST);

		timeValueLabel.setText("Time value");
		jTimePanel.add(timeValueLabel, java.awt.BorderLayout.CENTER);

		// Time and IP are grouped in a north sub-panel because a BorderLayout has only three
		// vertical slots. The content panel then holds that group, the phone row and the browser
		// row.
		jLastSuccessfulLoginNorthPanel.add(jTimePanel, java.awt.BorderLayout.NORTH);

		jIPPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jIPPanel.setOpaque(false);
		jIPPanel.setLayout(new java.awt.BorderLayout(4, 0));

		ipAddressLabel.setText("IP address:");
		jIPPanel.add(ipAddressLabel, java.awt.BorderLayout.WEST);

		ipAddressValueLabel.setText("IP address value");
		jIPPanel.add(ipAddressValueLabel, java.awt.BorderLayout.CENTER);

		jLastSuccessfulLoginNorthPanel.add(jIPPanel, java.awt.BorderLayout.CENTER);

		jLastSuccessfulLoginContentPanel.add(jLastSuccessfulLoginNorthPanel, java.awt.BorderLayout.NORTH);

		jPhoneNubmerPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jPhoneNubmerPanel.setOpaque(false);
		jPhoneNubmerPanel.setLayout(new java.awt.BorderLayout(4, 0));

		phoneNumberLabel.setText("Phone number (MFA):");
		jPhoneNubmerPanel.add(phoneNumberLabel, java.awt.BorderLayout.WEST);

		phoneNumberValueLabel.setText("Phone number value");
		jPhoneNubmerPanel.add(phoneNumberValueLabel, java.awt.BorderLayout.CENTER);

		jLastSuccessfulLoginContentPanel.add(jPhoneNubmerPanel, java.awt.BorderLayout.CENTER);

		jBrowserAppPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jBrowserAppPanel.setOpaque(false);
		jBrowserAppPanel.setLayout(new java.awt.BorderLayout(4, 0));

		browserAppLabel.setText("Browser / App:");
		jBrowserAppPanel.add(browserAppLabel, java.awt.BorderLayout.WEST);

		browserAppValueLabel.setText("Browser / App value");
		jBrowserAppPanel.add(browserAppValueLabel, java.awt.BorderLayout.CENTER);

		jLastSuccessfulLoginContentPanel.add(jBrowserAppPanel, java.awt.BorderLayout.SOUTH);

		jLastSuccessfulLoginPanel.add(jLastSuccessfulLoginContentPanel, java.awt.BorderLayout.CENTER);

		jNoLoginRecordPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jNoLoginRecordPanel.setOpaque(false);
		jNoLoginRecordPanel.setLayout(new java.awt.BorderLayout(4, 0));

		noLoginRecordLabel.setText("No login record");
		jNoLoginRecordPanel.add(noLoginRecordLabel, java.awt.BorderLayout.WEST);

		// Sits at SOUTH beneath the content panel. BorderLayout skips whichever of the two is
		// hidden, so the hidden one takes no space.
		jLastSuccessfulLoginPanel.add(jNoLoginRecordPanel, java.awt.BorderLayout.SOUTH);

		jGeneralPanel.add(jLastSuccessfulLoginPanel, java.awt.BorderLayout.CENTER);

		// Placed at NORTH so the form keeps its preferred height at the top of the scrollable area
		// instead of stretching to fill it.
		scrollablePanel.add(jGeneralPanel, java.awt.BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}
	// End of component
}
