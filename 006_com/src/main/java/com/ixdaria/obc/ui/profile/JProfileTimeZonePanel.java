/*
 * Shows a single drop-down of time zones and keeps the profile's time zone in step with it. The
 * constructor lays out a titled, scrollable page and fills the combo once from
 * DateUtil.getTimeZones. The items are kept in timeZones so that refreshContent can find the
 * profile's stored value by position. save writes the value of the selected item back as the
 * profile's time zone.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.TimeZoneEntry;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JProfileTimeZonePanel extends JSettingsBasicPanel implements HelpProvider
{
	private JPanel jTimeZoneContentPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jTimeZonePanel;
	private JSubTitleLabel titleLabel;
	private JIxdariaComboBox timeZoneComboBox;
	/**
	 * Holds the same items, in the same order, as the combo model. Each item is built from an
	 * entry's id, written as a decimal string, and the entry's name.
	 */
	private ComboItem timeZones[];

	/**
	 * Construction failures are printed and swallowed, so the panel may end up without a filled
	 * combo.
	 */
	public JProfileTimeZonePanel(UiContext listener)
	{
		try
		{
			scrollPane = new JIxdariaScrollPane();
			scrollablePanel = new JIxdariaScrollablePanel();
			jTimeZonePanel = new JPanel();
			titleLabel = new JSubTitleLabel();
			jTimeZoneContentPanel = new JPanel();
			timeZoneComboBox = new JIxdariaComboBox();

			setOpaque(false);
			setLayout(new BorderLayout());

			scrollPane.setBackground(new Color(255, 255, 255));
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			scrollablePanel.setLayout(new BorderLayout());

			jTimeZonePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
			jTimeZonePanel.setOpaque(false);
			jTimeZonePanel.setLayout(new BorderLayout());

			titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
			titleLabel.setText("Time Zone");
			titleLabel.setTitleColor(ThemeColors.getAccentColor());
			jTimeZonePanel.add(titleLabel, BorderLayout.NORTH);

			jTimeZoneContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			jTimeZoneContentPanel.setOpaque(false);
			jTimeZoneContentPanel.setLayout(new GridBagLayout());

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.LINE_START;
			// The weight combined with LINE_START and no fill keeps the combo at its preferred
			// width, pinned to the left edge.
			gridBagConstraints.weightx = 1.0;
			jTimeZoneContentPanel.add(timeZoneComboBox, gridBagConstraints);

			jTimeZonePanel.add(jTimeZoneContentPanel, BorderLayout.CENTER);

			scrollablePanel.add(jTimeZonePanel, BorderLayout.NORTH);

			scrollPane.setViewportView(scrollablePanel);

			add(scrollPane, BorderLayout.CENTER);
			
            populateTimeZones();
            
			titleLabel.setText(Messages.bundle.getMessage("TIME_ZONE"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void populateTimeZones()
	{
        // The entries are copied into a list so they can be read by position: array slot i holds
        // entry i, so the combo order equals DateUtil's order. With no entries the combo is empty,
        // and save then throws because no item is selected.
        List<TimeZoneEntry> entries = new ArrayList<TimeZoneEntry>(DateUtil.getTimeZones());
		timeZones = new ComboItem[entries.size()];
		for (int i = 0; i < entries.size(); i++)
		{
			TimeZoneEntry entry = (TimeZoneEntry) entries.get(i);
			timeZones[i] = new ComboItem(Integer.toString(entry.getId()), entry.getName());
		}
		timeZoneComboBox.setModel(new DefaultComboBoxModel(timeZones));
	}

	public String getHelpPage()
	{
		return "Profile_TimeZone.html";
	}
	
	public void refreshContent()
	{
		if (userProfile == null)
		{
			return;
		}
		
		String timezone = userProfile.getTimezone();
		// When the stored value matches no item, the index is -1 and the combo keeps its current
		// selection. Right after construction that is the first item, because DefaultComboBoxModel
		// selects it, and save would then write that first item back.
		int index = ComboItem.indexOf(timeZones, timezone);
		if (index != -1)
		{
			timeZoneComboBox.setSelectedIndex(index);
		}
	}

	protected String getTitle()
	{
		return PrivilegeConstant$Privilege.TimezoneSettings.getID();
	}

	public void save()
	{
		if (userProfile == null)
		{
			return;
		}

		// Anything that is not a ComboItem, including null from an empty combo, raises a
		// RuntimeException instead of being stored.
		Object obj = timeZoneComboBox.getSelectedItem();
		if (!(obj instanceof ComboItem))
		{
			throw new RuntimeException("[JTimeZoneSettingPanel.saveSetting] Invalid time zone. " + obj);
		}
		ComboItem timezone = (ComboItem) obj;
		userProfile.setTimezone(timezone.getValue());
	}

}
