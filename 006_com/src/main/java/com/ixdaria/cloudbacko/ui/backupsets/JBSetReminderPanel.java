/*
 * Builds and runs the reminder page of a backup set's settings, which has a switch for a log-off
 * reminder and a switch for a tolerance-period reminder with day and hour combo boxes.
 * loadSettings copies the current backup set's flags and its ReminderSettings into the controls,
 * and saveSettings checks the controls and writes them back. getOrCreateReminderSettings attaches
 * an empty ReminderSettings to the backup set on first use and is shared by loading, saving and
 * getKey. Whether the tolerance section's panel is visible, which is false only when AppContext
 * reports OBC, decides whether load and save touch the tolerance values at all.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JBSetReminderPanel extends JBSetBasicPanel implements HelpProvider
{
	@Override
	public final String getHelpFile()
	{
		// Name of the help page handed out through HelpProvider for this panel.
		return "BS_Reminder.html";
	}

	/**
	 * IntOption choices built from IntOption.createRange(0, 31), used both as the day combo box
	 * model and for index lookups in loadSettings.
	 */
	private IntOption dayItems[] = null;

	/**
	 * Hour choices from IntOption.createRange(0, 23); they back the hour combo box and are
	 * searched by loadSettings.
	 */
	private IntOption hourItems[] = null;

	/**
	 * Invisible strip placed last in the day/hour row so that extra width goes to it.
	 */
	private javax.swing.Box.Filler filler1;

	private JIxdariaScrollPane jIxdariaScrollPane = null;

	private JIxdariaScrollablePanel jIxdariaScrollablePanel = null;

	private JIxdariaTextLabel jOverTolerancePeriodLabel = null;

	private JIxdariaSwitch jOverTolerancePeriodSwitch = null;

	/**
	 * Its own visibility flag, not whether it is on screen, gates the tolerance part of
	 * loadSettings and saveSettings. It is hidden only in the constructor, under OBC.
	 */
	private JPanel jOverTolerancePeriodReminderPanel = null;

	private JPanel jOverTolerancePeriodRerminderOnOffPanel = null;

	private JPanel jContentReminderPanel = null;

	private JPanel jReminderPanel = null;

	private JSubTitleLabel jReminderTitleLabel = null;

	private JIxdariaComboBox jToleranceDayComboBox;

	private JIxdariaTextLabel jDayUnitLabel;

	private JIxdariaComboBox jToleranceHourComboBox;

	private JIxdariaTextLabel jHourUnitLabel;

	private JPanel jTolerancePeriodDayHourPanel = null;

	private JIxdariaTextLabel jTolerranceLabel = null;

	/**
	 * Holds the day and hour pickers. It is shown or hidden to match jOverTolerancePeriodSwitch.
	 */
	private JPanel jToleranceSettingPanel = null;

	private JIxdariaTextLabel jWindowsLogOffReminderLabel = null;

	private JIxdariaSwitch jWindowsLogOffReminderSwitch = null;

	private JPanel jWindowsLogOffReminderPanel = null;

	/**
	 * This is the default constructor
	 */
	public JBSetReminderPanel()
	{
		super();

		try
		{
			jIxdariaScrollPane = new JIxdariaScrollPane();
			jIxdariaScrollablePanel = new JIxdariaScrollablePanel();
			jReminderPanel = new JPanel();
			jReminderTitleLabel = new JSubTitleLabel();
			jContentReminderPanel = new JPanel();
			jWindowsLogOffReminderPanel = new JPanel();
			jWindowsLogOffReminderLabel = new JIxdariaTextLabel();
			jWindowsLogOffReminderSwitch = new JIxdariaSwitch();
			jOverTolerancePeriodReminderPanel = new JPanel();
			jOverTolerancePeriodRerminderOnOffPanel = new JPanel();
			jOverTolerancePeriodLabel = new JIxdariaTextLabel();
			// The tolerance switch is subclassed so that each mouse click also refreshes the
			// tolerance section.
			jOverTolerancePeriodSwitch = new JIxdariaSwitch()
			{
				@Override
				public final void onMouseClicked(MouseEvent e)
				{
					super.onMouseClicked(e);
					// Called after super.onMouseClicked, so the visibility follows whatever
					// selection state the base handler leaves.
					refreshTolerancePanel(JBSetReminderPanel.this);
				}
			};
			jToleranceSettingPanel = new JPanel();
			jTolerranceLabel = new JIxdariaTextLabel();
			jTolerancePeriodDayHourPanel = new JPanel();
			jToleranceDayComboBox = new JIxdariaComboBox();
			jDayUnitLabel = new JIxdariaTextLabel();
			jToleranceHourComboBox = new JIxdariaComboBox();
			jHourUnitLabel = new JIxdariaTextLabel();
			// Minimum and preferred size are zero and the maximum width is 32767, so it only takes
			// up space it is given.
			filler1 = new javax.swing.Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));

			this.setOpaque(false);
			this.setLayout(new BorderLayout());

			jIxdariaScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			// Padding of 32 on top, 50 on each side and 40 at the bottom around all of the page
			// content.
			jIxdariaScrollablePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 50, 40, 50));
			jIxdariaScrollablePanel.setLayout(new java.awt.BorderLayout());

			jReminderPanel.setOpaque(false);
			jReminderPanel.setLayout(new java.awt.BorderLayout(0, 14));

			jReminderTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
			jReminderTitleLabel.setText("Reminder");

			jReminderPanel.add(jReminderTitleLabel, java.awt.BorderLayout.NORTH);

			jContentReminderPanel.setOpaque(false);
			jContentReminderPanel.setLayout(new java.awt.BorderLayout(0, 19));

			jWindowsLogOffReminderPanel.setOpaque(false);
			jWindowsLogOffReminderPanel.setLayout(new java.awt.BorderLayout(0, 4));

			jWindowsLogOffReminderLabel.setText("Remind me to backup during Windows log off or shut down");
			jWindowsLogOffReminderPanel.add(jWindowsLogOffReminderLabel, java.awt.BorderLayout.NORTH);
			jWindowsLogOffReminderSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
			jWindowsLogOffReminderPanel.add(jWindowsLogOffReminderSwitch, java.awt.BorderLayout.CENTER);

			jContentReminderPanel.add(jWindowsLogOffReminderPanel, java.awt.BorderLayout.NORTH);

			jOverTolerancePeriodReminderPanel.setOpaque(false);
			jOverTolerancePeriodReminderPanel.setLayout(new java.awt.BorderLayout(0, 9));

			jOverTolerancePeriodRerminderOnOffPanel.setOpaque(false);
			jOverTolerancePeriodRerminderOnOffPanel.setLayout(new java.awt.BorderLayout(0, 4));

			jOverTolerancePeriodLabel.setText("Remind me to backup when last backup is over my tolerance period");
			jOverTolerancePeriodRerminderOnOffPanel.add(jOverTolerancePeriodLabel, java.awt.BorderLayout.PAGE_START);
			jOverTolerancePeriodSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
			jOverTolerancePeriodRerminderOnOffPanel.add(jOverTolerancePeriodSwitch, java.awt.BorderLayout.CENTER);

			jOverTolerancePeriodReminderPanel.add(jOverTolerancePeriodRerminderOnOffPanel, java.awt.BorderLayout.NORTH);

			jToleranceSettingPanel.setOpaque(false);
			jToleranceSettingPanel.setLayout(new java.awt.BorderLayout(0, 4));

			jTolerranceLabel.setText("My tolerance period is");
			jToleranceSettingPanel.add(jTolerranceLabel, java.awt.BorderLayout.NORTH);

			jTolerancePeriodDayHourPanel.setOpaque(false);
			java.awt.GridBagLayout jTolerancePeriodDayHourPanelLayout = new java.awt.GridBagLayout();
			// Components sit in the even columns 0, 2, 4, 6 and 8, and the odd columns are fixed
			// 5-pixel gaps between them.
			jTolerancePeriodDayHourPanelLayout.columnWidths = new int[] { 0, 5, 0, 5, 0, 5, 0, 5, 0 };
			jTolerancePeriodDayHourPanelLayout.rowHeights = new int[] { 0 };
			jTolerancePeriodDayHourPanel.setLayout(jTolerancePeriodDayHourPanelLayout);

			java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;

			jTolerancePeriodDayHourPanel.add(jToleranceDayComboBox, gridBagConstraints1);

			jDayUnitLabel.setText("days");
			java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
			gridBagConstraints2.gridx = 2;
			gridBagConstraints2.gridy = 0;

			jTolerancePeriodDayHourPanel.add(jDayUnitLabel, gridBagConstraints2);
			java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
			gridBagConstraints3.gridx = 4;
			gridBagConstraints3.gridy = 0;
			// An extra 10-pixel left inset on top of the 5-pixel gap column sets the hour picker
			// apart from the "days" label.
			gridBagConstraints3.insets = new java.awt.Insets(0, 10, 0, 0);

			jTolerancePeriodDayHourPanel.add(jToleranceHourComboBox, gridBagConstraints3);

			jHourUnitLabel.setText("hours");
			java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
			gridBagConstraints4.gridx = 6;
			gridBagConstraints4.gridy = 0;

			jTolerancePeriodDayHourPanel.add(jHourUnitLabel, gridBagConstraints4);

			java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
			gridBagConstraints5.gridx = 8;
			gridBagConstraints5.gridy = 0;
			// Only the filler has weight, so extra width lands at the row's end and the pickers
			// and labels stay packed to the left.
			gridBagConstraints5.weightx = 1.0;

			jTolerancePeriodDayHourPanel.add(filler1, gridBagConstraints5);

			jToleranceSettingPanel.add(jTolerancePeriodDayHourPanel, java.awt.BorderLayout.CENTER);

			jOverTolerancePeriodReminderPanel.add(jToleranceSettingPanel, java.awt.BorderLayout.CENTER);

			jContentReminderPanel.add(jOverTolerancePeriodReminderPanel, java.awt.BorderLayout.CENTER);

			jReminderPanel.add(jContentReminderPanel, java.awt.BorderLayout.CENTER);

			jIxdariaScrollablePanel.add(jReminderPanel, java.awt.BorderLayout.NORTH);

			jIxdariaScrollPane.setViewportView(jIxdariaScrollablePanel);

			this.add(jIxdariaScrollPane, java.awt.BorderLayout.CENTER);

			// Models are set after layout. Without them, the index lookups and getSelectedItem
			// calls in load and save would have no IntOption entries to work on.
			dayItems = IntOption.createRange(0, 31);
			hourItems = IntOption.createRange(0, 23);
			jToleranceHourComboBox.setModel(new DefaultComboBoxModel<IntOption>(hourItems));
			jToleranceDayComboBox.setModel(new DefaultComboBoxModel<IntOption>(dayItems));

			// Under OBC the whole tolerance section is hidden here, and because it is never shown
			// again, load and save skip it for this panel's lifetime.
			if(AppContext.getInstance().isOBC()) {
				jOverTolerancePeriodReminderPanel.setVisible(false);
			}

			// The localized messages replace the fixed English texts set during layout.
			jReminderTitleLabel.setText(Messages.messages.getMessage("REMINDER"));
			jWindowsLogOffReminderLabel.setText(Messages.messages.getMessage("REMIND_ME_TO_BACKUP_DURING_WINDOWS_LOG_OFF"));
			jOverTolerancePeriodLabel.setText(Messages.messages.getMessage("REMIND_ME_TO_BACKUP_WHEN_LAST_BACKUP_IS_OVER_PERIOD"));
			jTolerranceLabel.setText(Messages.messages.getMessage("MY_TOLERANCE_PERIOD_IS"));
			jDayUnitLabel.setText(Messages.messages.getMessage("UNIT_DAYS"));
			jHourUnitLabel.setText(Messages.messages.getMessage("UNIT_HOUR"));
			// Run after the labels are set, so the switches pick up their own text from the
			// current messages.
			jWindowsLogOffReminderSwitch.reloadText();
			jOverTolerancePeriodSwitch.reloadText();

		}
		catch (Exception ex)
		{
			// Any exception while building is printed and not rethrown, so construction still
			// returns a panel.
			ex.printStackTrace();
		}
	}

	/**
	 * Handler for tolerance visibility after clicking toggle.
	 */
	private void updateTolerancePanelVisibility()
	{
		// Makes the day/hour pickers follow the switch: selected shows them, not selected hides
		// them.
		jToleranceSettingPanel.setVisible(jOverTolerancePeriodSwitch.isSelected());
	}

	/**
	 * This method load the settings from the current backup set to the GUI
	 */
	@Override
	protected final void loadSettings()
	{
		// With no backup set, nothing is loaded and the controls keep their earlier state.
		if(currentBackupSet == null)
			return;

		// Creates and attaches a ReminderSettings if the set has none, even when the tolerance
		// section is hidden.
		ReminderSettings rs = getOrCreateReminderSettings();

		boolean isShowWindowsLogOffReminder = currentBackupSet.isShowLogoutBackupReminderOnThisComputer();
		boolean isShowOverTolerancePeriodReminder = currentBackupSet.isShowOfflineBackupReminderOnThisComputer();
		boolean isShowLogOff = isShowWindowsLogOffReminder;
		ReminderSettings settings = rs;
		JBSetReminderPanel panel = this;
		panel.jWindowsLogOffReminderSwitch.setSelected(isShowLogOff);
		// The tolerance switch and pickers are loaded only when the section exists, which means
		// when not OBC.
		if(jOverTolerancePeriodReminderPanel.isVisible())
		{
			panel.jOverTolerancePeriodSwitch.setSelected(isShowOverTolerancePeriodReminder);
			int day = settings.getBackupIntervalDay();
			int dayId;

			// indexOf gives -1 when the stored day matches no IntOption. For example, a stored 5
			// selects the entry for 5, while a value outside the range goes to the fallback below.
			if((dayId = IntOption.indexOf(panel.dayItems, day)) != -1)
			{
				panel.jToleranceDayComboBox.setSelectedIndex(dayId);
			}
			else
			{
				// The stored day is not among 0..31, so a String is passed instead. Whether the
				// combo box accepts it depends on JIxdariaComboBox. Either way, saveSettings keeps
				// the stored day while no IntOption is selected.
				panel.jToleranceDayComboBox.setSelectedIndex(-1);
				panel.jToleranceDayComboBox.setSelectedItem(Integer.toString(day));
			}

			int hour = settings.getBackupIntervalHour();
			int hourId;

			if((hourId = IntOption.indexOf(panel.hourItems, hour)) != -1)
			{
				panel.jToleranceHourComboBox.setSelectedIndex(hourId);
			}
			else
			{
				panel.jToleranceHourComboBox.setSelectedIndex(-1);
				panel.jToleranceHourComboBox.setSelectedItem(Integer.toString(hour));
			}

			// Run after the switch is set from the stored flag, so a disabled reminder opens with
			// its pickers hidden.
			updateTolerancePanelVisibility();
		}
	}

	@Override
	protected final String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.ReminderSettings.getID();
	}

	@Override
	protected final void updateAccessState()
	{
		super.updateAccessState();
		// setControlsEnabled leaves the unit labels alone, so they take their enabled state here
		// from isReadOnlyAccess after the base class update.
		boolean isEnabled = this.isReadOnlyAccess();
		jDayUnitLabel.setEnabled(isEnabled);
		jHourUnitLabel.setEnabled(isEnabled);
	}

	@Override
	protected final void setControlsEnabled(boolean enable)
	{
		// Only the two switches and two combo boxes are toggled here, and the labels stay as they
		// are.
		jOverTolerancePeriodSwitch.setEnabled(enable);
		jWindowsLogOffReminderSwitch.setEnabled(enable);
		jToleranceDayComboBox.setEnabled(enable);
		jToleranceHourComboBox.setEnabled(enable);
	}

	/**
	 * Get reminder settings, and create it if it is is not yet defined.
	 */
	private ReminderSettings getOrCreateReminderSettings()
	{
		// A null return means the backup set has no reminder settings yet, and a new default one
		// is attached so that later reads and writes share one object.
		ReminderSettings rs = currentBackupSet.getReminderSettings();

		if(rs == null)
		{
			rs = new ReminderSettings();
			currentBackupSet.setReminderSettings(rs);
		}

		return rs;
	}

	@Override
	protected final Key getKey()
	{
		// The same lazily created ReminderSettings serves as this panel's Key, so asking for the
		// key can also attach settings to the backup set.
		Key key = getOrCreateReminderSettings();
		return key;
	}

	@Override
	public final boolean saveSettings() throws Exception
	{
		// Returns false instead of throwing when there is no backup set, and nothing is written.
		if(currentBackupSet == null)
		{
			return false;
		}

		boolean isShowWindowsLogOffReminder;
		isShowWindowsLogOffReminder = jWindowsLogOffReminderSwitch.isSelected();

		// When the tolerance section is hidden, the stored tolerance flag, day and hour are left
		// untouched and only the log-off flag is saved.
		if(jOverTolerancePeriodReminderPanel.isVisible())
		{
			boolean isShowOverTolerancePeriodReminder = jOverTolerancePeriodSwitch.isSelected();

			Object obj = null;
			// An entry that is not an IntOption, such as the String set by the load fallback,
			// keeps the stored value.
			int daySel = getOrCreateReminderSettings().getBackupIntervalDay();
			if((obj = jToleranceDayComboBox.getSelectedItem()) instanceof IntOption)
			{
				daySel = ((IntOption) obj).getValue();
			}

			int hourSel = getOrCreateReminderSettings().getBackupIntervalHour();
			if((obj = jToleranceHourComboBox.getSelectedItem()) instanceof IntOption)
			{
				hourSel = ((IntOption) obj).getValue();
			}

			// An enabled reminder needs a non-zero period. Day 0 with hour 0 throws, while day 0
			// with hour 6, or 0/0 with the switch off, passes. The throw comes before any write,
			// so the backup set keeps all of its earlier values.
			if(isShowOverTolerancePeriodReminder && daySel == 0 && hourSel == 0)
			{
				throw new java.lang.Exception(Messages.messages.getMessage("INVALID_ITEM_MSG", Messages.messages.getMessage("TOLERANCE_PERIOD").toLowerCase()));
			}

			// Written only after validation, together with the day and hour below, so the flag and
			// its period are stored as a pair.
			currentBackupSet.setShowOfflineBackupReminderOnThisComputer(isShowOverTolerancePeriodReminder);

			ReminderSettings rs = getOrCreateReminderSettings();
			rs.setBackupIntervalDay(daySel);
			rs.setBackupIntervalHour(hourSel);

		}

		// Saved whether or not the tolerance section exists, after every check that can throw.
		currentBackupSet.setShowLogoutBackupReminderOnThisComputer(isShowWindowsLogOffReminder);

		return true;
	}

	/**
	 * Static entry point used by the tolerance switch's click handler to reach the private
	 * visibility update on the enclosing panel.
	 */
	static void refreshTolerancePanel(JBSetReminderPanel instance)
	{
		instance.updateTolerancePanelVisibility();

	}

}
