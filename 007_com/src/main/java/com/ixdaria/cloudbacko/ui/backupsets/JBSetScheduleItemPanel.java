/*
 * Swing form for creating or editing one backup schedule of a backup set, in four kinds: daily,
 * weekly, monthly and a one-off custom date. The constructor builds the widgets, fills the combo
 * models, applies the backup-type stop rules, then loads an existing schedule into the controls or
 * only generates a free name for a new one. Choosing a type shows the matching sub-panel and
 * resets the name. saveSchedule reads every control back, validates it and writes it into the
 * edited or a newly built schedule, then reports to the listener.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.BandwidthControlCallback;
import com.ixdaria.cloudbacko.ComboOption;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.LogManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DefaultBackupSets;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.backup.JBackupTypePanel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule.Time;
import com.ixdaria.obx.cxp.cloud.CustomSchedule;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.MonthlySchedule;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * The type keys in scheduleTypeItems are schedule class names, and updateTypeVisibility,
 * getHelpPage, createNewSchedule and populateFromSchedule all branch on them, so a new schedule
 * kind must be added to each of those places.
 */
public class JBSetScheduleItemPanel extends JPanel implements HelpProvider, RestorePanel
{
	// This is used when editing an existing Schedule
	protected AbstractSchedule schedule = null;
	
	// notified when the schedule is added or changed
	private BandwidthControlCallback scheduleListener;
	
	// used for determining unique schedule name
	private ArrayList<AbstractSchedule> schedules = null;
	
	// Model Types
	
	protected FilterOption[] scheduleTypeItems = new FilterOption[] { new FilterOption("com.ixdaria.obx.cxp.cloud.DailySchedule", Messages.bundle.getMessage("DAILY")),
																		   new FilterOption("com.ixdaria.obx.cxp.cloud.WeeklySchedule", Messages.bundle.getMessage("WEEKLY")),
																		   new FilterOption("com.ixdaria.obx.cxp.cloud.MonthlySchedule", Messages.bundle.getMessage("MONTHLY")),
																		   new FilterOption("com.ixdaria.obx.cxp.cloud.CustomSchedule", Messages.bundle.getMessage("CUSTOM")) };
	/**
	 * Assigned in populateModels rather than at field initialization, so it is null until
	 * initialize has run.
	 */
	protected ComboOption[] dayOfMonthItems; 
    /**
     * Day values for the custom date's day combo. populateModels and setCustomDate look days up in
     * this array, not in dayOfMonthItemsWithLast.
     */
    protected ComboOption[] dateItems;
    /**
     * Stop-after hours listed in the editable stopHoursComboBox. setStopHour looks a stored hour
     * up here and types it in as text when it is not found.
     */
    protected ComboOption[] hourItems;
	/**
	 * Days 1 to 31 plus the value 32 as a "last day" entry for the monthly combo. The 32 never
	 * reaches a schedule: applyMonthlySettings turns it into date 0 with occurrence Last and
	 * criteria Day, and populateFromSchedule maps that back to 32.
	 */
	protected ComboOption[] dayOfMonthItemsWithLast = createDayOfMonthItems();
	/**
	 * Keys are written verbatim into the MonthlySchedule occurrence and looked up again on load,
	 * so they must match what the schedule stores.
	 */
	protected FilterOption[] occurrenceItems = createOccurrenceItems();
	/**
	 * Keys become the MonthlySchedule criteria. The criteria "Day", used for the last-day case, is
	 * not among them, so that case never goes through the criteria combo.
	 */
	protected FilterOption[] weekdayItems = createWeekdayItems();
    /**
     * Declared before monthItems because instance field initializers run in textual order. Moved
     * below it, this array would still be null when monthItems indexes into it.
     */
    protected String[] monthNames = new String[] {Messages.bundle.getMessage("JANUARY"),
								    			  Messages.bundle.getMessage("FEBRUARY"),
								    			  Messages.bundle.getMessage("MARCH"),
								    			  Messages.bundle.getMessage("APRIL"),
								    			  Messages.bundle.getMessage("MAY"),
								    			  Messages.bundle.getMessage("JUNE"),
								    			  Messages.bundle.getMessage("JULY"),
								    			  Messages.bundle.getMessage("AUGUST"),
								    			  Messages.bundle.getMessage("SEPTEMBER"),
								    			  Messages.bundle.getMessage("OCTOBER"),
								    			  Messages.bundle.getMessage("NOVEMBER"),
								    			  Messages.bundle.getMessage("DECEMBER")};
    /**
     * Values 1 to 12, one more than Calendar's zero-based MONTH. populateModels adds 1 when it
     * picks today's month, and applyCustomSettings subtracts 1 before calling Calendar.set.
     */
    protected ComboOption[] monthItems = new ComboOption[] { new ComboOption(1, monthNames[0]),
                                  						     new ComboOption(2, monthNames[1]),
                                  						     new ComboOption(3, monthNames[2]),
                                  						     new ComboOption(4, monthNames[3]),
                                  						     new ComboOption(5, monthNames[4]),
                                  						     new ComboOption(6, monthNames[5]),
                                  						     new ComboOption(7, monthNames[6]),
                                  						     new ComboOption(8, monthNames[7]),
                                  						     new ComboOption(9, monthNames[8]),
                                  						     new ComboOption(10, monthNames[9]),
                                  						     new ComboOption(11, monthNames[10]),
                                  						     new ComboOption(12, monthNames[11]) };

	/**
	 * DO_NOT_STOP keeps the stop-hours panel hidden and makes getStopHour return -1. STOP_AFTER
	 * shows the panel, and the hours are then read from it.
	 */
	protected FilterOption[] stopCriteriaItems = new FilterOption[] { new FilterOption("DO_NOT_STOP", Messages.bundle.getMessage("UNTIL_FULL_BACKUP_COMPLETED")),
																	  new FilterOption("STOP_AFTER", Messages.bundle.getMessage("AFTER"))
				  													};
	/**
	 * Values of the AM and PM combo entries. They must stay above amPmItems: if declared later,
	 * pmValue would still be 0 when that array is built, and both entries would carry the same
	 * value.
	 */
	private int amValue = 0;
    private int pmValue = 1;
    /**
     * getStartHour compares the selected entry's value with pmValue, and setStartHour looks
     * entries up by these values, so the two values only need to differ.
     */
    protected ComboOption[] amPmItems = new ComboOption[] { new ComboOption(amValue, Messages.bundle.getMessage("AM")),
														    new ComboOption(pmValue, Messages.bundle.getMessage("PM"))
														  };   
    
	/**
	 * Must be assigned before initialize, because initComponents builds JBackupTypePanel with it
	 * and populateModels hands it to the popup panel.
	 */
	MainController context;
	/**
	 * Re-entry guard for populateFromSchedule. Loading a schedule selects its type in the type
	 * combo, which fires onScheduleTypeChanged and so updateTypeVisibility. That method calls
	 * populateFromSchedule(null), which without this flag would overwrite the loaded name with a
	 * generated one.
	 */
	private boolean updatingFromSchedule = false;
	
	/**
	 * Created in populateModels. applyPrivileges and refreshPopup call into it, so both depend on
	 * initialize having got that far.
	 */
	private JBSetScheduleItemPopupPanel popupPanel = null;
    
	/**
	 * Shortcut for a new schedule. The null schedule leaves the type combo enabled and makes
	 * populateFromSchedule only generate a name.
	 */
	public JBSetScheduleItemPanel(MainController context, BandwidthControlCallback scheduleListener, ArrayList<AbstractSchedule> schedules, BackupSet bset)
	{
		this(context, scheduleListener, schedules, bset, null);
	}
	
	public JBSetScheduleItemPanel(MainController context, BandwidthControlCallback scheduleListener, ArrayList<AbstractSchedule> schedules, BackupSet bset, AbstractSchedule schedule)
	{
		this.context = context;
		this.scheduleListener = scheduleListener;
		this.schedule = schedule;
		this.schedules = schedules;
		initialize();
		// Runs before populateFromSchedule so that, for the file and Exchange mail types, the stop
		// combo is already disabled. setStopHour then leaves it at DO_NOT_STOP instead of loading
		// the stored stop hour.
		applyBackupTypeRules(bset.getType());
		// An existing schedule hands on its stored backup type; a new one passes null.
		backupTypePanel.setBackupSet(bset, schedule != null ? schedule.getBackupType() : null);
        // The backup type chooser appears only when the set reports more than one backup type.
        backupTypePanel.setVisible(supportsMultipleBackupTypes(bset));
		// Must follow initialize because it writes into the widgets. For a new schedule, the name
		// is generated from the type currently selected, which is the first entry of the model.
		populateFromSchedule(schedule);
		// Runs last and returns at once outside the OBC context. Both the set and the possibly
		// null schedule go to the privilege check.
		applyPrivileges(bset, schedule);
    }
	
	/**
	 * Builds the widgets, then the models, then the localized labels. The order matters because
	 * populateModels and updateLabels write into components that initComponents creates. An
	 * exception is printed and not rethrown, so the constructor carries on.
	 */
	private void initialize()
	{
		try
		{
			initComponents();
			populateModels();
            updateLabels();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the combo models and preloads the custom date and start time with the current date and
	 * time. It also hides the type-specific and stop-after parts until a type or stop mode needs
	 * them.
	 */
	private void populateModels()
	{
		// Popup panel
		popupPanel = new JBSetScheduleItemPopupPanel(this, context, this);
		
		// The third createRange argument is passed as false here and for the stop hours, but not
		// for dateItems.
		dayOfMonthItems = ComboOption.createRange(1, 31, false);
        dateItems = ComboOption.createRange(1, 31);
        // Stop hours
        hourItems = ComboOption.createRange(1, 24, false);
		
		// Initialize Combobox Models
		scheduleTypeComboBox.setModel(new DefaultComboBoxModel<>(scheduleTypeItems));
		// The monthly day combo gets the 32-entry array that includes "last", not dayOfMonthItems.
		monthlyDayComboBox.setModel(new DefaultComboBoxModel<>(dayOfMonthItemsWithLast));
		occurrenceComboBox.setModel(new DefaultComboBoxModel<>(occurrenceItems));
		criteriaComboBox.setModel(new DefaultComboBoxModel<>(weekdayItems));
        customMonthComboBox.setModel(new DefaultComboBoxModel<>(monthItems));
		stopCriteriaComboBox.setModel(new DefaultComboBoxModel<>(stopCriteriaItems));
		stopHoursComboBox.setModel(new DefaultComboBoxModel<>(hourItems));
        customMonthComboBox.setModel(new DefaultComboBoxModel<>(monthItems));
		customDayComboBox.setModel(new DefaultComboBoxModel<>(dateItems));
		amPmComboBox.setModel(new DefaultComboBoxModel<>(amPmItems));
		
        // Set default values for custom date/time.
        Calendar time = LogUtil.getCalendar();
        // Defaults come from LogUtil's calendar. For an existing custom schedule, setCustomDate
        // later overwrites them.
        customYearField.setFieldText(Integer.toString(time.get(Calendar.YEAR)));
        // Calendar.MONTH is zero-based, so MONTH 2 gives 2 - 0 + 1 = 3, the third entry of
        // monthItems. A -1 from indexOf falls back to the first entry.
        int indexOfMonth = ComboOption.indexOf(monthItems, time.get(Calendar.MONTH) - Calendar.JANUARY + 1);
        if (indexOfMonth == -1)
        {
        	indexOfMonth = 0;
        }
        customMonthComboBox.setSelectedIndex(indexOfMonth); 
        // Day values map straight onto dateItems; for example, day 31 finds the last entry. A miss
        // falls back to index 0.
        int indexOfDay = ComboOption.indexOf(dateItems, time.get(Calendar.DAY_OF_MONTH));
        if (indexOfDay == -1)
        {
        	indexOfDay = 0;
        }
        customDayComboBox.setSelectedIndex(indexOfDay); 

		// Must come before setStartHour. Both setStartHour and getStartHour check
		// amPmComboBox.isVisible(), which reports this flag even before the panel is shown, to
		// decide whether AM or PM applies.
		amPmComboBox.setVisible(!LogManager.is24HourFormat());
		// HOUR_OF_DAY runs 0 to 23. In 12-hour mode, setStartHour picks PM for 12 and above.
		setStartHour(time.get(Calendar.HOUR_OF_DAY));
		setStartMinute(time.get(Calendar.MINUTE));
		// Daily is the first type entry, so the type-specific panel starts hidden.
		// updateTypeVisibility shows it when another type is chosen.
		jTypeSpecificPanel.setVisible(false);
        // Hidden to match the first stop entry, DO_NOT_STOP.
        jStopAfterPanel.setVisible(false); 
		// Only the monthly type shows this label next to the start time.
		selectedDaysLabel.setVisible(false);
        
        // Do not allow modification of schedule type if editing an existing schedule
        scheduleTypeComboBox.setEnabled(schedule == null);
	}
    
    /**
     * Replaces the placeholder texts set in initComponents with localized messages. It is public
     * so the texts can be refreshed after construction. The title depends on whether a schedule is
     * being edited.
     */
    public void updateLabels()
    {
        setTitle(schedule == null?Messages.bundle.getMessage("NEW_BACKUP_SCHEDULE"):Messages.bundle.getMessage("BACKUP_SCHEDULE"));
        nameLabel.setText(Messages.bundle.getMessage("NAME"));
        typeLabel.setText(Messages.bundle.getMessage("TYPE"));
        weeklyLabel.setText(Messages.bundle.getMessage("BACKUP_ON_THESE_DAYS_OF_WEEK"));
        sundayCheckBox.setText(Messages.bundle.getMessage("SUNDAY_SHORT_FORM"));
        mondayCheckBox.setText(Messages.bundle.getMessage("MONDAY_SHORT_FORM"));
        tuesdayCheckBox.setText(Messages.bundle.getMessage("TUESDAY_SHORT_FORM"));
        wednesdayCheckBox.setText(Messages.bundle.getMessage("WEDNESDAY_SHORT_FORM"));
        thursdayCheckBox.setText(Messages.bundle.getMessage("THURSDAY_SHORT_FORM"));
        fridayCheckBox.setText(Messages.bundle.getMessage("FRIDAY_SHORT_FORM"));
        saturdayCheckBox.setText(Messages.bundle.getMessage("SATURDAY_SHORT_FORM"));
        monthlyLabel.setText(Messages.bundle.getMessage("BACKUP_DAY_EVERY_MONTH"));
        dayOfMonthRadio.setText(Messages.bundle.getMessage("DAY"));
        customDayLabel.setText(Messages.bundle.getMessage("BACKUP_DAY_ONCE"));
        startBackupLabel.setText(Messages.bundle.getMessage("START_BACKUP_AT"));
        colonLabel.setText(Messages.bundle.getMessage("COLON"));
        selectedDaysLabel.setText(Messages.bundle.getMessage("ON_THE_SELECTED_DAYS"));
        stopLabel.setText(Messages.bundle.getMessage("STOP"));
        hoursLabel.setText(Messages.bundle.getMessage("UNIT_HOUR"));
        retentionPolicyCheckBox.setText(Messages.bundle.getMessage("RUN_RETENTION_POLICY_AFTER_BACKUP"));
    }
    
    /**
     * Static and public so other panels can build the same list. The 32nd entry, labelled "last",
     * is a marker rather than a date; see applyMonthlySettings.
     */
    public static ComboOption[] createDayOfMonthItems()
    {
	    return new ComboOption[] { new ComboOption(1),
	    						   new ComboOption(2),
	    						   new ComboOption(3),
	    						   new ComboOption(4),
	    						   new ComboOption(5),
	    						   new ComboOption(6),
	    						   new ComboOption(7),
	    						   new ComboOption(8),
	    						   new ComboOption(9),
	    						   new ComboOption(10),
	    						   new ComboOption(11),
	    						   new ComboOption(12),
	    						   new ComboOption(13),
	    						   new ComboOption(14),
	    						   new ComboOption(15),
	    						   new ComboOption(16),
	    						   new ComboOption(17),
	    						   new ComboOption(18),
	    						   new ComboOption(19),
	    						   new ComboOption(20),
	    						   new ComboOption(21),
	    						   new ComboOption(22),
	    						   new ComboOption(23),
	    						   new ComboOption(24),
	    						   new ComboOption(25),
	    						   new ComboOption(26),
	    						   new ComboOption(27),
	    						   new ComboOption(28),
	    						   new ComboOption(29),
	    						   new ComboOption(30),
                                   new ComboOption(31),
	    						   new ComboOption(32, Messages.bundle.getMessage("LAST"))};
    }
    
    /**
     * Keys are fixed English words that MonthlySchedule stores; only the labels are localized.
     */
    public static FilterOption[] createOccurrenceItems()
    {
    	return new FilterOption[] { new FilterOption("First", Messages.bundle.getMessage("FIRST")),
    							    new FilterOption("Second", Messages.bundle.getMessage("SECOND2")),
    							    new FilterOption("Third", Messages.bundle.getMessage("THIRD")),
    							    new FilterOption("Fourth", Messages.bundle.getMessage("FOURTH")),
    							    new FilterOption("Last", Messages.bundle.getMessage("LAST"))};
    }
    
    /**
     * Seven day keys plus Weekday and Weekend. Each is combined with an occurrence, for example
     * Second with Weekend.
     */
    public static FilterOption[] createWeekdayItems()
    {
    	return new FilterOption[] { new FilterOption("Sunday", Messages.bundle.getMessage("SUNDAY")),
    								new FilterOption("Monday", Messages.bundle.getMessage("MONDAY")),
    								new FilterOption("Tuesday", Messages.bundle.getMessage("TUESDAY")),
    								new FilterOption("Wednesday", Messages.bundle.getMessage("WEDNESDAY")),
    								new FilterOption("Thursday", Messages.bundle.getMessage("THURSDAY")),
    								new FilterOption("Friday", Messages.bundle.getMessage("FRIDAY")),
    								new FilterOption("Saturday", Messages.bundle.getMessage("SATURDAY")),
    								new FilterOption("Weekday", Messages.bundle.getMessage("WEEKDAY")),
    								new FilterOption("Weekend", Messages.bundle.getMessage("WEEKEND"))};
    }
    
    protected void onCreated()
    {
    	// Hook for subclasses; does nothing by default
    }
    
    /**
     * The two monthly modes are exclusive: enabling the day-of-month combo disables the occurrence
     * and criteria combos, and the reverse. Only the radio handlers call it, so the combos follow
     * the button group.
     */
    private void setMonthlyDayEnabled(boolean enabled)
    {
    	monthlyDayComboBox.setEnabled(enabled);
    	criteriaComboBox.setEnabled(!enabled);
    	occurrenceComboBox.setEnabled(!enabled);
    }
		
	/**
	 * Runs on each new selection in the type combo. The daily branch hides the whole type-specific
	 * panel and leaves its children's flags as they were. The other branches show exactly one
	 * child. An unknown key changes no visibility.
	 */
	private void updateTypeVisibility()
    {
		String type = getScheduleType();
		if ("com.ixdaria.obx.cxp.cloud.DailySchedule".equals(type))
		{
			jTypeSpecificPanel.setVisible(false);
            selectedDaysLabel.setVisible(false);
		}
		else if ("com.ixdaria.obx.cxp.cloud.WeeklySchedule".equals(type))
		{
			jTypeSpecificPanel.setVisible(true);
			jWeeklyPanel.setVisible(true);
			jMonthlyPanel.setVisible(false);
			jCustomPanel.setVisible(false);
            selectedDaysLabel.setVisible(false);
		}
		else if ("com.ixdaria.obx.cxp.cloud.MonthlySchedule".equals(type))
        {
            jTypeSpecificPanel.setVisible(true);
            jWeeklyPanel.setVisible(false);
            jMonthlyPanel.setVisible(true);
            jCustomPanel.setVisible(false);
            selectedDaysLabel.setVisible(true);
        }
		else if ("com.ixdaria.obx.cxp.cloud.CustomSchedule".equals(type))
        {
            jTypeSpecificPanel.setVisible(true);
            jWeeklyPanel.setVisible(false);
            jMonthlyPanel.setVisible(false);
            jCustomPanel.setVisible(true);
            selectedDaysLabel.setVisible(false);
        }
		
		// Regenerates the default name for the new type, since generateUniqueName builds its
		// sample schedule from the current selection. While a schedule is being loaded, the
		// updatingFromSchedule guard turns this into a no-op.
		populateFromSchedule((AbstractSchedule)null);
		// This call sits outside the guard, so the listener receives null on every type change,
		// including the one fired while a stored schedule is loaded.
		if (scheduleListener!=null)
        {
			scheduleListener.onScheduleChanged(null);
        }
    }

    /**
     * The selected item is cast straight to FilterOption, so the stop combo must always hold one
     * of stopCriteriaItems.
     */
    private void updateStopVisibility()
    {
    	String type = ((FilterOption)stopCriteriaComboBox.getSelectedItem()).getKey();
		if ("DO_NOT_STOP".equals(type))
		{
	        jStopAfterPanel.setVisible(false);
		}
		else if ("STOP_AFTER".equals(type))
		{
			jStopAfterPanel.setVisible(true);
		}
    }
    
	/**
	 * Uses the same type keys as the rest of the class. A key outside the four throws a
	 * RuntimeException, so a new schedule type needs a page here too.
	 */
	@Override
	public String getHelpPage()
	{
		String type = getScheduleType();
		if ("com.ixdaria.obx.cxp.cloud.DailySchedule".equals(type))
		{
			return "BS_Schedule_Daily.html";
		}
		else if ("com.ixdaria.obx.cxp.cloud.WeeklySchedule".equals(type))
		{
			return "BS_Schedule_Weekly.html";
		}
		else if ("com.ixdaria.obx.cxp.cloud.MonthlySchedule".equals(type))
		{
			return "BS_Schedule_Monthly.html";
		}
		else if ("com.ixdaria.obx.cxp.cloud.CustomSchedule".equals(type))
		{
			return "BS_Schedule_Custom.html";
		}
		else
		{
			throw new RuntimeException("[JBSetScheduleItemPanel][getHtmlHelp] Invalid schedule type: " + type);
		}
	}
	
	/**
	 * For plain file and both Exchange mail types, the stop mode is forced to DO_NOT_STOP and the
	 * combo is disabled. The else-if branch has an empty body, so every other type keeps the combo
	 * enabled, whatever the AppConfig flags say.
	 */
	private void applyBackupTypeRules(String backupType)
	{
		boolean isStopCriteriaEditable = true;
		if ("FILE".equals(backupType) ||
              "Microsoft Exchange Mail".equals(backupType) ||
              "Microsoft Exchange Mail (MAPI)".equals(backupType))
		{
			isStopCriteriaEditable = false;
		}
		else if (!"Cloud File".equals(backupType) && !"Lotus Domino".equals(backupType) && !"Lotus Notes".equals(backupType)
				&& !"Microsoft Exchange Server".equals(backupType) && !"Microsoft SQL Server".equals(backupType) && !"MySQL".equals(backupType)
				&& !"Office 365 Exchange Online".equals(backupType) && !"Oracle Database Server".equals(backupType)
				&& "System State".equals(backupType) && !AppConfig.isRestrictedMode && !AppConfig.isLimitedMode
				&& AppConfig.isFullMode)
		{
			// stop criteria stays editable
		}
		
		if (!isStopCriteriaEditable)
		{
			// setSelectedIndex fires the stop listener, which hides the panel when the selection
			// changes. The explicit hide below covers the case where DO_NOT_STOP was already
			// selected and no event fires.
			int index = FilterOption.indexOf(stopCriteriaItems, "DO_NOT_STOP");
			stopCriteriaComboBox.setSelectedIndex(index);
			jStopAfterPanel.setVisible(false);
		}
		// A disabled combo also makes setStopHour skip loading a stored stop hour.
		stopCriteriaComboBox.setEnabled(isStopCriteriaEditable);		
	}

	/**
	 * Protected so subclasses can replace the subtitle that updateLabels sets.
	 */
	protected void setTitle(String title)
	{
		subTitleLabel.setText(title);
	}
	
    /**
     * Makes the two monthly radios exclusive, so selecting one deselects the other and fires both
     * radio listeners.
     */
    private javax.swing.ButtonGroup monthlyDayOfMonthOrWeekButtonGroup;
    private com.ixdaria.afc.uicomponent.JIxdariaScrollPane scrollPane;
    private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel scrollablePanel;
    private javax.swing.JPanel jBackupTypeAndTypePanel;
    private JBackupTypePanel backupTypePanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel colonLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel customDayLabel;
    private javax.swing.JPanel jCustomDatePanel;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox customDayComboBox;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox customMonthComboBox;
    private javax.swing.JPanel jCustomPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField customYearField;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel monthlyLabel;
    private javax.swing.JPanel jDayOfMonthPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel weeklyLabel;
    private javax.swing.JPanel jDaysOfTheWeekPanel;
    /**
     * Built for 12- or 24-hour display according to LogManager. getStartHour converts its value to
     * 0 to 23 only when the AM/PM combo is visible.
     */
    private com.ixdaria.cloudbacko.uicomponent.JHourComboBox hourComboBox;
    private com.ixdaria.cloudbacko.uicomponent.JMinuteSecondComboBox minuteSecondComboBox;
    private com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel fixedWidthPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaCheckBox fridayCheckBox;
    private javax.swing.JPanel jGeneralSettingsPanel;
    private javax.swing.JPanel jHeaderGeneralSettingsPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaCheckBox mondayCheckBox;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox monthlyDayComboBox;
    private javax.swing.JPanel jMonthlyDayOfMonthPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaRadioButton dayOfMonthRadio;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox criteriaComboBox;
    private javax.swing.JPanel jMonthlyDayOfWeekPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaRadioButton dayOfWeekRadio;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox occurrenceComboBox;
    private javax.swing.JPanel jMonthlyPanel;
    private javax.swing.JPanel jNamePanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel selectedDaysLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaCheckBox retentionPolicyCheckBox;
    private javax.swing.JPanel jRetentionPolicyPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaCheckBox saturdayCheckBox;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel nameLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField nameField;
    private javax.swing.JPanel jSchedulePanel;
    protected com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel subTitleLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox scheduleTypeComboBox;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel typeLabel;
    private javax.swing.JPanel jScheduleUpperPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel startBackupLabel;
    private javax.swing.JPanel jStartBackupPanel;
    private javax.swing.JPanel jStartOptionPanel;
    private javax.swing.JPanel jStartStopPanel;
    private javax.swing.JPanel jStartStopSkipPanel;
    private javax.swing.JPanel jStopAfterPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox stopCriteriaComboBox;
    private javax.swing.JPanel jStopCriteriaPanel;
    /**
     * Set editable in initComponents, so its editor may hold a ComboOption or typed text;
     * getStopHour handles both.
     */
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox stopHoursComboBox;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel hoursLabel;
    private javax.swing.JPanel jStopPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel stopLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaCheckBox sundayCheckBox;
    private com.ixdaria.afc.uicomponent.JIxdariaCheckBox thursdayCheckBox;
    private com.ixdaria.afc.uicomponent.JIxdariaCheckBox tuesdayCheckBox;
    private javax.swing.JPanel jTypePanel;
    private javax.swing.JPanel jTypeSpecificPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaCheckBox wednesdayCheckBox;
    private javax.swing.JPanel jWeeklyPanel;
    private javax.swing.Box.Filler filler3;
    private javax.swing.Box.Filler filler5;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox amPmComboBox;

    /**
     * Builds the nested layout: a scroll pane around a fixed-width column. The column holds the
     * upper settings (title, name, backup type, schedule type and the three type-specific panels),
     * the start and stop rows, and the retention checkbox at the bottom. Texts set here are
     * placeholders that updateLabels replaces.
     */
    private void initComponents()
    {
    	monthlyDayOfMonthOrWeekButtonGroup = new javax.swing.ButtonGroup();

        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        fixedWidthPanel = new com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel();
        jSchedulePanel = new javax.swing.JPanel();
        jScheduleUpperPanel = new javax.swing.JPanel();
        jHeaderGeneralSettingsPanel = new javax.swing.JPanel();
        subTitleLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
        jGeneralSettingsPanel = new javax.swing.JPanel();
        jNamePanel = new javax.swing.JPanel();
        nameLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        nameField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
        jBackupTypeAndTypePanel = new javax.swing.JPanel();
        // Needs context, which is why the constructor assigns context before calling initialize.
        backupTypePanel = new JBackupTypePanel(context);
        jTypePanel = new javax.swing.JPanel();
        typeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        scheduleTypeComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        jTypeSpecificPanel = new javax.swing.JPanel();
        jWeeklyPanel = new javax.swing.JPanel();
        weeklyLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jDaysOfTheWeekPanel = new javax.swing.JPanel();
        sundayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        mondayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        tuesdayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        wednesdayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        thursdayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        fridayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        saturdayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        jMonthlyPanel = new javax.swing.JPanel();
        monthlyLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jDayOfMonthPanel = new javax.swing.JPanel();
        jMonthlyDayOfMonthPanel = new javax.swing.JPanel();
        dayOfMonthRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
        monthlyDayComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        jMonthlyDayOfWeekPanel = new javax.swing.JPanel();
        dayOfWeekRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
        occurrenceComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        criteriaComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        jCustomPanel = new javax.swing.JPanel();
        customDayLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jCustomDatePanel = new javax.swing.JPanel();
        customYearField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
        customMonthComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        customDayComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        jStartStopSkipPanel = new javax.swing.JPanel();
        jStartStopPanel = new javax.swing.JPanel();
        jStartBackupPanel = new javax.swing.JPanel();
        startBackupLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jStartOptionPanel = new javax.swing.JPanel();
        hourComboBox = new com.ixdaria.cloudbacko.uicomponent.JHourComboBox(LogManager.is24HourFormat());
        colonLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        minuteSecondComboBox = new com.ixdaria.cloudbacko.uicomponent.JMinuteSecondComboBox();
        selectedDaysLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        amPmComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        // Zero minimum and preferred width with a very large maximum lets the filler take up spare
        // row width, keeping the start controls flush left.
        filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jStopPanel = new javax.swing.JPanel();
        stopLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jStopCriteriaPanel = new javax.swing.JPanel();
        stopCriteriaComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        jStopAfterPanel = new javax.swing.JPanel();
        stopHoursComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        hoursLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        filler5 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jRetentionPolicyPanel = new javax.swing.JPanel();
        retentionPolicyCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();

        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        // Only vertical scrolling is possible; the fixed-width panel governs the width.
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setLayout(new java.awt.GridBagLayout());

        fixedWidthPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 50, 0));
        fixedWidthPanel.setLayout(new java.awt.BorderLayout());

        jSchedulePanel.setOpaque(false);
        jSchedulePanel.setLayout(new java.awt.BorderLayout(0, 9));

        jScheduleUpperPanel.setOpaque(false);
        jScheduleUpperPanel.setLayout(new java.awt.BorderLayout(0, 9));

        jHeaderGeneralSettingsPanel.setOpaque(false);
        jHeaderGeneralSettingsPanel.setLayout(new java.awt.BorderLayout(0, 14));

        subTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
        subTitleLabel.setText("Backup Schedule");
        jHeaderGeneralSettingsPanel.add(subTitleLabel, java.awt.BorderLayout.NORTH);
        subTitleLabel.getAccessibleContext().setAccessibleDescription("");

        jGeneralSettingsPanel.setOpaque(false);
        jGeneralSettingsPanel.setLayout(new java.awt.BorderLayout(0, 19));

        jNamePanel.setOpaque(false);
        jNamePanel.setLayout(new java.awt.BorderLayout());

        nameLabel.setText("Name");
        jNamePanel.add(nameLabel, java.awt.BorderLayout.NORTH);

        jNamePanel.add(nameField, java.awt.BorderLayout.CENTER);

        jGeneralSettingsPanel.add(jNamePanel, java.awt.BorderLayout.NORTH);

        jBackupTypeAndTypePanel.setOpaque(false);
        jBackupTypeAndTypePanel.setLayout(new java.awt.BorderLayout());

        backupTypePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 19, 0));
        backupTypePanel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
        jBackupTypeAndTypePanel.add(backupTypePanel, java.awt.BorderLayout.NORTH);

        jTypePanel.setOpaque(false);
        java.awt.GridBagLayout jTypePanelLayout = new java.awt.GridBagLayout();
        jTypePanelLayout.columnWidths = new int[] {0};
        // Row 1, four pixels high, is an empty spacer between the label in row 0 and the combo in
        // row 2.
        jTypePanelLayout.rowHeights = new int[] {0, 4, 0};
        jTypePanel.setLayout(jTypePanelLayout);

        typeLabel.setText("Type");
        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0;
        jTypePanel.add(typeLabel, gridBagConstraints);

        // The listener goes through onScheduleTypeChanged, which ignores deselection, so
        // updateTypeVisibility runs once per change.
        scheduleTypeComboBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onScheduleTypeChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jTypePanel.add(scheduleTypeComboBox, gridBagConstraints);

        jBackupTypeAndTypePanel.add(jTypePanel, java.awt.BorderLayout.CENTER);

        jGeneralSettingsPanel.add(jBackupTypeAndTypePanel, java.awt.BorderLayout.CENTER);

        jHeaderGeneralSettingsPanel.add(jGeneralSettingsPanel, java.awt.BorderLayout.CENTER);

        jScheduleUpperPanel.add(jHeaderGeneralSettingsPanel, java.awt.BorderLayout.CENTER);

        jTypeSpecificPanel.setOpaque(false);
        jTypeSpecificPanel.setLayout(new java.awt.GridBagLayout());

        jWeeklyPanel.setOpaque(false);
        jWeeklyPanel.setLayout(new java.awt.BorderLayout(0, 3));

        weeklyLabel.setText("Backup on these days of the week");
        jWeeklyPanel.add(weeklyLabel, java.awt.BorderLayout.NORTH);

        jDaysOfTheWeekPanel.setOpaque(false);
        java.awt.GridBagLayout jDaysOfTheWeekPanelLayout = new java.awt.GridBagLayout();
        // Even columns hold the seven day checkboxes and odd columns are 15-pixel gaps, which is
        // why gridx runs 0, 2, 4 up to 12.
        jDaysOfTheWeekPanelLayout.columnWidths = new int[] {0, 15, 0, 15, 0, 15, 0, 15, 0, 15, 0, 15, 0, 15, 0};
        jDaysOfTheWeekPanelLayout.rowHeights = new int[] {0};
        jDaysOfTheWeekPanel.setLayout(jDaysOfTheWeekPanelLayout);

        sundayCheckBox.setText("Sun");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jDaysOfTheWeekPanel.add(sundayCheckBox, gridBagConstraints);

        mondayCheckBox.setText("Mon");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jDaysOfTheWeekPanel.add(mondayCheckBox, gridBagConstraints);

        tuesdayCheckBox.setText("Tue");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jDaysOfTheWeekPanel.add(tuesdayCheckBox, gridBagConstraints);

        wednesdayCheckBox.setText("Wed");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jDaysOfTheWeekPanel.add(wednesdayCheckBox, gridBagConstraints);

        thursdayCheckBox.setText("Thu");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jDaysOfTheWeekPanel.add(thursdayCheckBox, gridBagConstraints);

        fridayCheckBox.setText("Fri");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jDaysOfTheWeekPanel.add(fridayCheckBox, gridBagConstraints);

        saturdayCheckBox.setText("Sat");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // Saturday takes the extra width so the row stays left aligned.
        gridBagConstraints.weightx = 1.0;
        jDaysOfTheWeekPanel.add(saturdayCheckBox, gridBagConstraints);

        jWeeklyPanel.add(jDaysOfTheWeekPanel, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        jTypeSpecificPanel.add(jWeeklyPanel, gridBagConstraints);

        jMonthlyPanel.setOpaque(false);
        jMonthlyPanel.setLayout(new java.awt.BorderLayout(0, 4));

        monthlyLabel.setText("Backup on the following day every month");
        jMonthlyPanel.add(monthlyLabel, java.awt.BorderLayout.NORTH);

        jDayOfMonthPanel.setOpaque(false);
        java.awt.GridBagLayout jDayOfMonthPanelLayout = new java.awt.GridBagLayout();
        jDayOfMonthPanelLayout.columnWidths = new int[] {0};
        jDayOfMonthPanelLayout.rowHeights = new int[] {0, 5, 0};
        jDayOfMonthPanel.setLayout(jDayOfMonthPanelLayout);

        jMonthlyDayOfMonthPanel.setOpaque(false);
        java.awt.GridBagLayout jMonthlyDayOfMonthPanelLayout = new java.awt.GridBagLayout();
        jMonthlyDayOfMonthPanelLayout.columnWidths = new int[] {0, 5, 0};
        jMonthlyDayOfMonthPanelLayout.rowHeights = new int[] {0};
        jMonthlyDayOfMonthPanel.setLayout(jMonthlyDayOfMonthPanelLayout);

        monthlyDayOfMonthOrWeekButtonGroup.add(dayOfMonthRadio);
        // Day-of-month mode is the default, matching the occurrence and criteria combos that are
        // disabled below.
        dayOfMonthRadio.setSelected(true);
        dayOfMonthRadio.setText("Day");
        dayOfMonthRadio.addItemListener(new java.awt.event.ItemListener() {
            @Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onDayOfMonthSelected(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jMonthlyDayOfMonthPanel.add(dayOfMonthRadio, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        jMonthlyDayOfMonthPanel.add(monthlyDayComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        jDayOfMonthPanel.add(jMonthlyDayOfMonthPanel, gridBagConstraints);

        jMonthlyDayOfWeekPanel.setOpaque(false);
        java.awt.GridBagLayout jMonthlyDayOfWeekPanelLayout = new java.awt.GridBagLayout();
        jMonthlyDayOfWeekPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
        jMonthlyDayOfWeekPanelLayout.rowHeights = new int[] {0};
        jMonthlyDayOfWeekPanel.setLayout(jMonthlyDayOfWeekPanelLayout);

        monthlyDayOfMonthOrWeekButtonGroup.add(dayOfWeekRadio);
        dayOfWeekRadio.addItemListener(new java.awt.event.ItemListener() {
            @Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onDayOfWeekSelected(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jMonthlyDayOfWeekPanel.add(dayOfWeekRadio, gridBagConstraints);

        // Disabled at start because the day-of-month radio begins selected; afterwards
        // setMonthlyDayEnabled keeps both combos in step.
        occurrenceComboBox.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        jMonthlyDayOfWeekPanel.add(occurrenceComboBox, gridBagConstraints);

        criteriaComboBox.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        jMonthlyDayOfWeekPanel.add(criteriaComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        jDayOfMonthPanel.add(jMonthlyDayOfWeekPanel, gridBagConstraints);

        jMonthlyPanel.add(jDayOfMonthPanel, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        jTypeSpecificPanel.add(jMonthlyPanel, gridBagConstraints);

        jCustomPanel.setOpaque(false);
        jCustomPanel.setLayout(new java.awt.BorderLayout(0, 4));

        customDayLabel.setText("Backup on the following day");
        jCustomPanel.add(customDayLabel, java.awt.BorderLayout.NORTH);

        jCustomDatePanel.setOpaque(false);
        java.awt.GridBagLayout jCustomDatePanelLayout = new java.awt.GridBagLayout();
        jCustomDatePanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
        jCustomDatePanelLayout.rowHeights = new int[] {0};
        jCustomDatePanel.setLayout(jCustomDatePanelLayout);

        // The year is free text; applyCustomSettings parses it and rejects dates that are not in
        // the future.
        customYearField.setFieldWidth(50);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jCustomDatePanel.add(customYearField, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jCustomDatePanel.add(customMonthComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jCustomDatePanel.add(customDayComboBox, gridBagConstraints);

        jCustomPanel.add(jCustomDatePanel, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        jTypeSpecificPanel.add(jCustomPanel, gridBagConstraints);

        jScheduleUpperPanel.add(jTypeSpecificPanel, java.awt.BorderLayout.SOUTH);

        jSchedulePanel.add(jScheduleUpperPanel, java.awt.BorderLayout.NORTH);

        jStartStopSkipPanel.setOpaque(false);
        jStartStopSkipPanel.setLayout(new java.awt.BorderLayout(0, 14));

        jStartStopPanel.setOpaque(false);
        jStartStopPanel.setLayout(new java.awt.BorderLayout(0, 9));

        jStartBackupPanel.setOpaque(false);
        jStartBackupPanel.setLayout(new java.awt.BorderLayout(0, 4));

        startBackupLabel.setText("Start backup at");
        jStartBackupPanel.add(startBackupLabel, java.awt.BorderLayout.NORTH);

        jStartOptionPanel.setOpaque(false);
        jStartOptionPanel.setLayout(new java.awt.GridBagLayout());

        // No gridx is set for the hour combo, colon or minute combo, so GridBagLayout places them
        // in columns 0, 1 and 2. That leaves column 3 for AM/PM and column 4 for the selected-days
        // label.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jStartOptionPanel.add(hourComboBox, gridBagConstraints);

        colonLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 1, 0, 0));
        colonLabel.setText(":");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jStartOptionPanel.add(colonLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jStartOptionPanel.add(minuteSecondComboBox, gridBagConstraints);

        selectedDaysLabel.setText("on the selected days");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jStartOptionPanel.add(selectedDaysLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jStartOptionPanel.add(amPmComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jStartOptionPanel.add(filler3, gridBagConstraints);

        jStartBackupPanel.add(jStartOptionPanel, java.awt.BorderLayout.CENTER);

        jStartStopPanel.add(jStartBackupPanel, java.awt.BorderLayout.NORTH);

        jStopPanel.setOpaque(false);
        jStopPanel.setLayout(new java.awt.BorderLayout(0, 4));

        stopLabel.setText("Stop");
        jStopPanel.add(stopLabel, java.awt.BorderLayout.NORTH);

        jStopCriteriaPanel.setOpaque(false);
        jStopCriteriaPanel.setLayout(new java.awt.GridBagLayout());

        // Routed through onStopCriteriaChanged, which only acts on SELECTED, to show or hide the
        // stop-after panel.
        stopCriteriaComboBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onStopCriteriaChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        jStopCriteriaPanel.add(stopCriteriaComboBox, gridBagConstraints);

        jStopAfterPanel.setOpaque(false);
        java.awt.GridBagLayout jStopAfterPanelLayout = new java.awt.GridBagLayout();
        jStopAfterPanelLayout.columnWidths = new int[] {0, 5, 0};
        jStopAfterPanelLayout.rowHeights = new int[] {0};
        jStopAfterPanel.setLayout(jStopAfterPanelLayout);

        // Editable so hours outside the list can be entered. setStopHour writes such values as
        // text, and getStopHour parses them back.
        stopHoursComboBox.setEditable(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jStopAfterPanel.add(stopHoursComboBox, gridBagConstraints);

        hoursLabel.setText("hours");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jStopAfterPanel.add(hoursLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jStopCriteriaPanel.add(jStopAfterPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        jStopCriteriaPanel.add(filler5, gridBagConstraints);

        jStopPanel.add(jStopCriteriaPanel, java.awt.BorderLayout.CENTER);

        jStartStopPanel.add(jStopPanel, java.awt.BorderLayout.CENTER);

        jStartStopSkipPanel.add(jStartStopPanel, java.awt.BorderLayout.CENTER);

        jSchedulePanel.add(jStartStopSkipPanel, java.awt.BorderLayout.CENTER);

        jRetentionPolicyPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(6, 0, 0, 0));
        jRetentionPolicyPanel.setOpaque(false);
        jRetentionPolicyPanel.setLayout(new java.awt.BorderLayout());

        retentionPolicyCheckBox.setText("Run Retention Policy after backup");
        jRetentionPolicyPanel.add(retentionPolicyCheckBox, java.awt.BorderLayout.CENTER);

        jSchedulePanel.add(jRetentionPolicyPanel, java.awt.BorderLayout.SOUTH);

        fixedWidthPanel.add(jSchedulePanel, java.awt.BorderLayout.CENTER);

        // Vertical fill with weightx 1 keeps the fixed-width panel at its own width, centred
        // horizontally in the scrollable panel.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        scrollablePanel.add(fixedWidthPanel, gridBagConstraints1);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, java.awt.BorderLayout.CENTER);
    }
 
	/**
	 * Returns the chooser's selection, or an empty string before the backup type panel exists.
	 */
	public String getBackupType()
    {
    	String backupType = "";
    	if (backupTypePanel != null)
    	{
    		backupType = backupTypePanel.getSelectedType();
    	}
    	return backupType;
    }
    
	/**
	 * Returns the selected type key, which is a schedule class name. A selection that is not a
	 * FilterOption, including null from an empty model, throws, so callers never receive a null
	 * key.
	 */
	public String getScheduleType()
	{
		Object item = this.scheduleTypeComboBox.getSelectedItem();
		if (!(item instanceof FilterOption))
		{
			throw new RuntimeException("[JBSetScheduleItemPanel][getScheduleType] jScheduleTypeComboBox.getSelectedItem() does not return an instance of StringHolder.");
		}
		return ((FilterOption)item).getKey();
	}
    
	/**
	 * Saves the panel's settings to the edited schedule, or to a new one when no schedule is being edited.
	 * @throws Exception If the name is blank or already in use, or a setting is invalid.
	 */
    protected void saveSchedule()
    throws Exception
    {
    	// This local shadows the field. It refers to the edited schedule or to a fresh one of the
    	// selected type, while this.schedule stays null for new ones and later decides between
    	// onScheduleAdded and onScheduleUpdated.
    	AbstractSchedule schedule = this.schedule;
    	if (this.schedule==null)
    	{
    		schedule = createNewSchedule();
    	}

    	// Name
    	String name = nameField.getFieldText().trim();
    	// A blank or all-space name is rejected before anything else is checked.
    	if (name==null || "".equals(name))
    	{
    		throw new Exception(Messages.bundle.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
    	}
    	// The schedule's own ID is passed, so an edited schedule that keeps its name does not
    	// clash with its own entry in the list.
    	if (isScheduleNameInUse(schedule.getID(), name))
    	{
    		throw new Exception(Messages.bundle.getMessage("BSCHEDULE_NAME_INUSE"));
    	}

    	// Backup Type
    	String backupType = getBackupType();
    	
        // Stop Time
    	int stopTime = getStopHour();
    	
    	// Apply the start, stop time.
    	Time time = new Time(getStartHour(), getStartMinute(), stopTime); // Start time and stop time
        
        // Specific schedule type settings.
        if (schedule instanceof WeeklySchedule)
        {
        	// Every check that throws with a message (name, stop hour, weekly days, custom date)
        	// runs before the schedule is changed. A failed save therefore leaves an edited
        	// schedule as it was and simply drops a new one.
        	applyWeeklyDays((WeeklySchedule)schedule);
        }
        else if (schedule instanceof MonthlySchedule)
        {
        	// Monthly settings are not validated; they are written from whichever monthly mode is
        	// selected.
        	applyMonthlySettings((MonthlySchedule)schedule);
        }
        else if (schedule instanceof CustomSchedule)
        {
        	// Throws if the custom date does not exist or is not in the future, or if the year
        	// text is not a number.
        	applyCustomSettings((CustomSchedule)schedule);
        }

        // Assigning of BackupSchedule settings.
        schedule.setName(name);
        schedule.setBackupType(backupType);
        // Time bundles the start hour (0 to 23), the start minute and the stop hour, where -1
        // means no stop.
        schedule.setTime(time);
    	schedule.setSpaceFreeUpEnabled(retentionPolicyCheckBox.isSelected());
    	
    	// Only a new schedule goes to onScheduleAdded. An edit changed the same object in place,
    	// so onScheduleUpdated carries no argument.
    	if (scheduleListener!=null)
    	{
    		if (this.schedule==null)
    		{
    			scheduleListener.onScheduleAdded(schedule);
    		}
    		else
    		{
    			scheduleListener.onScheduleUpdated();
    		}
    	}
    }
    
    /**
     * Tells the listener about an in-place edit. A new, unsaved schedule has nothing to refresh,
     * so the call is skipped.
     */
    protected void refreshSchedule()
    {
    	if (scheduleListener!=null && schedule!=null)
    	{
    		scheduleListener.onScheduleUpdated();
    	}
    }
    
    /**
     * Copies a stored schedule into the controls. With null, it only puts a generated unique name
     * into the name field.
     */
    private void populateFromSchedule(AbstractSchedule schedule)
    {
    	// Set while a load is in progress, so a nested call from the type combo listener returns
    	// here.
    	if (updatingFromSchedule)
    	{
    		return;
    	}
    	
    	try
    	{
        	// Cleared in finally, so neither an exception nor an early return leaves later type
        	// changes blocked.
        	updatingFromSchedule = true;
        	
        	// New schedule: only generate a unique name
        	if (schedule==null)
        	{
                // The generated name depends on the type currently selected; see
                // generateUniqueName.
                nameField.setFieldText(generateUniqueName());
                return;
        	}
        	
        	// Name
    		nameField.setFieldText(schedule.getName());
            
            // Schedule Type & Time
            String type = null;
            Time time = null;
            if (schedule instanceof DailySchedule)
            {
            	type = "com.ixdaria.obx.cxp.cloud.DailySchedule";
            	time = ((DailySchedule)schedule).getTime();
            }
            else if (schedule instanceof WeeklySchedule)
            {
            	type = "com.ixdaria.obx.cxp.cloud.WeeklySchedule";

            	// Weekly Days
            	sundayCheckBox.setSelected(((WeeklySchedule)schedule).isSelected(0));
            	// Day indexes run from 0 for Sunday to 6 for Saturday, the same order
            	// applyWeeklyDays uses with setDay.
            	mondayCheckBox.setSelected(((WeeklySchedule)schedule).isSelected(1));
            	tuesdayCheckBox.setSelected(((WeeklySchedule)schedule).isSelected(2));
            	wednesdayCheckBox.setSelected(((WeeklySchedule)schedule).isSelected(3));
            	thursdayCheckBox.setSelected(((WeeklySchedule)schedule).isSelected(4));
            	fridayCheckBox.setSelected(((WeeklySchedule)schedule).isSelected(5));
            	saturdayCheckBox.setSelected(((WeeklySchedule)schedule).isSelected(6));

            	// Time
            	time = ((WeeklySchedule)schedule).getTime();
            }
            else if (schedule instanceof MonthlySchedule)
            {
            	type = "com.ixdaria.obx.cxp.cloud.MonthlySchedule";

            	int monthDay = ((MonthlySchedule)schedule).getDate();
            	String occurrence = ((MonthlySchedule)schedule).getOccurrence();
            	String criteria = ((MonthlySchedule)schedule).getCriteria();
            	// Date 0 with Last and Day is how a last-day-of-month schedule is stored, as
            	// applyMonthlySettings writes it from entry 32. It maps back to the 32 entry, and
            	// the day-of-month radio keeps its default selection.
            	if (monthDay==0 && "Last".equals(occurrence) && "Day".equals(criteria))
            	{
            		int index = ComboOption.indexOf(dayOfMonthItemsWithLast, 32);
            		monthlyDayComboBox.setSelectedIndex(index);
            	}
            	else if(monthDay==0)
            	{
            		// Date 0 with any other pair means day-of-week mode, for example Second and
            		// Monday. Selecting the radio fires its listener, which enables the occurrence
            		// and criteria combos.
            		dayOfWeekRadio.setSelected(true);
            		// A key missing from occurrenceItems or weekdayItems gives index -1, and
            		// JComboBox.setSelectedIndex(-1) clears the selection.
            		int index = FilterOption.indexOf(occurrenceItems, occurrence);
            		occurrenceComboBox.setSelectedIndex(index);
            		index = FilterOption.indexOf(weekdayItems, criteria);
            		criteriaComboBox.setSelectedIndex(index);
            	}
            	else
            	{
            		// A non-zero date is a plain day of the month, matched directly against the
            		// entry values 1 to 31.
            		dayOfMonthRadio.setSelected(true);
            		int index = ComboOption.indexOf(dayOfMonthItemsWithLast, monthDay);
            		monthlyDayComboBox.setSelectedIndex(index);
            	}

            	time = ((MonthlySchedule)schedule).getTime();
            }
            else if (schedule instanceof CustomSchedule)
            {
            	type = "com.ixdaria.obx.cxp.cloud.CustomSchedule";

            	// The stored date must follow the fixed year-month-day character positions that
            	// setCustomDate reads.
            	setCustomDate(((CustomSchedule)schedule).getDate());

            	time = ((CustomSchedule)schedule).getTime();
            }
            else
            {
            	// return if not one of the above, we should normally never run into this situation
            	return;
            }
        	// populate type
        	int index = FilterOption.indexOf(scheduleTypeItems, type);
         	// Selecting the stored type fires the type listener when it differs from the current
         	// one. That shows the right sub-panel and calls the listener with null, while the
         	// guard blocks the name reset. The combo itself stays disabled for edits.
         	scheduleTypeComboBox.setSelectedIndex(index);
            
            // A schedule without a Time keeps the current-time defaults and the stop mode set by
            // populateModels.
            if (time!=null)
            {
            	setStartHour(time.getHour());
                setStartMinute(time.getMinute());
                // Has no effect when applyBackupTypeRules disabled the stop combo.
                setStopHour(time.getStopHour());
            }
            retentionPolicyCheckBox.setSelected(schedule.isSpaceFreeUpEnabled());
    	}
    	finally
    	{
    		updatingFromSchedule = false;
    	}
    }
    
    /**
     * Acts only in the OBC application context. The BackupScheduleSettings privilege for this set
     * and schedule decides whether the popup panel is editable, and the colon, selected-days and
     * hours labels are greyed out to match.
     */
    private void applyPrivileges(BackupSet bset, AbstractSchedule schedule)
    {
    	if (!AppContext.getInstance().isOBC())
    	{
    		return;
    	}
    	
    	boolean isEnabled = PrivilegeChecker.hasPrivilege(this, PrivilegeConstant$Privilege.BackupScheduleSettings.getID(), bset, schedule);
    	popupPanel.setEditable(isEnabled);
    	
    	// Make non-editable for selected privileges
    	colonLabel.setEnabled(isEnabled);
    	selectedDaysLabel.setEnabled(isEnabled);
    	hoursLabel.setEnabled(isEnabled);
    }
    
    /**
     * Builds a throwaway schedule of the selected type only to feed DefaultBackupSets. It tries
     * index 1, 2, 3 and so on until a name is not taken. A null ID means any existing schedule
     * with that name counts as a clash.
     */
    protected String generateUniqueName()
    {
       // Post-increment: the first candidate uses index 1 and later passes use 2, 3 and so on.
       int index = 1;
       // Built once from the selected type and reused for every candidate; it is never added to
       // the schedule list.
       AbstractSchedule newSchedule = createNewSchedule();
       String candidateName = DefaultBackupSets.getScheduleName(newSchedule, index++);
       
       while (isScheduleNameInUse(null, candidateName))
       {
    	   candidateName = DefaultBackupSets.getScheduleName(newSchedule, index++);
       }
       return candidateName;
    }
    
    /**
     * A name is in use when a schedule with that name exists and is not the one identified by
     * scheduleID. For example, editing schedule X and keeping its name finds X itself and returns
     * false. A null ID makes any match return true. Only the first match by name is compared.
     */
    protected boolean isScheduleNameInUse(String scheduleID, String name)
    {
    	AbstractSchedule schedule = findScheduleByName(schedules, name);
    	return (schedule != null) && (scheduleID == null || !scheduleID.equals(schedule.getID()));
    }
    
    /**
     * Linear scan that returns the first schedule whose name equals the given name exactly, case
     * included. A null list, null name or empty name returns null.
     */
    protected AbstractSchedule findScheduleByName(ArrayList<AbstractSchedule> sets, String name)
    {
    	if (sets==null || name==null || "".equals(name))
    	{
    		return null;
    	}
    	for (AbstractSchedule set : sets)
    	{
    		if (name.equals(set.getName()))
    		{
    			return set;
    		}
    	}
    	return null;
    }
    
    /**
     * Converts the hour combo to 0 to 23. In 24-hour mode the AM/PM combo is hidden and the value
     * is returned as is. In 12-hour mode, 12 first becomes 0 and then PM adds 12, so 12 AM gives
     * 0, 12 PM gives 12, and a combo value of 3 with PM gives 15.
     */
    protected int getStartHour()
    {
    	int hour = hourComboBox.getHour();

    	if (amPmComboBox.isVisible())
    	{
        	if (hour == 12)
        	{
        		hour = 0;
        	}
        	Object item = amPmComboBox.getSelectedItem();
	    	// Anything other than a ComboOption, such as no selection, is treated as AM.
	    	if (item instanceof ComboOption)
	    	{
	    		if (((ComboOption)item).getValue() == pmValue)
	    		{
	    			hour += 12;
	    		}
	    	}
    	}

    	return hour;
    }
    
    /**
     * Validates before writing. With no day ticked it throws and the schedule's days stay as they
     * were; otherwise all seven flags are overwritten, from index 0 for Sunday to 6 for Saturday.
     */
    protected void applyWeeklyDays(WeeklySchedule schedule)
    throws Exception
    {
    	boolean sun = sundayCheckBox.isSelected();
        boolean mon = mondayCheckBox.isSelected();
        boolean tue = tuesdayCheckBox.isSelected();
        boolean wed = wednesdayCheckBox.isSelected();
        boolean thu = thursdayCheckBox.isSelected();
        boolean fri = fridayCheckBox.isSelected();
        boolean sat = saturdayCheckBox.isSelected();

        // At least one day must be selected.
        if (!(sun||mon||tue||wed||thu||fri||sat))
        {
        	throw new Exception(Messages.bundle.getMessage("PLEASE_SELECT_AT_LEAST_ONE_BACKUP_DAY"));
        }

        schedule.setDay(0, sun);
        schedule.setDay(1, mon);
        schedule.setDay(2, tue);
        schedule.setDay(3, wed);
        schedule.setDay(4, thu);
        schedule.setDay(5, fri);
        schedule.setDay(6, sat);
    }
    
    /**
     * Entry 32 with the day radio gives date 0, Last, Day. Day 15 gives date 15 and also stores
     * whatever the disabled occurrence and criteria combos hold, by default First and Sunday. The
     * day-of-week radio with Second and Monday gives date 0, Second, Monday, whatever the day
     * combo shows.
     */
    protected void applyMonthlySettings(MonthlySchedule schedule)
    {
    	// The cast assumes the day combo has a ComboOption selected.
    	int monthDay = ((ComboOption)monthlyDayComboBox.getSelectedItem()).getValue();

    	// The 32 check applies only in day-of-month mode. In day-of-week mode the disabled day
    	// combo is ignored.
    	if (monthDay==32 && dayOfMonthRadio.isSelected())	// Last day of month.
    	{
    		schedule.setDate(0);
    		schedule.setOccurrence("Last");
    		schedule.setCriteria("Day");
    	}
    	else
    	{
    		String occurrence = ((FilterOption)occurrenceComboBox.getSelectedItem()).getKey();
    		String criteria = ((FilterOption)criteriaComboBox.getSelectedItem()).getKey();

    		if (dayOfMonthRadio.isSelected())	// Day of month.
    		{
    			schedule.setDate(monthDay);
    		}
    		else							// Day of week (ordinal day of a month, ie 1st monday of every month.)
    		{
    			schedule.setDate(0);
    		}

    		schedule.setOccurrence(occurrence);
    		schedule.setCriteria(criteria);
    	}
    }
    
    /**
     * Turns the year text and the month and day combos into a yyyy-MM-dd string. It first checks
     * that the date exists and that the start time on that date lies after the current time.
     */
    protected void applyCustomSettings(CustomSchedule schedule)
	throws Exception
    {
    	int year = 0;
    	int month = 0;
    	int day = 0;
    	
    	// Get the year from text box.
        String yearStr = this.customYearField.getFieldText().trim();
        // An empty year leaves 0, which yields a time in the past and is rejected below.
        // Non-numeric text makes parseInt throw NumberFormatException, which propagates out of
        // saveSchedule.
        if (!"".equals(yearStr))
        {
        	year = Integer.parseInt(yearStr);
        }
        // Get the month from the combo box.
        Object item = customMonthComboBox.getSelectedItem();
        if (item instanceof ComboOption)
    	{
        	month = ((ComboOption)item).getValue();
    	}
        // Get the day from the combo box.
        item = customDayComboBox.getSelectedItem();
        if (item instanceof ComboOption)
    	{
        	day = ((ComboOption)item).getValue();
    	}
        // Make sure the time specified is after the NOW.
        Calendar now = LogUtil.getCalendar();
        // Cloning keeps the calendar's time zone and other fields. The set call replaces date,
        // hour and minute but keeps the current seconds and milliseconds.
        Calendar startTime = (Calendar)now.clone();
        // Calendar months are zero-based, hence month - 1.
        startTime.set(year, month - 1, day, getStartHour(), getStartMinute());
        // A day that does not exist in the chosen month rolls over to another day and is rejected.
        if (startTime.get(Calendar.DAY_OF_MONTH) != day || !startTime.after(now))
        {
            // For example, month 2 with day 31 rolls into March, so DAY_OF_MONTH no longer equals
            // 31 and this throws. A start at the current hour and minute also throws: its seconds
            // match now, so it is equal to now, not after it.
            throw new Exception(Messages.bundle.getMessage("INVALID_START_TIME"));
        }
        // Create a date string.
        String monthStr = (1 <= month && month <= 9 ? "0" : "") + Integer.toString(month);
        String dayStr = (1 <= day && day <= 9 ? "0" : "") + Integer.toString(day);
        String dateString = yearStr + "-" + monthStr + "-" + dayStr;

        schedule.setDate(dateString);
    }
    
    /**
     * Reads fixed positions: characters 0 to 3 as the year, 5 to 6 as the month, and 8 onward as
     * the day. A month or day that cannot be parsed or is not in its list falls back to the first
     * combo entry; the year text is copied without checks.
     */
    protected void setCustomDate(String date)
    {
    	customYearField.setFieldText(date.substring(0, 4));

        int indexOfMonth = 0;
        try
        {
        	indexOfMonth = ComboOption.indexOf(monthItems, Integer.parseInt(date.substring(5, 7)));
        }
        catch (Exception e)
        {
        	indexOfMonth = 0;
        }
        if (indexOfMonth == -1)
        {
        	indexOfMonth = 0;
        }
        customMonthComboBox.setSelectedIndex(indexOfMonth); 

        int indexOfDay = 0;
        try
        {
        	indexOfDay = ComboOption.indexOf(dateItems, Integer.parseInt(date.substring(8)));
        }
        catch (Exception e)
        {
        	indexOfDay = 0;
        }
        if (indexOfDay == -1)
        {
        	indexOfDay = 0;
        }
        customDayComboBox.setSelectedIndex(indexOfDay); 
    }
    
    /**
     * Takes a 0 to 23 hour. In 12-hour mode, AM is chosen for 0 to 11 and PM for 12 to 23, and
     * then the hour combo receives the hour unchanged.
     */
    protected void setStartHour(int hour)
    {
    	if (amPmComboBox.isVisible())
    	{
	    	int amPmHour = (hour >= 12) ? pmValue : amValue;
	    	int index = ComboOption.indexOf(amPmItems, amPmHour);
	    	amPmComboBox.setSelectedIndex(index);
    	}

    	hourComboBox.setHour(hour);
    }
    
    /**
     * The minute combo's value goes straight into Time and into the custom date check.
     */
    protected int getStartMinute()
    {
    	return minuteSecondComboBox.getValue();
    }
    
    protected void setStartMinute(int minute)
    {
    	minuteSecondComboBox.setValue(minute);
    }
    
    /**
     * Returns -1 for no stop; otherwise it returns hours from the editor. A picked ComboOption
     * gives its value and typed text is parsed, so "36" gives 36, while "abc" or "-2" throws with
     * the stop-hour message followed by the text. Zero is accepted here.
     */
    protected int getStopHour()
	throws Exception
    {
    	int stopHour = -1;

    	// If stopCriteriaComboBox isn't visible or DO_NOT_STOP is selected, skip (return -1)
    	if (stopCriteriaComboBox.isVisible() && !((FilterOption)stopCriteriaComboBox.getSelectedItem()).getKey().equals("DO_NOT_STOP") )
    	{
        	// The editor item is read rather than the selected item, so text typed but not yet
        	// committed is still used.
        	Object item = stopHoursComboBox.getEditor().getItem();
        	if (item instanceof ComboOption)
        	{
        		stopHour = ((ComboOption)item).getValue();
        	}
        	else
        	{
            	String stopTime = item.toString().trim();
            	try
            	{
            		stopHour = Integer.parseInt(stopTime);
            	}
            	catch (Exception e)
            	{
            		throw new Exception(new StringBuilder()
            			.append(Messages.bundle.getMessage("INVALID_SCHEDULE_STOP_HOUR_NUM"))
            			.append(" (").append(Messages.bundle.getMessage("TIME")).append(")")
            			.append(" - ").append(stopTime)
            			.toString());
            	}
            	if (stopHour < 0)
            	{
            		throw new Exception(new StringBuilder()
            			.append(Messages.bundle.getMessage("INVALID_SCHEDULE_STOP_HOUR_NUM"))
            			.append(" (").append(Messages.bundle.getMessage("TIME")).append(")")
            			.append(" - ").append(stopTime)
            			.toString());
            	}
        	}
    	}
    	
    	return stopHour;
    }
    
    /**
     * Loads a value in the form getStopHour returns. -1 selects DO_NOT_STOP. Any other value
     * selects STOP_AFTER, which fires the stop listener and shows the hours panel.
     */
    protected void setStopHour(int stopHour)
    {
    	// If combobox isn't enabled, skip entire method.
    	if (!stopCriteriaComboBox.isEnabled()) return;
    	
    	if (-1 == stopHour)
    	{
    		int index = FilterOption.indexOf(stopCriteriaItems, "DO_NOT_STOP");
    		stopCriteriaComboBox.setSelectedIndex(index);
    		return;	// Return Early
    	}
    	
    	// Otherwise, we will be setting the stop criteria stop after, then accordingly set the values in the combo box.
    	int index = FilterOption.indexOf(stopCriteriaItems, "STOP_AFTER");
    	stopCriteriaComboBox.setSelectedIndex(index);

    	// A stored 0 or negative value is shown as 1.
    	int determineStopHour = (stopHour < 1 ? 1 : stopHour); // stop after at least 1 hour
    	int stopHourComboBoxIndex = ComboOption.indexOf(hourItems, determineStopHour);	
    	if (stopHourComboBoxIndex == -1) // stopHour value doesn't exist within combo box model, e.g. a custom value larger than 24
    	{
        	// Written as text into the editable combo, so 30 appears as "30", which getStopHour
        	// later parses back to 30.
        	stopHoursComboBox.setSelectedItem(Integer.toString(determineStopHour));
    	}
    	else
    	{
        	stopHoursComboBox.setSelectedIndex(stopHourComboBoxIndex);
    	}
    }
	
	/**
	 * Creates a default instance of the schedule class for the selected type key. saveSchedule
	 * uses it for new schedules and generateUniqueName for naming. Unknown keys throw.
	 */
	private AbstractSchedule createNewSchedule()
	{
		String type = getScheduleType();
		if ("com.ixdaria.obx.cxp.cloud.DailySchedule".equals(type))
		{
			return new DailySchedule();
		}
		else if ("com.ixdaria.obx.cxp.cloud.WeeklySchedule".equals(type))
		{
			return new WeeklySchedule();
		}
		else if ("com.ixdaria.obx.cxp.cloud.MonthlySchedule".equals(type))
		{
			return new MonthlySchedule();
		}
		else if ("com.ixdaria.obx.cxp.cloud.CustomSchedule".equals(type))
		{
			return new CustomSchedule();
		}
		else
		{
			throw new RuntimeException("[JBSetScheduleItemPanel][getNewSchedule] Invalid schedule type: " + type);
		}		
	}
	
	/**
	 * Delegates to the popup panel, so it must not be called before populateModels has created
	 * that panel.
	 */
	public void refreshPopup()
	{
		popupPanel.refresh();
	}

	/**
	 * True only when the set reports more than one backup type. An exception from getBackupTypes
	 * counts as a single type and hides the chooser.
	 */
	private boolean supportsMultipleBackupTypes(BackupSet bset)
	{
        try
	    {
	        String[] buf = bset.getBackupTypes();
	        return buf.length > 1;
	    }
	    catch (Exception e)
	    {
	        return false;
	    }
    }	

	private void onDayOfMonthSelected(java.awt.event.ItemEvent evt)
	{
		// Only the SELECTED event acts. The other radio's DESELECTED event is ignored, so a switch
		// triggers setMonthlyDayEnabled once.
		if (evt.getStateChange() != java.awt.event.ItemEvent.SELECTED)
		{
			return;
		}
		setMonthlyDayEnabled(true);
	}
	
	private void onDayOfWeekSelected(java.awt.event.ItemEvent evt)
	{
		// Mirror of onDayOfMonthSelected: a SELECTED event here disables the day combo and enables
		// the occurrence and criteria combos.
		if (evt.getStateChange() != java.awt.event.ItemEvent.SELECTED)
		{
			return;
		}
		setMonthlyDayEnabled(false);
	}
	
	private void onScheduleTypeChanged(java.awt.event.ItemEvent evt)
	{
		// A combo change fires DESELECTED for the old item and SELECTED for the new one. Only the
		// latter runs updateTypeVisibility, so the name reset and the listener call happen once
		// per change.
		if (evt.getStateChange() != java.awt.event.ItemEvent.SELECTED)
		{
			return;
		}
		updateTypeVisibility();
	}
	
	/**
	 * Declared final, so subclasses cannot replace the stop handler. Only a new selection updates
	 * the stop-after panel.
	 */
	final void onStopCriteriaChanged(java.awt.event.ItemEvent evt)
	{
		if (evt.getStateChange() != java.awt.event.ItemEvent.SELECTED)
		{
			return;
		}
		updateStopVisibility();
	}
}
