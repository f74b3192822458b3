/*
 * Lets the user pick a city and a region from two stacked combo boxes, the lower one labelled as
 * the drive region. A CityLoader feeds city and region callbacks into two lists. When it finishes,
 * the lists become the combo models, the loader's city is selected, and choosing a city tied to a
 * region selects that region. Callers read the choices through selectedCity and selectedRegion and
 * can re-localise the labels with updateTexts.
 */
package com.ixdaria.cloudbackogo.ui;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JCityComboBoxPanel extends JPanel
{
	private JIxdariaTextLabel cityLabel;
	private JIxdariaComboBox cityComboBox;
	private JPanel jDrivePanel;
	JIxdariaComboBox driveComboBox;
	private JIxdariaTextLabel driveLabel;

	public JCityComboBoxPanel()
	{
		buildUi();
		populateCities();
	}

	private void buildUi()
	{
		setOpaque(false);

		setLayout(new BorderLayout());

		cityLabel = new JIxdariaTextLabel();

		cityComboBox = new JIxdariaComboBox()
		{
			// Width is pinned at 400 while the height still comes from the base size, so both
			// combos line up whatever their content.
			public Dimension getPreferredSize()
			{
				Dimension d = super.getPreferredSize();
				d.width = 400;
				return d;
			}
		};

		cityLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		cityLabel.setText(Messages.messages.getMessage("CITY"));
		cityLabel.setTextColor(new Color(255, 255, 255));

		jDrivePanel = new JPanel();
		jDrivePanel.setOpaque(false);
		jDrivePanel.setLayout(new BorderLayout());
		jDrivePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));

		driveLabel = new JIxdariaTextLabel();
		driveComboBox = new JIxdariaComboBox()
		{
			public Dimension getPreferredSize()
			{
				Dimension d = super.getPreferredSize();
				d.width = 400;
				return d;
			}
		};

		driveLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		driveLabel.setText(Messages.messages.getMessage("CBK_GO_DRIVE", "CloudBacko") + " " + Messages.messages.getMessage("REGION"));
		driveLabel.setTextColor(new Color(255, 255, 255));

		// Region label above, region combo below; this inner panel sits at the bottom of the outer
		// layout, under the city combo.
		jDrivePanel.add(driveLabel, BorderLayout.PAGE_START);
		jDrivePanel.add(driveComboBox, BorderLayout.PAGE_END);

		add(cityLabel, BorderLayout.PAGE_START);
		add(cityComboBox, BorderLayout.CENTER);
		add(jDrivePanel, BorderLayout.PAGE_END);
	}

	private void populateCities()
	{
		// Filled by the loader callbacks and read in onFinished; captured as final locals so the
		// anonymous class can use them.
		final List<CityItem> cities = new LinkedList<CityItem>();
		final List<RegionItem> regions = new LinkedList<RegionItem>();
		final JIxdariaComboBox cityCombo = cityComboBox;
		new CityLoader()
		{
			protected void onRegionCity(RegionCity pCity)
			{
				cities.add(new RegionCityItem(pCity));

			}

			protected void onGenericCity(GenericCity pCity)
			{
				cities.add(new GenericCityItem(pCity));
			}

			protected void onRegion(UIConstants.AzureRegion pRegion)
			{
				regions.add(new RegionItem(pRegion));
			}

			protected void onFinished(RegionCity pCity)
			{
				// The region model is built first so the listener added next has entries to
				// select.
				driveComboBox.setModel(new DefaultComboBoxModel(regions.toArray(new RegionItem[0])));

				// Registered before the city model is set, so the initial selection below can
				// already move the region combo.
				cityCombo.addItemListener(new ItemListener()
				{
					public void itemStateChanged(ItemEvent pEvent)
					{
						// Each change also fires a DESELECTED event for the old item; only the
						// newly selected item matters.
						if (pEvent.getStateChange() != ItemEvent.SELECTED)
							return;

						CityItem cityValue = selectedCity();
						if (cityValue instanceof RegionCityItem)
						{
							RegionCityItem pcityValue = (RegionCityItem) cityValue;
							// Relies on the region list holding one item per AzureRegion in
							// ordinal order, so a city whose region has ordinal 3 selects the
							// fourth entry. Generic cities leave the region as it was.
							driveComboBox.setSelectedIndex(pcityValue.getRegion().ordinal());
						}
					}
				});

				cityCombo.setModel(new DefaultComboBoxModel(cities.toArray(new CityItem[0])));
				// A fresh RegionCityItem is passed rather than an entry from the list; JComboBox
				// looks for an equal item in its list to select.
				cityCombo.setSelectedItem(new RegionCityItem(pCity));
			}
		}.load();
	}

	/**
	 * Repeats the label texts from buildUi so they follow a language change.
	 */
	public void updateTexts()
	{
		cityLabel.setText(Messages.messages.getMessage("CITY"));
		driveLabel.setText(Messages.messages.getMessage("CBK_GO_DRIVE", "CloudBacko") + " " + Messages.messages.getMessage("REGION"));
	}

	public CityItem selectedCity()
	{
		Object item = cityComboBox.getSelectedItem();
		// Null when nothing is selected, including before the models are set.
		if (item instanceof CityItem)
			return (CityItem) item;
		return null;
	}

	public RegionItem selectedRegion()
	{
		Object item = driveComboBox.getSelectedItem();
		if (item instanceof RegionItem)
			return (RegionItem) item;
		return null;
	}

	/**
	 * Enables or disables both combos together, so the city and region are locked or unlocked as a
	 * pair.
	 */
	protected void setControlsEnabled(boolean enabled)
	{
		cityComboBox.setEnabled(enabled);
		driveComboBox.setEnabled(enabled);
	}
}
