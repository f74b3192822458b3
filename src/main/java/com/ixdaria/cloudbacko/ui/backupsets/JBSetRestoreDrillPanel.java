/*
 * Shows the restore drill section of a backup set: a switch that enables trial restores and, while
 * it is on, a combo box choosing the interval in months. loadSettings reads the set's
 * RestoreDrillSettings into the controls through updateState, and saveSettings writes the switch
 * and a chosen interval back. When AppContext reports isCBF, the content is replaced by a
 * not-supported message panel after the controls are built, so load and save still run against
 * controls that are no longer shown.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.RestoreDrillSettings;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBSetRestoreDrillPanel extends JPanel implements RestorePanel
{

	/**
	 * Built once from RestoreDrillSettings.RESTORE_INTERVALS, one ComboItem per entry in the same
	 * order, and shared by the combo box model of every instance.
	 */
	private static final ComboItem[] intervalOptions = new ComboItem[RestoreDrillSettings.RESTORE_INTERVALS.length];
	static {
		for (int i = 0; i < RestoreDrillSettings.RESTORE_INTERVALS.length; i++)
		{
			intervalOptions[i] = new ComboItem(RestoreDrillSettings.RESTORE_INTERVALS[i]);
		}
	}

	private JNotSupportedByFreeEditionMsgPanel freeEditionMsgPanel;

	private JIxdariaComboBox intervalComboBox;

	private JIxdariaTextLabel intervalLabel;

	private JIxdariaTextLabel monthsLabel;

	private JPanel jRestoreDrillContentPanel;

	private JIxdariaTextLabel descriptionLabel;

	private JPanel jRestoreDrillOptionPanel;

	private JSubTitleLabel titleLabel;

	private JIxdariaSwitch enableSwitch;

	public JBSetRestoreDrillPanel()
	{
		initialize();
	}

	/**
	 * setupControls removes the content panel that createComponents adds, so the two must run in
	 * this order. Any Throwable is printed and swallowed.
	 */
	private void initialize()
	{
		try
		{
			createComponents();
			setupControls();
			refreshTexts();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	private void setupControls()
	{
		// Populate options
		intervalComboBox.setModel(new DefaultComboBoxModel(intervalOptions));

		// Only the content panel is swapped: the title stays in NORTH and the message panel takes
		// the freed CENTER slot.
		if (AppContext.getInstance().isCBF())
		{
			this.remove(jRestoreDrillContentPanel); // remove the whole panel
			freeEditionMsgPanel = new JNotSupportedByFreeEditionMsgPanel(BACKUP_SETS_SECTION_COLOR);
			freeEditionMsgPanel.setSubTitle(CoreMessages.Messages.getMessage("RESTORE_DRILL"));
			this.add(freeEditionMsgPanel.getContentPanel(), BorderLayout.CENTER);
		}
	}

	public void refreshTexts()
	{
		titleLabel.setText(CoreMessages.Messages.getMessage("RESTORE_DRILL"));
		descriptionLabel.setText(CoreMessages.Messages.getMessage("RESTORE_DRILL_DESC"));
		intervalLabel.setText(CoreMessages.Messages.getMessage("RESTORE_DRILL_INTERVAL_DESCRIPTION"));
		monthsLabel.setText(CoreMessages.Messages.getMessage("RESTORE_DRILL_MONTHS"));

	}

	/**
	 * Selects the option whose value equals intervalMonths, or shows the number as a plain string
	 * when none matches. Unlike the reminder panel, the selected index is not cleared first.
	 */
	private void selectInterval(int intervalMonths)
	{
		int index = ComboItem.indexOfValue(intervalOptions, intervalMonths);
		if (index == -1)
		{
			intervalComboBox.setSelectedItem(Integer.toString(intervalMonths));
		}
		else
		{
			intervalComboBox.setSelectedIndex(index);
		}
	}

	public void saveSettings(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return;
		}
		// The set must already hold RestoreDrillSettings; this method updates that object in place
		// and creates none.
		RestoreDrillSettings restoreDrillSettings = backupSet.getRestoreDrillSettings();

		restoreDrillSettings.setEnable(enableSwitch.isOn());

		// A selection that is not a ComboItem, such as a verbatim string from selectInterval,
		// leaves the stored interval as it was. Exceptions here are printed, not rethrown, and the
		// enable flag has already been written by then.
		try
		{
			Object selected = intervalComboBox.getSelectedItem();
			if (selected instanceof ComboItem)
			{
				restoreDrillSettings.setRestoreInterval(((ComboItem) selected).getValue());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void loadSettings(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return;
		}
		RestoreDrillSettings restoreDrillSettings = backupSet.getRestoreDrillSettings();

		// Defaults used when the set has no RestoreDrillSettings: switch off, options hidden, and
		// 6 months selected if 6 is among the interval options, otherwise shown as "6".
		boolean enabled = false;
		int interval = 6;

		if (restoreDrillSettings != null)
		{
			enabled = restoreDrillSettings.isEnable();
			interval = restoreDrillSettings.getRestoreInterval();
		}
		updateState(enabled, interval);
	}

	protected void updateState(boolean enabled, int interval)
	{
		// Visibility is set from the argument directly, because setting the switch in code does
		// not go through the click handler that calls updateOptionVisibility.
		jRestoreDrillOptionPanel.setVisible(enabled);
		enableSwitch.setOn(enabled);
		selectInterval(interval);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		// Passes the state on to the switch and the combo box, so disabling the panel also
		// disables its controls; the labels keep their own state.
		super.setEnabled(enabled);

		setControlsEnabled(enabled);
	}

	protected void setControlsEnabled(boolean enabled)
	{
		intervalComboBox.setEnabled(enabled);
		enableSwitch.setEnabled(enabled);
	}

	final void updateOptionVisibility()
	{
		jRestoreDrillOptionPanel.setVisible(enableSwitch.isOn());
	}

	/**
	 * Places the title in NORTH and the content in CENTER. The content stacks the description, the
	 * switch and the option panel, which gets a 9 px top gap and puts the combo box left of the
	 * months label. The texts set here are placeholders that refreshTexts replaces.
	 */
	private void createComponents()
	{

		this.titleLabel = new JSubTitleLabel();
		this.jRestoreDrillContentPanel = new JPanel();
		this.descriptionLabel = new JIxdariaTextLabel();
		// Shows or hides the interval options whenever the switch is clicked
		this.enableSwitch = new JIxdariaSwitch()
		{
			@Override
			public void onMouseClicked(MouseEvent evt)
			{
				super.onMouseClicked(evt);
				JBSetRestoreDrillPanel.this.updateOptionVisibility();
			}
		};
		this.jRestoreDrillOptionPanel = new JPanel();
		this.intervalLabel = new JIxdariaTextLabel();
		this.intervalComboBox = new JIxdariaComboBox();
		this.monthsLabel = new JIxdariaTextLabel();

		this.setOpaque(false);
		this.setLayout(new BorderLayout(0, 14));

		this.titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		this.titleLabel.setText("Restore Drill");
		this.add(this.titleLabel, BorderLayout.NORTH);

		this.jRestoreDrillContentPanel.setOpaque(false);
		this.jRestoreDrillContentPanel.setLayout(new BorderLayout(0, 4));

		this.descriptionLabel.setText("Run trial restore to ensure data healthness, figure out and fix corrupted data regularly");
		this.jRestoreDrillContentPanel.add(this.descriptionLabel, BorderLayout.NORTH);

		this.jRestoreDrillContentPanel.add(this.enableSwitch, BorderLayout.CENTER);

		this.jRestoreDrillOptionPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		this.jRestoreDrillOptionPanel.setOpaque(false);
		this.jRestoreDrillOptionPanel.setLayout(new BorderLayout(4, 4));

		this.intervalLabel.setText("Run restore drill every");
		this.jRestoreDrillOptionPanel.add(this.intervalLabel, BorderLayout.NORTH);

		this.jRestoreDrillOptionPanel.add(this.intervalComboBox, BorderLayout.WEST);

		this.monthsLabel.setText("Months");
		this.jRestoreDrillOptionPanel.add(this.monthsLabel, BorderLayout.CENTER);

		this.jRestoreDrillContentPanel.add(this.jRestoreDrillOptionPanel, BorderLayout.SOUTH);
		this.add(this.jRestoreDrillContentPanel, BorderLayout.CENTER);

	}
}
