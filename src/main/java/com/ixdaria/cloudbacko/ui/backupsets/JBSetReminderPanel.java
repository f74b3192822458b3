/*
 * Builds the reminder section of a backup set's settings. It holds a switch for a reminder at
 * Windows log off, and a second switch with a tolerance period in days and hours. The constructor
 * lays out the components, fills the combo boxes and then applies localized texts, in that order.
 * reloadSettings copies the current backup set's two per-computer flags and its ReminderSettings
 * into the controls through applySettings, and saveSettings reads them back after validating the
 * tolerance period. The tolerance controls are loaded and saved only while their panel is visible,
 * and the day/hour row shows only while the over-period switch is on.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBSetReminderPanel extends JBSetBasicPanel implements HelpProvider
{
	
	/**
	 * Choices for the day combo box, filled by populateComboBoxes; applySettings looks a stored
	 * day count up in this array to find the index to select.
	 */
	protected ComboItem[] dayOptions;
	
	/**
	 * Choices for the hour combo box; applySettings searches it the same way for the stored hour
	 * count.
	 */
	protected ComboItem[] hourOptions;
	
	private javax.swing.Box.Filler filler1;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JIxdariaTextLabel overPeriodLabel;

	private JIxdariaSwitch overPeriodSwitch;

	/**
	 * Its visibility decides whether applySettings and saveSettings touch the over-period switch
	 * and the tolerance values; nothing in this class changes that visibility.
	 */
	private JPanel jOverTolerancePeriodReminderPanel;

	private JPanel jOverTolerancePeriodRerminderOnOffPanel;

	private JPanel jReminderContentPanel;

	private JPanel jReminderPanel;

	private JSubTitleLabel titleLabel;

	private JIxdariaComboBox dayComboBox;

	private JIxdariaTextLabel dayLabel;

	private JIxdariaComboBox hourComboBox;

	private JIxdariaTextLabel hourLabel;

	private JPanel jTolerancePeriodDayHourPanel;

	private JIxdariaTextLabel toleranceLabel;

	/**
	 * Holds the tolerance label and the day/hour row; updateToleranceVisibility shows it only
	 * while overPeriodSwitch is on.
	 */
	private JPanel jToleranceSettingPanel;

	private JIxdariaTextLabel windowsLogOffLabel;

	private JIxdariaSwitch windowsLogOffSwitch;

	private JPanel jWindowsLogOffReminderPanel;

	public JBSetReminderPanel()
	{
		initialize();
	}

	/**
	 * Order matters: populateComboBoxes and refreshTexts both use components that createComponents
	 * builds. Any exception is printed and swallowed, so a failure leaves the panel partly built
	 * instead of failing the constructor.
	 */
	private void initialize()
	{
		try
		{
			createComponents();
			populateComboBoxes();
			refreshTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void populateComboBoxes()
	{
		// Both ranges start at 0, so a zero-day, zero-hour tolerance can be picked; saveSettings
		// rejects that combination while the over-period reminder is on.
		dayOptions = ComboItem.range(0, 31);
		hourOptions = ComboItem.range(0, 23);
		
		hourComboBox.setModel(new DefaultComboBoxModel(hourOptions));
		dayComboBox.setModel(new DefaultComboBoxModel(dayOptions));
	}
	
	/**
	 * Replaces the English placeholder texts set in createComponents with localized messages, and
	 * asks both switches to reload their own texts.
	 */
	public void refreshTexts()
	{
		titleLabel.setText(Messages.messages.getMessage("REMINDER"));
		windowsLogOffLabel.setText(Messages.messages.getMessage("REMIND_ME_TO_BACKUP_DURING_WINDOWS_LOG_OFF"));
		overPeriodLabel.setText(Messages.messages.getMessage("REMIND_ME_TO_BACKUP_WHEN_LAST_BACKUP_IS_OVER_PERIOD"));
		toleranceLabel.setText(Messages.messages.getMessage("MY_TOLERANCE_PERIOD_IS"));
		dayLabel.setText(Messages.messages.getMessage("UNIT_DAYS"));
		hourLabel.setText(Messages.messages.getMessage("UNIT_HOUR"));
		windowsLogOffSwitch.reloadText();
		overPeriodSwitch.reloadText();
		
	}

	@Override
	public String getHelpPage()
	{
		return "BS_Reminder.html";
	}

    /**
     * Called from the over-period switch's click handler and at the end of applySettings, so the
     * day/hour panel follows the switch whether it was clicked or set in code.
     */
    final void updateToleranceVisibility()
    {
        jToleranceSettingPanel.setVisible(overPeriodSwitch.isOn());
    }

    @Override
    protected void reloadSettings()
    {
    	// Without a backup set there is nothing to load, and getOrCreateReminderSettings would
    	// dereference null.
    	if (currentBackupSet == null)
    	{
    		return;
    	}

        // The two reminder flags come from the backup set itself, while the tolerance period comes
        // from its ReminderSettings, which is created here if missing.
        applySettings(getOrCreateReminderSettings(),
                currentBackupSet.isShowLogoutBackupReminderOnThisComputer(), currentBackupSet.isShowOfflineBackupReminderOnThisComputer());

    }

    @Override
    protected String getPrivilegeId()
    {
        return PrivilegeConstant$Privilege.ReminderSettings.getID();
    }

    @Override
    protected void applyPermissions()
    {
        // Runs the base permission handling first, then enables the day and hour labels from
        // isPartiallyRestricted(); setControlsEnabled never touches labels.
        super.applyPermissions();
        boolean restricted = isPartiallyRestricted();
        dayLabel.setEnabled(restricted);
        hourLabel.setEnabled(restricted);
    }

    @Override
    protected void setControlsEnabled(boolean enabled)
    {
        overPeriodSwitch.setEnabled(enabled);
        windowsLogOffSwitch.setEnabled(enabled);
        dayComboBox.setEnabled(enabled);
        hourComboBox.setEnabled(enabled);
    }

    /**
     * Returns the set's ReminderSettings, creating an empty one and attaching it to the set when
     * none exists. It dereferences currentBackupSet, so that field must not be null.
     */
    protected ReminderSettings getOrCreateReminderSettings()
    {
        ReminderSettings reminderSettings = currentBackupSet.getReminderSettings();
        if (reminderSettings == null)
        {
            reminderSettings = new ReminderSettings();
            currentBackupSet.setReminderSettings(reminderSettings);
        }
        return reminderSettings;
    }

    protected void applySettings(ReminderSettings settings, boolean shouldShowOnLogoffReminder,
                                 boolean shouldShowOfflineBackupReminder)
    {
        windowsLogOffSwitch.setOn(shouldShowOnLogoffReminder);
        // The log-off switch is always loaded; the over-period switch and both tolerance combos
        // are loaded only when their panel is visible.
        if (jOverTolerancePeriodReminderPanel.isVisible())
        {
            overPeriodSwitch.setOn(shouldShowOfflineBackupReminder);

            int backupIntervalDay = settings.getBackupIntervalDay();
            // A stored day count that matches a ComboItem's value selects that item by index; a
            // count with no match reaches the else branch.
            int selectedIndex = ComboItem.indexOfValue(dayOptions, backupIntervalDay);
            if (selectedIndex != -1)
            {
                dayComboBox.setSelectedIndex(selectedIndex);
            }
            else // No match found, use verbatim value
            {
                // Clearing the index first drops any earlier selection, then the stored number is
                // shown as a plain string, e.g. 45 becomes "45"; saveSettings treats such a
                // non-ComboItem selection as keeping the stored value.
                dayComboBox.setSelectedIndex(-1);
                dayComboBox.setSelectedItem(Integer.toString(backupIntervalDay));
            }

            int backupIntervalHour = settings.getBackupIntervalHour();
            int hourSelectedIndex = ComboItem.indexOfValue(hourOptions, backupIntervalHour);
            if (hourSelectedIndex != -1)
            {
                hourComboBox.setSelectedIndex(hourSelectedIndex);
            }
            else
            {
                hourComboBox.setSelectedIndex(-1);
                hourComboBox.setSelectedItem(Integer.toString(backupIntervalHour));
            }

            // The switch was set in code rather than clicked, so the tolerance panel's visibility
            // is synced here.
            updateToleranceVisibility();
        }
    }

    @Override
    public boolean saveSettings() throws Exception
    {
        // Returns false with nothing saved when no backup set is loaded, and true after a
        // successful save.
        if (currentBackupSet == null)
        {
            return false;
        }

        // Windows log off reminder settings no matter if the panel is visible or not
        boolean windowsLogOff = windowsLogOffSwitch.isOn();

        // Over tolerance period reminder settings only if the panel is visible
        if (jOverTolerancePeriodReminderPanel.isVisible())
        {
            boolean overPeriod = overPeriodSwitch.isOn();

            // A selection that is not a ComboItem, e.g. the verbatim string set on load, keeps the
            // stored value.
            int dayOption = getOrCreateReminderSettings().getBackupIntervalDay();
            int hourOption = getOrCreateReminderSettings().getBackupIntervalHour();

            Object item = dayComboBox.getSelectedItem();
            if (item instanceof ComboItem)
                dayOption = ((ComboItem) item).getValue();

            item = hourComboBox.getSelectedItem();
            if (item instanceof ComboItem)
                hourOption = ((ComboItem) item).getValue();

            // With the switch on, 0 days 5 hours saves, while 0 days 0 hours throws with a
            // localized invalid-item message naming the tolerance period. With the switch off, 0
            // and 0 are saved as they are.
            if (overPeriod && dayOption == 0 && hourOption == 0)
            {
                throw new Exception(Messages.messages.getMessage("INVALID_ITEM_MSG",
                        Messages.messages.getMessage("TOLERANCE_PERIOD").toLowerCase()));
            }
            // Writes happen only after the check passes, so a rejected save leaves the stored
            // interval values and both reminder flags as they were.
            currentBackupSet.setShowOfflineBackupReminderOnThisComputer(overPeriod);
            ReminderSettings settings = getOrCreateReminderSettings();
            settings.setBackupIntervalDay(dayOption);
            settings.setBackupIntervalHour(hourOption);
        }

        // The log-off flag is saved even when the over-period panel is hidden.
        currentBackupSet.setShowLogoutBackupReminderOnThisComputer(windowsLogOff);
        return true;
    }

	/**
	 * Builds the component tree: scroll pane, then scrollable panel, then the reminder panel with
	 * the title on top and the content below it. The content holds the log-off block on top and
	 * the over-period block in the center. The texts set here are placeholders that refreshTexts
	 * overwrites.
	 */
	private void createComponents()
	{

		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.jReminderPanel = new JPanel();
		this.titleLabel = new JSubTitleLabel();
		this.jReminderContentPanel = new JPanel();
		this.jWindowsLogOffReminderPanel = new JPanel();
		this.windowsLogOffLabel = new JIxdariaTextLabel();
		this.windowsLogOffSwitch = new JIxdariaSwitch();
		this.jOverTolerancePeriodReminderPanel = new JPanel();
		this.jOverTolerancePeriodRerminderOnOffPanel = new JPanel();
		this.overPeriodLabel = new JIxdariaTextLabel();
		// Shows or hides the tolerance settings whenever the switch is clicked
		this.overPeriodSwitch = new JIxdariaSwitch()
		{
			@Override
			public void onMouseClicked(MouseEvent evt)
			{
				// The base handler runs before the visibility update, so updateToleranceVisibility
				// reads the switch after the base click handling.
				super.onMouseClicked(evt);
				JBSetReminderPanel.this.updateToleranceVisibility();
			}
		};
		this.jToleranceSettingPanel = new JPanel();
		this.toleranceLabel = new JIxdariaTextLabel();
		this.jTolerancePeriodDayHourPanel = new JPanel();
		this.dayComboBox = new JIxdariaComboBox();
		this.dayLabel = new JIxdariaTextLabel();
		this.hourComboBox = new JIxdariaComboBox();
		this.hourLabel = new JIxdariaTextLabel();
		// Filler with zero minimum and preferred size that may grow to 32767 px wide. In the last
		// grid column with weightx 1 it takes the spare width and keeps the combos left-aligned.
		this.filler1 = new javax.swing.Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		this.scrollPane.setHorizontalScrollBarPolicy(JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		// Empty padding of 32 px top, 50 px left and right, and 40 px bottom around the whole
		// section.
		this.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 40, 50));
		this.scrollablePanel.setLayout(new BorderLayout());

		this.jReminderPanel.setOpaque(false);
		this.jReminderPanel.setLayout(new BorderLayout(0, 14));

		this.titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		this.titleLabel.setText("Reminder");
		this.jReminderPanel.add(this.titleLabel, BorderLayout.NORTH);

		this.jReminderContentPanel.setOpaque(false);
		this.jReminderContentPanel.setLayout(new BorderLayout(0, 19));

		this.jWindowsLogOffReminderPanel.setOpaque(false);
		this.jWindowsLogOffReminderPanel.setLayout(new BorderLayout(0, 4));

		this.windowsLogOffLabel.setText("Remind me to backup during Windows log off or shut down");
		this.jWindowsLogOffReminderPanel.add(this.windowsLogOffLabel, BorderLayout.NORTH);

		this.windowsLogOffSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		this.jWindowsLogOffReminderPanel.add(this.windowsLogOffSwitch, BorderLayout.CENTER);

		this.jReminderContentPanel.add(this.jWindowsLogOffReminderPanel, BorderLayout.NORTH);

		this.jOverTolerancePeriodReminderPanel.setOpaque(false);
		this.jOverTolerancePeriodReminderPanel.setLayout(new BorderLayout(0, 9));

		this.jOverTolerancePeriodRerminderOnOffPanel.setOpaque(false);
		this.jOverTolerancePeriodRerminderOnOffPanel.setLayout(new BorderLayout(0, 4));

		this.overPeriodLabel.setText("Remind me to backup when last backup is over my tolerance period");
		this.jOverTolerancePeriodRerminderOnOffPanel.add(this.overPeriodLabel, BorderLayout.PAGE_START);

		this.overPeriodSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		this.jOverTolerancePeriodRerminderOnOffPanel.add(this.overPeriodSwitch, BorderLayout.CENTER);

		this.jOverTolerancePeriodReminderPanel.add(this.jOverTolerancePeriodRerminderOnOffPanel, BorderLayout.NORTH);

		this.jToleranceSettingPanel.setOpaque(false);
		this.jToleranceSettingPanel.setLayout(new BorderLayout(0, 4));

		this.toleranceLabel.setText("My tolerance period is");
		this.jToleranceSettingPanel.add(this.toleranceLabel, BorderLayout.NORTH);

		this.jTolerancePeriodDayHourPanel.setOpaque(false);
		GridBagLayout jTolerancePeriodDayHourPanelLayout = new GridBagLayout();
		// Columns 1, 3, 5 and 7 are 5 px gaps; the components sit in columns 0, 2, 4 and 6, and
		// the filler in column 8.
		jTolerancePeriodDayHourPanelLayout.columnWidths = new int[] { 0, 5, 0, 5, 0, 5, 0, 5, 0 };
		jTolerancePeriodDayHourPanelLayout.rowHeights = new int[] { 0 };
		this.jTolerancePeriodDayHourPanel.setLayout(jTolerancePeriodDayHourPanelLayout);

		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		this.jTolerancePeriodDayHourPanel.add(this.dayComboBox, gridBagConstraints);

		this.dayLabel.setText("days");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		this.jTolerancePeriodDayHourPanel.add(this.dayLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		// Extra 10 px on the left separates the hour combo from the days label, beyond the 5 px
		// gap column.
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		this.jTolerancePeriodDayHourPanel.add(this.hourComboBox, gridBagConstraints);

		this.hourLabel.setText("hours");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 0;
		this.jTolerancePeriodDayHourPanel.add(this.hourLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		this.jTolerancePeriodDayHourPanel.add(this.filler1, gridBagConstraints);

		this.jToleranceSettingPanel.add(this.jTolerancePeriodDayHourPanel, BorderLayout.CENTER);

		this.jOverTolerancePeriodReminderPanel.add(this.jToleranceSettingPanel, BorderLayout.CENTER);

		this.jReminderContentPanel.add(this.jOverTolerancePeriodReminderPanel, BorderLayout.CENTER);

		this.jReminderPanel.add(this.jReminderContentPanel, BorderLayout.CENTER);

		this.scrollablePanel.add(this.jReminderPanel, BorderLayout.NORTH);

		this.scrollPane.setViewportView(this.scrollablePanel);

		this.add(this.scrollPane, BorderLayout.CENTER);

	}

    /**
     * Returns the reminder settings object as this panel's Key, creating it on the set if absent;
     * like that helper, it needs currentBackupSet to be set.
     */
    @Override
    protected Key getKey()
    {
        return getOrCreateReminderSettings();
    }
}
