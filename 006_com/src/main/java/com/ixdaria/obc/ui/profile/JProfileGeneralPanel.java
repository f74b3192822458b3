/*
 * Shows the signed-in profile's login name, optional domain and an editable display name, and
 * writes that name back. The constructor lays out a titled grid inside a scroll pane, with labels
 * in column 0 and values in column 2. refreshContent splits the profile name into login and domain
 * parts and fills the labels and the alias field from the inherited userProfile. save trims the
 * field and stores it on that same profile object. Both methods return at once while no profile is
 * set, so a profile must be assigned before either has any effect.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.ProfileNameParts;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import unnamed.ColorUtil;

public class JProfileGeneralPanel extends JSettingsBasicPanel implements HelpProvider
{
	private JBoldTextLabel displayNameLabel;
	private JIxdariaTextField aliasField;
	private JPanel jGeneralPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JBoldTextLabel domainNameLabel;
	private JIxdariaTextLabel domainValueLabel;
	private JBoldTextLabel loginNameLabel;
	private JPanel jLoginNamePanel;
	private JIxdariaTextLabel loginNameValueLabel;
	private JPanel jLoginNameValuePanel;
	private JPanel jUserInfoContentPanel;
	private JPanel jUserInfoPanel;
	private JSubTitleLabel userInfoTitleLabel;

	/**
	 * Read once at class load from ColorUtil.isDomainLoginEnabled, so all instances share it and a
	 * later change to that setting is not picked up.
	 */
	private static boolean domainFieldsVisible = false;
	
	static {
		domainFieldsVisible = ColorUtil.isDomainLoginEnabled();
	}
	
	/**
	 * Any exception while building the components is printed and swallowed, so the caller gets a
	 * partly built panel instead of an exception.
	 */
	public JProfileGeneralPanel(UiContext listener)
	{
		try
		{
			scrollPane = new JIxdariaScrollPane();
			scrollablePanel = new JIxdariaScrollablePanel();
			jGeneralPanel = new JPanel();
			jUserInfoPanel = new JPanel();
			userInfoTitleLabel = new JSubTitleLabel();
			jUserInfoContentPanel = new JPanel();
			jLoginNamePanel = new JPanel();
			loginNameLabel = new JBoldTextLabel();
			domainNameLabel = new JBoldTextLabel();
			jLoginNameValuePanel = new JPanel();
			loginNameValueLabel = new JIxdariaTextLabel();
			domainValueLabel = new JIxdariaTextLabel();			
			displayNameLabel = new JBoldTextLabel();
			aliasField = new JIxdariaTextField();

			setOpaque(false);
			setLayout(new BorderLayout());

			scrollPane.setBackground(new Color(255, 255, 255));
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			scrollablePanel.setLayout(new BorderLayout());

			jGeneralPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
			jGeneralPanel.setOpaque(false);
			jGeneralPanel.setLayout(new BorderLayout());

			jUserInfoPanel.setOpaque(false);
			jUserInfoPanel.setLayout(new BorderLayout());

			userInfoTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
			// This English text is only a placeholder; the localized USER_INFORMATION message
			// replaces it near the end of the constructor, as it does for the other label
			// captions.
			userInfoTitleLabel.setText("User Infomation");
			userInfoTitleLabel.setTitleColor(ThemeColors.getAccentColor());
			jUserInfoPanel.add(userInfoTitleLabel, BorderLayout.NORTH);

			jUserInfoContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			jUserInfoContentPanel.setOpaque(false);

			GridBagLayout gridBagLayout = new GridBagLayout();
			// A width or height of 0 sizes that column or row to its content. The 30-pixel column
			// 1 and the 9-pixel row 1 act only as gaps, so content goes only into cells whose
			// gridx and gridy are even (0 or 2).
			gridBagLayout.columnWidths = new int[] {0, 30, 0};
			gridBagLayout.rowHeights = new int[] {0, 9, 0};
			jUserInfoContentPanel.setLayout(gridBagLayout);

			jLoginNamePanel.setOpaque(false);
			jLoginNamePanel.setLayout(new BorderLayout());

			loginNameLabel.setText("Login name");
			jLoginNamePanel.add(loginNameLabel, BorderLayout.NORTH);

			// This 9-pixel top border matches the one on domainValueLabel, so the domain caption
			// lines up with its value in column 2.
			domainNameLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
			domainNameLabel.setText("Domain name");
			jLoginNamePanel.add(domainNameLabel, BorderLayout.CENTER);

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.LINE_START;
			jUserInfoContentPanel.add(jLoginNamePanel, gridBagConstraints);

			jLoginNameValuePanel.setOpaque(false);
			jLoginNameValuePanel.setLayout(new BorderLayout());

			// Placeholder text that stays visible until refreshContent writes the real login name.
			loginNameValueLabel.setText("Login name value");
			jLoginNameValuePanel.add(loginNameValueLabel, BorderLayout.NORTH);

			domainValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
			domainValueLabel.setText("Login domain value");
			jLoginNameValuePanel.add(domainValueLabel, BorderLayout.CENTER);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.LINE_START;
			jUserInfoContentPanel.add(jLoginNameValuePanel, gridBagConstraints);

			displayNameLabel.setText("Display name");
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.LINE_START;
			jUserInfoContentPanel.add(displayNameLabel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			// Only the alias field has horizontal weight, so it takes all the extra width while
			// the caption column keeps its preferred size.
			gridBagConstraints.weightx = 1.0;
			jUserInfoContentPanel.add(aliasField, gridBagConstraints);
			
			jUserInfoPanel.add(jUserInfoContentPanel, BorderLayout.CENTER);
			jGeneralPanel.add(jUserInfoPanel, BorderLayout.NORTH);

			scrollablePanel.add(jGeneralPanel, BorderLayout.NORTH);

			scrollPane.setViewportView(scrollablePanel);

			add(scrollPane, BorderLayout.CENTER);

			// When domain login is off, both domain labels are hidden. refreshContent checks this
			// visibility before writing the domain.
			domainNameLabel.setVisible(domainFieldsVisible);
			domainValueLabel.setVisible(domainFieldsVisible);
			
			// Runs after every component exists. The value labels keep their placeholders until
			// refreshContent runs.
			userInfoTitleLabel.setText(Messages.bundle.getMessage("USER_INFORMATION"));
			loginNameLabel.setText(Messages.bundle.getMessage("LOGIN_NAME"));
			domainNameLabel.setText(Messages.bundle.getMessage("DOMAIN"));
			displayNameLabel.setText(Messages.bundle.getMessage("DISPLAY_NAME"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Names the help page that HelpProvider callers open for this panel.
	 */
	public String getHelpPage()
	{
		return "Profile_General.html";
	}

	/**
	 * ProfileNameParts splits the profile name into a login part and a domain part. The domain is
	 * written only while its label is visible, so with domain login disabled it keeps its
	 * placeholder text.
	 */
	public void refreshContent()
	{
		if (userProfile == null)
		{
			return;
		}
		
		UserProfile profile = this.userProfile;
		ProfileNameParts parts = profile == null ? new ProfileNameParts() : new ProfileNameParts(profile.getName());
        String loginId = parts != null ? parts.getLoginName() : "";
        String domain = parts != null ? parts.getDomain() : "";
        loginNameValueLabel.setText(loginId);
        if (domainValueLabel.isVisible()) {
            domainValueLabel.setText(domain);    
        }

		// The alias is shown exactly as stored. save trims it, so spaces at either end are dropped
		// on the next save.
		String alias = userProfile.getAlias();
		aliasField.setFieldText(alias);
	}

	/**
	 * Returns the ProfileGeneralSettings privilege identifier rather than literal display text.
	 */
	protected String getTitle()
	{
		return PrivilegeConstant$Privilege.ProfileGeneralSettings.getID();
	}
	
	/**
	 * Writes only the alias into the profile object this panel holds. Because of the trim, an
	 * entry made only of spaces is stored as an empty string.
	 */
	public void save()
	{
		if (userProfile == null)
		{
			return;
		}
		
		String alias = aliasField.getFieldText().trim();
		userProfile.setAlias(alias);
	}

}
