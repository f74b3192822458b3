/*
 * Shows a profile's user information (login name, an optional domain name and an editable display
 * name) on a scrolling settings page, and writes the display name back to the profile.
 * Construction builds the component tree first, then sets domain visibility from a class-wide
 * flag, then replaces the English placeholder captions with localized messages. loadSettings fills
 * the labels and text field from the inherited profile field, and saveSettings stores the trimmed
 * display name into that same profile. Both do nothing while no profile is set.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.LoginFeatures;
import com.ixdaria.cloudbacko.ui.LoginFieldValues;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JProfileGeneralPanel extends JSettingsBasicPanel implements HelpProvider
{
	/**
	 * Read once when the class is initialized, so every instance shares the same domain
	 * visibility, decided before the first panel is built.
	 */
	protected static boolean showDomainInfo = false;
	
	private MainController uiContext;
	
	private Color sectionColor;
	
	// general tab
	private JBoldTextLabel displayNameLabel;
	private JIxdariaTextField displayNameField;
	
	private JPanel jGeneralPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel contentScrollablePanel;
	
	// User Info
	private JBoldTextLabel domainLabel;
	private JIxdariaTextLabel domainValueLabel;
	private JBoldTextLabel loginNameLabel;
	private JPanel jLoginNamePanel;
	private JIxdariaTextLabel loginNameValueLabel;
	private JPanel jLoginNameValuePanel;
	private JPanel jUserInfoContentPanel;
	private JPanel jUserInfoPanel;
	private JSubTitleLabel sectionTitleLabel;
	
	/**
	 * Runs before any constructor, so updateDomainVisibility always sees the feature setting
	 * rather than the false default.
	 */
	static
	{
		showDomainInfo = LoginFeatures.isDomainInfoShown();
	}

	public JProfileGeneralPanel(MainController uiContext, Color sectionColor)
	{
		this.uiContext = uiContext;
		this.sectionColor = sectionColor;
		initialize();
	}
	
	/**
	 * The order matters: createComponents must run first because updateDomainVisibility and
	 * updateTexts dereference the labels it creates. Any exception is printed and swallowed, so
	 * the constructor still returns with a partly built panel.
	 */
	private void initialize()
	{
		try
		{
			createComponents();
			updateDomainVisibility();
			updateTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Hides the domain caption and its value together so the caption and value columns stay
	 * paired. updateLoginInfo checks this visibility before writing the domain text.
	 */
	private void updateDomainVisibility()
	{
		domainLabel.setVisible(showDomainInfo);
		domainValueLabel.setVisible(showDomainInfo);
	}
	
	/**
	 * Only the four caption labels are localized here. The value labels and the display name field
	 * keep whatever loadSettings put into them.
	 */
	public void updateTexts()
	{
		sectionTitleLabel.setText(Messages.instance.getMessage("USER_INFORMATION"));
		loginNameLabel.setText(Messages.instance.getMessage("LOGIN_NAME"));
		domainLabel.setText(Messages.instance.getMessage("DOMAIN"));
		displayNameLabel.setText(Messages.instance.getMessage("DISPLAY_NAME"));
	}
	
	@Override
	public String getHelpPage()
	{
		return "Profile_General.html";
	}
	
	//////////////////
	// loadSettings
	//////////////////
	@Override
	public void loadSettings()
	{
		// profile is inherited from JSettingsBasicPanel. It is null before a profile is attached
		// or after JProfileSectionPanel.resetPanels clears it, and the fields then keep their
		// previous content.
		if (profile == null)
		{
			return;
		}
		
		populateFields();
	}
	
	@Override
	protected String getPrivilegeId()
	{
		// This page answers with the ProfileGeneralSettings privilege. JProfileSectionPanel checks
		// the separate ProfileGeneralTab privilege before adding the menu item.
		return PrivilegeConstant$Privilege.ProfileGeneralSettings.getID();
	}
	
	private void populateFields()
	{
		updateLoginInfo();
		updateDisplayName();
	}
	
	private void updateLoginInfo()
	{
		// getLoginFieldValues may return null. Both values then fall back to empty strings, so the
		// labels are cleared instead of keeping their placeholder text.
		LoginFieldValues loginFieldValues = ProfileManager.getLoginFieldValues(profile);
		
		String loginName = loginFieldValues != null ? loginFieldValues.getLoginName() : "";
		String domainName = loginFieldValues != null ? loginFieldValues.getDomainName() : "";
		
		loginNameValueLabel.setText(loginName);
		// A hidden domain label is never written, so it keeps the placeholder set in
		// createComponents. Because it stays invisible, nothing shows.
		if (domainValueLabel.isVisible())
		{
			domainValueLabel.setText(domainName);
		}
	}
	
	private void updateDisplayName()
	{
		String alias = profile.getAlias();
		
		// The alias is shown untrimmed. Trimming happens only on save, so an alias of " Team A "
		// appears with its spaces until the page is saved.
		displayNameField.setValue(alias);
	}
	
	
	//////////////////
	// saveSettings
	//////////////////
	@Override
	public void saveSettings()
	{
		if (profile == null)
		{
			return;
		}
		
		// Surrounding spaces are dropped, so "  Office PC " is stored as "Office PC" and a blank
		// field stores an empty alias. When shown by JProfileSectionPanel, this profile is the
		// shared draft, not the live profile.
		String displayName = displayNameField.getValue().trim();
		profile.setAlias(displayName);
	}
	
	
	/**
	 * Builds the nesting scrollPane > contentScrollablePanel > jGeneralPanel > jUserInfoPanel,
	 * with the section title in NORTH and the caption/value grid in CENTER.
	 */
	private void createComponents()
	{
		GridBagConstraints gridBagConstraints;
		
		scrollPane = new JIxdariaScrollPane();
		contentScrollablePanel = new JIxdariaScrollablePanel();
		jGeneralPanel = new JPanel();
		jUserInfoPanel = new JPanel();
		sectionTitleLabel = new JSubTitleLabel();
		jUserInfoContentPanel = new JPanel();
		jLoginNamePanel = new JPanel();
		loginNameLabel = new JBoldTextLabel();
		domainLabel = new JBoldTextLabel();
		jLoginNameValuePanel = new JPanel();
		loginNameValueLabel = new JIxdariaTextLabel();
		domainValueLabel = new JIxdariaTextLabel();
		displayNameLabel = new JBoldTextLabel();
		displayNameField = new JIxdariaTextField();

		setOpaque(false);
		setLayout(new BorderLayout());

		scrollPane.setBackground(new java.awt.Color(255, 255, 255));
		// With horizontal scrolling turned off, the content is laid out to the viewport width and
		// only scrolls vertically.
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		contentScrollablePanel.setLayout(new BorderLayout());

		// Gives 50 px side margins and a 40 px bottom margin. The top spacing comes from the
		// title's own 32 px border.
		jGeneralPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jGeneralPanel.setOpaque(false);
		jGeneralPanel.setLayout(new BorderLayout());

		jUserInfoPanel.setOpaque(false);
		jUserInfoPanel.setLayout(new BorderLayout());

		sectionTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		sectionTitleLabel.setText("User Infomation");
		sectionTitleLabel.setTitleColor(sectionColor);
		jUserInfoPanel.add(sectionTitleLabel, BorderLayout.NORTH);

		jUserInfoContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jUserInfoContentPanel.setOpaque(false);
		// Three columns and three rows. Columns 0 and 2 hold captions and values, column 1 is a 30
		// px gap, and row 1 is a 9 px gap between the login block and the display name row.
		java.awt.GridBagLayout jUserInfoContentPanelLayout = new java.awt.GridBagLayout();
		jUserInfoContentPanelLayout.columnWidths = new int[] {0, 30, 0};
		jUserInfoContentPanelLayout.rowHeights = new int[] {0, 9, 0};
		jUserInfoContentPanel.setLayout(jUserInfoContentPanelLayout);

		jLoginNamePanel.setOpaque(false);
		jLoginNamePanel.setLayout(new BorderLayout());

		loginNameLabel.setText("Login name");
		// The login and domain captions are stacked in one panel, so they share grid cell (0,0)
		// and line up with the stacked values in cell (2,0). Both domain labels get the same 9 px
		// top border to keep the rows level.
		jLoginNamePanel.add(loginNameLabel, BorderLayout.NORTH);

		domainLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		domainLabel.setText("Domain name");
		jLoginNamePanel.add(domainLabel, BorderLayout.CENTER);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START ;
		jUserInfoContentPanel.add(jLoginNamePanel, gridBagConstraints);

		jLoginNameValuePanel.setOpaque(false);
		jLoginNameValuePanel.setLayout(new BorderLayout());

		loginNameValueLabel.setText("Login name value");
		jLoginNameValuePanel.add(loginNameValueLabel, BorderLayout.NORTH);

		domainValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		domainValueLabel.setText("Login domain value");
		jLoginNameValuePanel.add(domainValueLabel, BorderLayout.CENTER);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START ;
		jUserInfoContentPanel.add(jLoginNameValuePanel, gridBagConstraints);

		displayNameLabel.setText("Display name");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START ;
		jUserInfoContentPanel.add(displayNameLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Only the display name field has weightx 1.0, so it takes all the extra width while the
		// captions keep their preferred width.
		gridBagConstraints.weightx = 1.0;
		jUserInfoContentPanel.add(displayNameField, gridBagConstraints);

		jUserInfoPanel.add(jUserInfoContentPanel, BorderLayout.CENTER);

		jGeneralPanel.add(jUserInfoPanel, BorderLayout.NORTH);

		// Placing the content in NORTH keeps it at preferred height at the top instead of
		// stretching it to the viewport height.
		contentScrollablePanel.add(jGeneralPanel, BorderLayout.NORTH);

		scrollPane.setViewportView(contentScrollablePanel);

		add(scrollPane, BorderLayout.CENTER);

	}
}
