/*
 * Time zone page that fills a combo box with one FilterOption per time zone from LogUtil, selects
 * the profile's zone on load and stores the selected option's id on save. The options are built
 * once at construction. Their ids are TimeZoneInfo integer ids turned into strings, so a profile's
 * timezone value is selected only if it equals one of those strings.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.TimeZoneInfo;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JProfileTimeZonePanel extends JSettingsBasicPanel implements HelpProvider
{
	private MainController uiContext;
	private Color sectionColor;
	
	// time zone tab
	private FilterOption[] timeZoneOptions;
	private JIxdariaComboBox timeZoneComboBox;
	private JPanel jTimeZoneContentPanel;
	private JPanel jTimeZonePanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSubTitleLabel titleLabel;
	
	public JProfileTimeZonePanel(MainController uiContext, Color sectionColor)
	{
		this.uiContext = uiContext;
		this.sectionColor = sectionColor;
		initialize();
	}
	
	private void initialize()
	{
		try
		{
			createComponents();
			// loadTimeZones sets the model on timeZoneComboBox, so it must follow
			// createComponents.
			loadTimeZones();
			updateTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void loadTimeZones()
	{
		// Option i is built from list entry i, so the combo shows the zones in the order LogUtil
		// returns them.
		ArrayList<TimeZoneInfo> timeZones = new ArrayList(LogUtil.getTimeZoneList());
		this.timeZoneOptions = new FilterOption[timeZones.size()];
		for (int i = 0; i < timeZones.size(); i++)
		{
			TimeZoneInfo timeZoneInfo = timeZones.get(i);
			// For example, a TimeZoneInfo with id 5 becomes an option whose id is "5", and "5" is
			// what saveSettings writes into the profile.
			this.timeZoneOptions[i] = new FilterOption(Integer.toString(timeZoneInfo.getId()), timeZoneInfo.getName());
		}
		this.timeZoneComboBox.setModel(new DefaultComboBoxModel(timeZoneOptions));
	}
	
	public void updateTexts()
	{
		titleLabel.setText(Messages.instance.getMessage("TIME_ZONE"));
	}
	
	@Override
	public String getHelpPage()
	{
		return "Profile_TimeZone.html";
	}
	
	//////////////////
	// loadSettings
	//////////////////
	@Override
	public void loadSettings()
	{
		if (this.profile == null)
		{
			return;
		}
		
		selectTimeZone();
	}
	
	@Override
	protected String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.TimezoneSettings.getID();
	}
	
	private void selectTimeZone()
	{
		String currentTimeZone = this.profile.getTimezone();
		// With no match the combo falls back to the first entry, as after loading.
		int selectedIndex = FilterOption.indexOf(timeZoneOptions, currentTimeZone);
		if (selectedIndex != -1)
		{
			timeZoneComboBox.setSelectedIndex(selectedIndex);
		}
		else if (timeZoneOptions.length > 0)
		{
			// With an empty time zone list nothing is selected. saveSettings then throws, because
			// getSelectedItem returns null, which is not a FilterOption.
			timeZoneComboBox.setSelectedIndex(0);
		}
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
		
		Object selectedTimeZone = timeZoneComboBox.getSelectedItem();
		String timeZoneValue = null;
		// Anything other than a FilterOption, including null when nothing is selected, aborts the
		// save. Under JProfileSectionPanel the exception leaves through saveCurrentPanel.
		if (selectedTimeZone instanceof FilterOption)
		{
			FilterOption filterOption = (FilterOption)selectedTimeZone;
			timeZoneValue = filterOption.getId();
		}
		else
		{
			throw new RuntimeException("[JTimeZoneSettingPanel.saveSetting] Invalid time zone. " + selectedTimeZone);
		}
		
		// Stores the id string, not the display name, so selectTimeZone can match it against the
		// option ids later.
		profile.setTimezone(timeZoneValue);
	}
	
	private void createComponents()
	{
		GridBagConstraints gridBagConstraints;
		
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jTimeZonePanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jTimeZoneContentPanel = new JPanel();
		timeZoneComboBox = new JIxdariaComboBox();
		
		setOpaque(false);
		setLayout(new BorderLayout());

		scrollPane.setBackground(new java.awt.Color(255, 255, 255));
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new BorderLayout());

		jTimeZonePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jTimeZonePanel.setOpaque(false);
		jTimeZonePanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		titleLabel.setText("Time Zone");
		titleLabel.setTitleColor(sectionColor);
		jTimeZonePanel.add(titleLabel, BorderLayout.NORTH);

		jTimeZoneContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jTimeZoneContentPanel.setOpaque(false);
		// A plain GridBagLayout with weightx 1.0, LINE_START and no fill keeps the combo box at
		// its preferred width and aligned to the left.
		jTimeZoneContentPanel.setLayout(new java.awt.GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START ;
		gridBagConstraints.weightx = 1.0;
		jTimeZoneContentPanel.add(timeZoneComboBox, gridBagConstraints);

		jTimeZonePanel.add(jTimeZoneContentPanel, BorderLayout.CENTER);

		// Placing the content in NORTH keeps it at the top at preferred height rather than
		// stretched over the viewport.
		scrollablePanel.add(jTimeZonePanel, BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}
}
