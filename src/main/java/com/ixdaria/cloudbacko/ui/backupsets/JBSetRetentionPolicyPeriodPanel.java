/*
 * A pair of combos for the simple retention rule: an editable period combo with preset numbers,
 * and a unit combo of days or jobs. The parent panel calls setPeriod and setUnit to show stored
 * values and getPeriod and getUnit to read them back. Values outside the presets are handled as
 * typed text in the editor.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.IntOption;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBSetRetentionPolicyPeriodPanel extends JPanel
{
	/**
	 * "DAYS" and "JOBS" are the values getUnit returns and setUnit matches; the display labels are
	 * replaced by localizeUnits.
	 */
	private ComboItem[] unitItems = { new ComboItem("DAYS", "Day(s)"), new ComboItem("JOBS", "Job(s)") };

	/**
	 * Preset periods; any other value is typed as text.
	 */
	private IntOption[] periodItems = new IntOption[] { new IntOption(1), new IntOption(2), new IntOption(3), new IntOption(4), new IntOption(5),
																			new IntOption(6), new IntOption(7), new IntOption(8), new IntOption(9), new IntOption(10), new IntOption(14),
																			new IntOption(21), new IntOption(28), new IntOption(100), new IntOption(365) };

	private JIxdariaComboBox periodCombo;

	private JIxdariaComboBox unitCombo;

	public JBSetRetentionPolicyPeriodPanel()
	{
		initialize();
	}

	/**
	 * buildLayout must run first, because populateModels uses the combos it creates.
	 */
	private void initialize()
	{
		try
		{
			buildLayout();
			populateModels();
			localizeUnits();
		}
		catch (Throwable thr)
		{
			thr.printStackTrace();
		}
	}

	private void populateModels()
	{
		unitCombo.setModel(new DefaultComboBoxModel(unitItems));
		periodCombo.setModel(new DefaultComboBoxModel(periodItems));
	}

	/**
	 * Changes the labels of the shared ComboItem objects in place, so the unit combo shows them
	 * without a new model. The guard protects the two fixed indexes.
	 */
	public void localizeUnits()
	{
		if (unitItems == null || unitItems.length < 2)
		{
			return;
		}

		unitItems[0].setLabel(Messages.messages.getMessage("RETENTION_DAY_S"));
		unitItems[1].setLabel(Messages.messages.getMessage("RETENTION_JOB_S"));
	}

	/**
	 * Reads the editor item rather than the selected item, so typed text counts. For example,
	 * picking 14 gives the IntOption value 14; typing " 30 " gives 30; "abc" or "-1" throws with
	 * the text quoted. 0 is accepted.
	 */
	public int getPeriod() throws Exception
	{
		Object item = periodCombo.getEditor().getItem();
		if (item instanceof IntOption)
		{
			IntOption num = (IntOption) item;
			return num.getValue();
		}

		String text = item.toString().trim();
		int adv = 0;
		try
		{
			adv = Integer.parseInt(text);
		}
		catch (Exception ex)
		{
			throw new Exception(Messages.messages.getMessage("INVALID_NUMBER") + " - \"" + text + "\"");
		}

		if (adv < 0)
		{
			throw new Exception(Messages.messages.getMessage("INVALID_NUMBER") + " - \"" + text + "\"");
		}

		return adv;
	}

	public String getUnit()
	{
		String advStr = "";
		Object item = unitCombo.getSelectedItem();
		if (item instanceof ComboItem)
		{
			ComboItem unit = (ComboItem) item;
			advStr = unit.getValue();
		}
		return advStr;
	}

	/**
	 * For example, 14 is preset index 10 and is selected; 30 is not a preset, so "30" is placed in
	 * the editor.
	 */
	public void setPeriod(int period)
	{
		int index = IntOption.findIndex(periodItems, period);
		if (index == -1)
		{
			periodCombo.setSelectedItem(Integer.toString(period));
		}
		else
		{
			periodCombo.setSelectedIndex(index);
		}
	}

	public void setUnit(String unit)
	{
		// An unknown or null-matching unit leaves the current selection unchanged.
		int index = ComboItem.indexOf(unitItems, unit);
		if (index != -1)
		{
			unitCombo.setSelectedIndex(index);
		}
	}

	/**
	 * Passes the enabled state on to both combos, which the panel itself would not do.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);

		setControlsEnabled(enabled);
	}

	protected void setControlsEnabled(boolean enabled)
	{
		periodCombo.setEnabled(enabled);
		unitCombo.setEnabled(enabled);
	}

	private void buildLayout()
	{
		periodCombo = new JIxdariaComboBox();
		unitCombo = new JIxdariaComboBox();

		setOpaque(false);
		GridBagLayout gridBagLayout = new GridBagLayout();
		// The middle column is a 5 pixel gap between the two combos.
		gridBagLayout.columnWidths = new int[] { 0, 5, 0 };
		gridBagLayout.rowHeights = new int[] { 0 };
		setLayout(gridBagLayout);

		periodCombo.setEditable(true);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		add(periodCombo, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1;
		add(unitCombo, gridBagConstraints);
	}
}
