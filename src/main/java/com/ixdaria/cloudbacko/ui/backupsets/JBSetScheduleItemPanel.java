/*
 * Provides the form for creating or editing one backup schedule of a backup set, in four kinds:
 * daily, weekly, monthly, or a one-off custom date. The constructor builds the widgets in jbInit,
 * fills the combo models and defaults the time fields to the current moment, then calls
 * loadSchedule to copy an existing schedule into the fields or to generate an unused name for a
 * new one. saveSchedule runs the reverse path: it checks the fields, writes them into the existing
 * schedule or a freshly created one, and then reports scheduleAdded or scheduleUpdated to the
 * BackupSetWrapper listener. Static item handlers change which sub-panels are visible as the type,
 * monthly mode or stop criteria change, and the updating flag keeps loadSchedule from running
 * inside itself.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DefaultBackupSets; // BackupSetNamer -> built DefaultBackupSets.getScheduleName (007 twin generateUniqueName)
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.backup.JBackupTypePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JHourComboBox;
import com.ixdaria.cloudbacko.uicomponent.JMinuteSecondComboBox;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.CustomSchedule;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.MonthlySchedule;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * The schedule under edit is held in schedule, and a null value puts the panel in create mode.
 * getHelpPage supplies the HelpProvider page for the schedule type currently selected.
 */
public class JBSetScheduleItemPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * saveSchedule reads this field but never assigns it. Its choice between scheduleAdded and
	 * scheduleUpdated therefore depends only on what the constructor received.
	 */
	protected AbstractSchedule schedule = null;

	/**
	 * This listener receives scheduleAdded, scheduleUpdated and scheduleSelected calls. It may be
	 * null, and every use of it is guarded by a null check.
	 */
	private BackupSetWrapper listener;

	/**
	 * These are the sibling schedules that isNameInUse searches by name, and this panel only reads
	 * them. When the list is null, no name counts as in use.
	 */
	private ArrayList<AbstractSchedule> schedules = null;

	/**
	 * Each value is a fully qualified class-name string, and getHelpPage, createNewSchedule,
	 * loadSchedule and the type handler all compare against these exact strings. The array order
	 * is the combo order, so Daily at index 0 is the starting selection.
	 */
	private ComboItem[] scheduleTypes = { new ComboItem("com.ixdaria.obx.cxp.cloud.DailySchedule", Messages.bundle.getMessage("DAILY")), new ComboItem("com.ixdaria.obx.cxp.cloud.WeeklySchedule", Messages.bundle.getMessage("WEEKLY")),
	                                      new ComboItem("com.ixdaria.obx.cxp.cloud.MonthlySchedule", Messages.bundle.getMessage("MONTHLY")), new ComboItem("com.ixdaria.obx.cxp.cloud.CustomSchedule", Messages.bundle.getMessage("CUSTOM")) };

	/**
	 * These options run from 1 to 31 and back the one-off day combo. The constructor fills them
	 * before both the model set and the default day lookup, which need them.
	 */
	private IntOption[] dayOfMonthOptions;
	/**
	 * These options run from 1 to 24 and back the stop-after-hours combo. loadSchedule looks up
	 * stored durations here and falls back to setSelectedItem when a value is not in the list.
	 */
	private IntOption[] stopHourOptions;

	/**
	 * This array holds thirty-one numbered days plus a trailing value 32 labelled LAST.
	 * saveSchedule and loadSchedule treat 32 in day-of-month mode as a special case.
	 */
	private IntOption[] monthlyDayOptions = createDayOfMonthOptions();

	/**
	 * The values, not the labels, are stored as the MonthlySchedule occurrence. loadSchedule finds
	 * them again with ComboItem.indexOf.
	 */
	private ComboItem[] occurrenceOptions = { new ComboItem("First", Messages.bundle.getMessage("FIRST")), new ComboItem("Second", Messages.bundle.getMessage("SECOND2")), new ComboItem("Third", Messages.bundle.getMessage("THIRD")),
	                                          new ComboItem("Fourth", Messages.bundle.getMessage("FOURTH")), new ComboItem("Last", Messages.bundle.getMessage("LAST")) };

	/**
	 * The values are stored as the MonthlySchedule criteria. Besides the seven days, the list
	 * offers Weekday and Weekend, and saveSchedule also writes the separate criteria string "Day"
	 * for the LAST case.
	 */
	private ComboItem[] weekdayOptions = { new ComboItem("Sunday", Messages.bundle.getMessage("SUNDAY")), new ComboItem("Monday", Messages.bundle.getMessage("MONDAY")),
	                                       new ComboItem("Tuesday", Messages.bundle.getMessage("TUESDAY")), new ComboItem("Wednesday", Messages.bundle.getMessage("WEDNESDAY")),
	                                       new ComboItem("Thursday", Messages.bundle.getMessage("THURSDAY")), new ComboItem("Friday", Messages.bundle.getMessage("FRIDAY")),
	                                       new ComboItem("Saturday", Messages.bundle.getMessage("SATURDAY")), new ComboItem("Weekday", Messages.bundle.getMessage("WEEKDAY")),
	                                       new ComboItem("Weekend", Messages.bundle.getMessage("WEEKEND")) };

	/**
	 * The array is indexed by the zero-based Calendar month constants, so
	 * monthNames[Calendar.JANUARY] is monthNames[0].
	 */
	private String[] monthNames = { Messages.bundle.getMessage("JANUARY"), Messages.bundle.getMessage("FEBRUARY"), Messages.bundle.getMessage("MARCH"), Messages.bundle.getMessage("APRIL"), Messages.bundle.getMessage("MAY"),
	                                Messages.bundle.getMessage("JUNE"), Messages.bundle.getMessage("JULY"), Messages.bundle.getMessage("AUGUST"), Messages.bundle.getMessage("SEPTEMBER"), Messages.bundle.getMessage("OCTOBER"),
	                                Messages.bundle.getMessage("NOVEMBER"), Messages.bundle.getMessage("DECEMBER") };

	/**
	 * Each value is the one-based month number, while each label uses the zero-based index. For
	 * example, Calendar.MARCH is 2, which yields value 3 with label monthNames[2]. saveSchedule
	 * subtracts 1 again before it calls Calendar.set.
	 */
	private IntOption[] monthOptions = { new IntOption(Calendar.JANUARY + 1, monthNames[Calendar.JANUARY]), new IntOption(Calendar.FEBRUARY + 1, monthNames[Calendar.FEBRUARY]),
	                                     new IntOption(Calendar.MARCH + 1, monthNames[Calendar.MARCH]), new IntOption(Calendar.APRIL + 1, monthNames[Calendar.APRIL]),
	                                     new IntOption(Calendar.MAY + 1, monthNames[Calendar.MAY]), new IntOption(Calendar.JUNE + 1, monthNames[Calendar.JUNE]),
	                                     new IntOption(Calendar.JULY + 1, monthNames[Calendar.JULY]), new IntOption(Calendar.AUGUST + 1, monthNames[Calendar.AUGUST]),
	                                     new IntOption(Calendar.SEPTEMBER + 1, monthNames[Calendar.SEPTEMBER]), new IntOption(Calendar.OCTOBER + 1, monthNames[Calendar.OCTOBER]),
	                                     new IntOption(Calendar.NOVEMBER + 1, monthNames[Calendar.NOVEMBER]), new IntOption(Calendar.DECEMBER + 1, monthNames[Calendar.DECEMBER]), };

	/**
	 * Choosing STOP_AFTER shows the hours sub-panel through
	 * jStopCriteriaComboBox_itemStateChanged, and getStopAfterHours returns -1 for DO_NOT_STOP.
	 */
	private ComboItem[] stopCriteriaOptions = { new ComboItem("DO_NOT_STOP", Messages.bundle.getMessage("UNTIL_FULL_BACKUP_COMPLETED")), new ComboItem("STOP_AFTER", Messages.bundle.getMessage("AFTER")) };

	/**
	 * These two ints serve as the IntOption values for AM (0) and PM (1). getHourOfDay and
	 * setHourOfDay compare against them.
	 */
	private int defaultIndex = 0;
	private int pmIndex = 1;

	/**
	 * Field initializers run in textual order, so defaultIndex and pmIndex already hold 0 and 1
	 * when this array is built.
	 */
	private IntOption[] amPmOptions = { new IntOption(defaultIndex, Messages.bundle.getMessage("AM")), new IntOption(pmIndex, Messages.bundle.getMessage("PM")) };

	/**
	 * The owner is passed to the popup panel, and jbInit casts it to MainController for the backup
	 * type panel.
	 */
	private UiContext owner;

	/**
	 * This flag is raised for the whole of loadSchedule and cleared in its finally block, so it is
	 * reset even when loading throws. A nested call, such as the loadSchedule(null) made by
	 * jScheduleTypeComboBox_itemStateChanged while loadSchedule selects the type, returns at once.
	 * Without the flag, that nested call would replace the loaded name with a generated one.
	 */
	private boolean updating = false;

	/**
	 * The popup is created in the constructor after jbInit. refreshPrivilegeControl sets its
	 * confirm state, and refreshPopupPanel closes it.
	 */
	private JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel popupPanel = null;

	/**
	 * Passing a null schedule puts the panel in create mode.
	 */
	public JBSetScheduleItemPanel(UiContext owner, BackupSetWrapper listener, ArrayList<AbstractSchedule> schedules, BackupSet bset)
	{
		this(owner, listener, schedules, bset, null);
	}

	/**
	 * The fields are assigned before jbInit because jbInit reads owner. loadSchedule comes after
	 * the stop combo's enabled state is decided, because loadSchedule checks that state before it
	 * restores a duration.
	 */
	public JBSetScheduleItemPanel(UiContext owner, BackupSetWrapper listener, ArrayList<AbstractSchedule> schedules, BackupSet bset, AbstractSchedule schedule)
	{
		this.owner = owner;

		this.listener = listener;

		this.schedule = schedule;

		this.schedules = schedules;

		// Any exception while building or labelling the widgets is printed and swallowed. The code
		// from bset.getType() onward still runs, and bset must be non-null there.
		try
		{
			jbInit();

			// The popup is given this panel in two roles alongside the owner.
			popupPanel = new JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel(this, this.owner, this);

			IntOption.buildRange(1, 31, false);
			// dayOfMonthOptions has to exist before the day model is set and before the default
			// day is looked up further down.
			dayOfMonthOptions = IntOption.createRange(1, 31);
			stopHourOptions = IntOption.buildRange(1, 24, false);

			jScheduleTypeComboBox.setModel(new DefaultComboBoxModel(scheduleTypes));
			jMonthlyDayComboBox.setModel(new DefaultComboBoxModel(monthlyDayOptions));
			jMonthlyOccurrenceComboBox.setModel(new DefaultComboBoxModel(occurrenceOptions));
			jMonthlyCriteriaComboBox.setModel(new DefaultComboBoxModel(weekdayOptions));
			jCustomMonthComboBox.setModel(new DefaultComboBoxModel(monthOptions));

			jStopCriteriaComboBox.setModel(new DefaultComboBoxModel(stopCriteriaOptions));
			jStopHoursComboBox.setModel(new DefaultComboBoxModel(stopHourOptions));
			jCustomMonthComboBox.setModel(new DefaultComboBoxModel(monthOptions));
			jCustomDayComboBox.setModel(new DefaultComboBoxModel(dayOfMonthOptions));
			jAMPMComboBox.setModel(new DefaultComboBoxModel(amPmOptions));

			// This calendar supplies the defaults for year, month, day, hour and minute, so a new
			// schedule starts at the current moment.
			Calendar calendar = DateUtil.getCalendar();

			// Set default value
			jCustomYearTextField.setFieldText(Integer.toString(calendar.get(Calendar.YEAR)));
			// The zero-based Calendar month is shifted to the one-based option value. For example,
			// MONTH 0 becomes value 1, found at index 0. A missing value (-1) falls back to the
			// first entry.
			int index = IntOption.indexOf(monthOptions, calendar.get(Calendar.MONTH) + 1);
			jCustomMonthComboBox.setSelectedIndex(index == -1 ? 0 : index);
			index = IntOption.indexOf(dayOfMonthOptions, calendar.get(Calendar.DAY_OF_MONTH));
			jCustomDayComboBox.setSelectedIndex(index == -1 ? 0 : index);

			// The AM/PM combo appears only under a 12-hour clock. getHourOfDay and setHourOfDay
			// branch on isVisible(), which reads the component's own flag, so this must be set
			// before setHourOfDay runs.
			jAMPMComboBox.setVisible(!ThemeColors.is24HourClock());

			setHourOfDay(calendar.get(Calendar.HOUR_OF_DAY));
			setMinute(calendar.get(Calendar.MINUTE));

			// These widgets start hidden to match Daily, the first type. When loadSchedule selects
			// another type, the type handler reveals the matching sub-panel.
			jTypeSpecificPanel.setVisible(false);
			jStopAfterPanel.setVisible(false);
			jSelectedDaysLabel.setVisible(false);

			// An existing schedule cannot change kind, because saveSchedule writes into that same
			// object and its class is fixed.
			jScheduleTypeComboBox.setEnabled(schedule == null);

			// Set the texts.
			String title = this.schedule == null ? Messages.bundle.getMessage("NEW_BACKUP_SCHEDULE") : Messages.bundle.getMessage("BACKUP_SCHEDULE");

			// These localized texts replace the English placeholder texts that jbInit sets.
			titleLabel.setText(title);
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
			jTimeSeparatorLabel.setText(Messages.bundle.getMessage("COLON"));
			jSelectedDaysLabel.setText(Messages.bundle.getMessage("ON_THE_SELECTED_DAYS"));
			stopLabel.setText(Messages.bundle.getMessage("STOP"));
			stopHoursLabel.setText(Messages.bundle.getMessage("UNIT_HOUR"));
			runRetentionCheckBox.setText(Messages.bundle.getMessage("RUN_RETENTION_POLICY_AFTER_BACKUP"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		String type = bset.getType();

		// Only file and Exchange mail backup sets may stop a backup after a number of hours.
		boolean isStopFeatureAvailabe = false;

		// Only the first group of type strings turns the stop option on. Every other type,
		// including the second group and System State in any mode, leaves isStopFeatureAvailabe
		// false.
		if ("FILE".equals(type) || "Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
		{
			isStopFeatureAvailabe = true;
		}
		else if ("Lotus Domino".equals(type) || "Lotus Notes".equals(type) || "Microsoft Exchange Server".equals(type) || "Microsoft SQL Server".equals(type) || "MySQL".equals(type) || "Oracle Database Server".equals(type))
		{
			isStopFeatureAvailabe = false;
		}
		else if ("System State".equals(type) && !AppConfig.isRestrictedMode && !AppConfig.isLimitedMode) // systemStateRestricted/Unsupported/Stoppable -> built AppConfig mode flags (007 twin, same System State condition)
		{
			boolean systemStateStoppable = AppConfig.isFullMode;
		}

		// When stopping is unavailable, the panel forces DO_NOT_STOP and hides the hours.
		// getStopAfterHours then returns -1, because the combo stays visible but holds
		// DO_NOT_STOP.
		if (!isStopFeatureAvailabe)
		{
			int index2 = ComboItem.indexOf(stopCriteriaOptions, "DO_NOT_STOP");
			jStopCriteriaComboBox.setSelectedIndex(index2);
			jStopAfterPanel.setVisible(false);
		}

		// A disabled stop combo also makes loadSchedule skip restoring a stored duration. For
		// these types, the duration stays at DO_NOT_STOP in the form.
		jStopCriteriaComboBox.setEnabled(isStopFeatureAvailabe);

		// A new schedule passes null as its backup type, and an existing one passes its stored
		// type.
		jBackupTypePanel.setBackupSet(bset, schedule == null ? null : schedule.getBackupType()); // applyBackupSet = the picked 007 panel's setBackupSet(set, type)

		// The backup type chooser is shown only when the set offers more than one backup type.
		jBackupTypePanel.setVisible(hasMultipleBackupTypes(bset));

		loadSchedule(schedule);

		// refresh the privilege control on the schedule item panel
		refreshPrivilegeControl(bset, schedule);
	}

	/**
	 * Each call builds a fresh array of 32 options: the values 1 to 31 with default labels, then
	 * value 32 labelled LAST. The monthly save and load code depends on that value 32.
	 */
	public static IntOption[] createDayOfMonthOptions()
	{
		return new IntOption[] { new IntOption(1), new IntOption(2), new IntOption(3), new IntOption(4), new IntOption(5), new IntOption(6), new IntOption(7), new IntOption(8),
		                         new IntOption(9), new IntOption(10), new IntOption(11), new IntOption(12), new IntOption(13), new IntOption(14), new IntOption(15), new IntOption(16),
		                         new IntOption(17), new IntOption(18), new IntOption(19), new IntOption(20), new IntOption(21), new IntOption(22), new IntOption(23), new IntOption(24),
		                         new IntOption(25), new IntOption(26), new IntOption(27), new IntOption(28), new IntOption(29), new IntOption(30), new IntOption(31),
		                         new IntOption(32, Messages.bundle.getMessage("LAST")) };
	}

	protected void reset()
	{
	}

	/**
	 * In day-of-month mode only the day combo is enabled, and otherwise only occurrence and
	 * criteria are enabled. The disabled combos keep their selections, which saveSchedule still
	 * reads. The starting state in jbInit matches day mode.
	 */
	private void setDayOfMonthMode(boolean dayOfMonthMode)
	{
		jMonthlyDayComboBox.setEnabled(dayOfMonthMode);
		jMonthlyCriteriaComboBox.setEnabled(!dayOfMonthMode);
		jMonthlyOccurrenceComboBox.setEnabled(!dayOfMonthMode);
	}

	/**
	 * The method maps the selected type string to its help page. An unknown type throws a
	 * RuntimeException instead of returning a default page.
	 */
	public final String getHelpPage()
	{
		String result;
		String scheduleType = getScheduleType();
		if ("com.ixdaria.obx.cxp.cloud.DailySchedule".equals(scheduleType))
		{
			result = "BS_Schedule_Daily.html";
		}
		else if ("com.ixdaria.obx.cxp.cloud.WeeklySchedule".equals(scheduleType))
		{
			result = "BS_Schedule_Weekly.html";
		}
		else if ("com.ixdaria.obx.cxp.cloud.MonthlySchedule".equals(scheduleType))
		{
			result = "BS_Schedule_Monthly.html";
		}
		else if ("com.ixdaria.obx.cxp.cloud.CustomSchedule".equals(scheduleType))
		{
			result = "BS_Schedule_Custom.html";
		}
		else
		{
			throw new RuntimeException("[JBSetScheduleItemPanel][getHtmlHelp] Invalid schedule type: " + scheduleType);
		}
		return result;
	}

	/**
	 * The result is the ComboItem value, a class-name string. A selection that is not a ComboItem,
	 * such as null from an empty model, throws.
	 */
	private String getScheduleType()
	{
		Object object = jScheduleTypeComboBox.getSelectedItem();
		if (object instanceof ComboItem)
		{
			return ((ComboItem) object).getValue();
		}
		else
		{
			throw new RuntimeException("[JBSetScheduleItemPanel][getScheduleType] jScheduleTypeComboBox.getSelectedItem() does not return an instance of StringHolder.");
		}
	}

	/**
	 * Every check here (blank name, duplicate name, no weekday, invalid custom start, unparsable
	 * year) comes before the first setter. A thrown exception therefore leaves an existing
	 * schedule unchanged, and a new one is never passed to the listener. Most messages are
	 * localized so the caller can show them as they are.
	 */
	protected final void saveSchedule() throws Exception
	{
		AbstractSchedule schedule = this.schedule;

		// A new schedule object matches the type currently selected in the combo.
		if (this.schedule == null)
		{
			schedule = createNewSchedule();
		}

		String name = jNameTextField.getFieldText().trim();
		if (name == null || "".equals(name))
		{
			throw new Exception(Messages.bundle.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
		}

		// Passing this schedule's own ID means that a match on the schedule itself does not count,
		// so an edited schedule can keep its name.
		if (isNameInUse(schedule.getID(), name))
		{
			throw new Exception(Messages.bundle.getMessage("BSCHEDULE_NAME_INUSE"));
		}

		String backupType = jBackupTypePanel != null ? jBackupTypePanel.getSelectedType() /* getBackupType = 007 getSelectedType */ : "";
		int stopAfterHours;
		// Any failure to read the hours, such as non-numeric text, falls back to 1 hour, and the
		// save continues.
		try
		{
			stopAfterHours = getStopAfterHours();
		}
		catch (Exception e)
		{
			stopAfterHours = 1;
		}
		// getHourOfDay already returns a 24-hour value from 0 to 23. A stop value of -1 means do
		// not stop, and loadSchedule reads it back the same way.
		AbstractSchedule.Time time = new AbstractSchedule.Time(getHourOfDay(), jMinuteComboBox.getSelectedValue(), stopAfterHours, 0); // built Time(hour, minute, duration hours, duration minutes): the panel stops after whole hours

		if (schedule instanceof WeeklySchedule)
		{
			WeeklySchedule weeklySchedule = (WeeklySchedule) schedule;

			boolean sundaySelected = sundayCheckBox.isSelected();
			boolean mondaySelected = mondayCheckBox.isSelected();
			boolean tuesdaySelected = tuesdayCheckBox.isSelected();
			boolean wednesdaySelected = wednesdayCheckBox.isSelected();
			boolean thursdaySelected = thursdayCheckBox.isSelected();
			boolean fridaySelected = fridayCheckBox.isSelected();
			boolean saturdaySelected = saturdayCheckBox.isSelected();

			// A weekly schedule needs at least one checked day.
			if (!sundaySelected && !mondaySelected && !tuesdaySelected && !wednesdaySelected && !thursdaySelected && !fridaySelected && !saturdaySelected)
			{
				throw new Exception(Messages.bundle.getMessage("PLEASE_SELECT_AT_LEAST_ONE_BACKUP_DAY"));
			}

			// Index 0 is Sunday through 6 for Saturday, the same indexes that loadSchedule reads
			// with isSelected.
			weeklySchedule.setDay(0, sundaySelected);
			weeklySchedule.setDay(1, mondaySelected);
			weeklySchedule.setDay(2, tuesdaySelected);
			weeklySchedule.setDay(3, wednesdaySelected);
			weeklySchedule.setDay(4, thursdaySelected);
			weeklySchedule.setDay(5, fridaySelected);
			weeklySchedule.setDay(6, saturdaySelected);
		}
		else if (schedule instanceof MonthlySchedule)
		{
			MonthlySchedule monthlySchedule = (MonthlySchedule) schedule;

			int date;
			// The value 32 is the "Last" entry appended by createDayOfMonthOptions. In day-of-month
			// mode it is stored as date 0 with occurrence "Last" and criteria "Day", and loadSchedule
			// maps that exact triple back to the same entry.
			if ((date = ((IntOption) jMonthlyDayComboBox.getSelectedItem()).getValue()) == 32 && dayOfMonthRadio.isSelected())
			{
				monthlySchedule.setDate(0);
				monthlySchedule.setOccurrence("Last");
				monthlySchedule.setCriteria("Day");
			}
			else
			{
				// In day-of-week mode the date is stored as 0, so occurrence and criteria pick the
				// day. In day-of-month mode the chosen number is stored, and the disabled combos'
				// values are still copied. For example, day 15 gives date 15, and loadSchedule
				// then sees a non-zero date and reselects 15.
				String occurrence = ((ComboItem) jMonthlyOccurrenceComboBox.getSelectedItem()).getValue();
				String criteria = ((ComboItem) jMonthlyCriteriaComboBox.getSelectedItem()).getValue();
				if (dayOfMonthRadio.isSelected())
				{
					monthlySchedule.setDate(date);
				}
				else
				{
					monthlySchedule.setDate(0);
				}
				monthlySchedule.setOccurrence(occurrence);
				monthlySchedule.setCriteria(criteria);
			}
		}
		else if (schedule instanceof CustomSchedule)
		{
			CustomSchedule customSchedule = (CustomSchedule) schedule;

			// A blank year leaves year at 0, so the date check below rejects it. Non-numeric text
			// makes Integer.parseInt throw out of saveSchedule.
			int year = 0, month = 0, day = 0;
			Object object;

			String yearLabel = jCustomYearTextField.getFieldText().trim();
			if (!"".equals(yearLabel))
			{
				year = Integer.parseInt(yearLabel);
			}

			if ((object = jCustomMonthComboBox.getSelectedItem()) instanceof IntOption)
			{
				month = ((IntOption) object).getValue();
			}

			if ((object = jCustomDayComboBox.getSelectedItem()) instanceof IntOption)
			{
				day = ((IntOption) object).getValue();
			}

			Calendar now = DateUtil.getCalendar();
			Calendar t = (Calendar) now.clone();
			// The clone keeps now's seconds and milliseconds, because set only replaces the fields
			// it receives. Picking today's current hour and minute therefore gives a time equal to
			// now, which fails t.after(now). Day 30 in month 2 rolls into the next month, so
			// DAY_OF_MONTH no longer equals 30.
			t.set(year, month - 1, day, getHourOfDay(), jMinuteComboBox.getSelectedValue());
			// A one-off schedule must start strictly after the current moment. A start time equal
			// to now is refused, and so is a day the month does not have (it would roll over).
			if (t.get(Calendar.DAY_OF_MONTH) != day || !t.after(now))
			{
				throw new Exception(Messages.bundle.getMessage("INVALID_START_TIME"));
			}

			// Month and day are zero-padded to two digits: 3 becomes "03" and 12 stays "12". This
			// produces the YYYY-MM-dd layout whose fixed offsets (0-4, 5-7, 8) loadSchedule
			// slices.
			String monthLabel = month <= 9 && month > 0 ? "0" + Integer.toString(month) : Integer.toString(month);
			String dayLabel = day <= 9 && day > 0 ? "0" + Integer.toString(day) : Integer.toString(day);

			// The year is written as the trimmed text typed by the user, not the parsed number.
			// loadSchedule reads back exactly four characters.
			customSchedule.setDate(yearLabel + "-" + monthLabel + "-" + dayLabel);
		}

		// The common fields are written only after every type-specific check has passed.
		schedule.setName(name);
		schedule.setBackupType(backupType);
		schedule.setTime(time);
		schedule.setSpaceFreeUpEnabled(runRetentionCheckBox.isSelected());

		// A new schedule is handed to the listener as an object, while an edited one was changed
		// in place, so only an update notice is sent.
		if (listener != null)
		{
			if (this.schedule == null)
			{
				listener.scheduleAdded(schedule);
			}
			else
			{
				listener.scheduleUpdated();
			}
		}
	}

	/**
	 * A panel still in create mode sends nothing, because there is no stored schedule to report as
	 * changed.
	 */
	protected final void notifyListener()
	{
		if (listener != null && schedule != null)
		{
			listener.scheduleUpdated();
		}
	}

	/**
	 * A null argument generates a unique name for the selected type, and a non-null one copies its
	 * fields into the widgets. The fields of a null schedule keep the constructor's current-time
	 * defaults.
	 */
	private void loadSchedule(AbstractSchedule schedule)
	{
		if (updating)
		{
			return;
		}

		try
		{
			updating = true;

			if (schedule == null)
			{
				// A throwaway schedule of the selected type exists only to feed the name
				// generator, which is tried with 1, 2, 3 and so on. For example, if the names for
				// 1 and 2 are taken, the third call with 3 supplies the name.
				int temp = 1;
				String name = DefaultBackupSets.getScheduleName(schedule = createNewSchedule(), temp++);

				// A null ID makes any schedule carrying the name count as a clash.
				while (isNameInUse(null, name))
				{
					name = DefaultBackupSets.getScheduleName(schedule, temp++);
				}

				jNameTextField.setFieldText(name);
			}
			else
			{
				jNameTextField.setFieldText(schedule.getName());

				String type;
				AbstractSchedule.Time time;

				if (schedule instanceof DailySchedule)
				{
					type = "com.ixdaria.obx.cxp.cloud.DailySchedule";
					time = ((DailySchedule) schedule).getTime();
				}
				else if (schedule instanceof WeeklySchedule)
				{
					type = "com.ixdaria.obx.cxp.cloud.WeeklySchedule";

					// The indexes 0 to 6 run Sunday through Saturday, mirroring the setDay calls
					// in saveSchedule.
					sundayCheckBox.setSelected(((WeeklySchedule) schedule).isSelected(0));
					mondayCheckBox.setSelected(((WeeklySchedule) schedule).isSelected(1));
					tuesdayCheckBox.setSelected(((WeeklySchedule) schedule).isSelected(2));
					wednesdayCheckBox.setSelected(((WeeklySchedule) schedule).isSelected(3));
					thursdayCheckBox.setSelected(((WeeklySchedule) schedule).isSelected(4));
					fridayCheckBox.setSelected(((WeeklySchedule) schedule).isSelected(5));
					saturdayCheckBox.setSelected(((WeeklySchedule) schedule).isSelected(6));

					time = ((WeeklySchedule) schedule).getTime();
				}
				else if (schedule instanceof MonthlySchedule)
				{
					type = "com.ixdaria.obx.cxp.cloud.MonthlySchedule";

					int date = ((MonthlySchedule) schedule).getDate();
					String occurrence = ((MonthlySchedule) schedule).getOccurrence();
					String criteria = ((MonthlySchedule) schedule).getCriteria();
					// The "last day" triple leaves the radios alone and relies on the day-of-month
					// radio selected by default in jbInit.
					if (date == 0 && "Last".equals(occurrence) && "Day".equals(criteria))
					{
						jMonthlyDayComboBox.setSelectedIndex(IntOption.indexOf(monthlyDayOptions, 32));
					}
					else if (date == 0)
					{
						// Selecting this radio reaches dayOfWeekRadio_itemStateChanged, which
						// enables the occurrence and criteria combos before they are set.
						dayOfWeekRadio.setSelected(true);
						jMonthlyOccurrenceComboBox.setSelectedIndex(ComboItem.indexOf(occurrenceOptions, occurrence));
						jMonthlyCriteriaComboBox.setSelectedIndex(ComboItem.indexOf(weekdayOptions, criteria));
					}
					else
					{
						dayOfMonthRadio.setSelected(true);
						jMonthlyDayComboBox.setSelectedIndex(IntOption.indexOf(monthlyDayOptions, date));
					}

					time = ((MonthlySchedule) schedule).getTime();
				}
				else if (schedule instanceof CustomSchedule)
				{
					type = "com.ixdaria.obx.cxp.cloud.CustomSchedule";

					String date = ((CustomSchedule) schedule).getDate();

					// We define the date format is 'YYYY-MM-dd'.
					jCustomYearTextField.setFieldText(date.substring(0, 4));

					// A month that cannot be parsed keeps index at its initial 0, so January is
					// selected. For example, a string with "03" at positions 5-6 gives value 3,
					// found at index 2.
					int index = 0;
					try
					{
						index = IntOption.indexOf(monthOptions, Integer.parseInt(date.substring(5, 7)));
					}
					catch (Exception e)
					{
					}
					jCustomMonthComboBox.setSelectedIndex(index == -1 ? 0 : index);

					try
					{
						// The day is read from position 8 to the end. For example, "07" becomes 7
						// at index 6, and any failure or miss falls back to the first day.
						index = IntOption.indexOf(dayOfMonthOptions, Integer.parseInt(date.substring(8)));
					}
					catch (Exception e)
					{
						index = 0;
					}
					jCustomDayComboBox.setSelectedIndex(index == -1 ? 0 : index);

					time = ((CustomSchedule) schedule).getTime();
				}
				else
				{
					// An unrecognized schedule class stops loading after the name. Type, time and
					// retention stay unchanged.
					return;
				}

				// Selecting the type lets the type handler show the right sub-panel. Its own
				// loadSchedule(null) returns at once because updating is true, so the loaded name
				// is kept.
				jScheduleTypeComboBox.setSelectedIndex(ComboItem.indexOf(scheduleTypes, type));

				// A null time leaves the current-time defaults set by the constructor.
				if (time != null)
				{
					setHourOfDay(time.getHour());
					setMinute(time.getMinute());

					int hours = time.getDuration(); // the built Time's stop-after hours (-1 = do not stop, its default)
					// Durations are restored only for types where stopping is enabled. Other types
					// keep the DO_NOT_STOP that the constructor forced.
					if (jStopCriteriaComboBox.isEnabled())
					{
						if (-1 == hours)
						{
							int index = ComboItem.indexOf(stopCriteriaOptions, "DO_NOT_STOP");
							jStopCriteriaComboBox.setSelectedIndex(index);
						}
						else
						{
							int index = ComboItem.indexOf(stopCriteriaOptions, "STOP_AFTER");
							jStopCriteriaComboBox.setSelectedIndex(index);

							// By this point -1 is already handled, so any other value below 1,
							// such as 0, is shown as 1 hour.
							hours = hours > 0 ? hours : 1;

							// Durations above 24 are not in stopHourOptions. setSelectedItem with
							// a String changes the selection only if the combo is editable, and
							// getStopAfterHours has a string-parsing path for that case.
							if ((index = IntOption.indexOf(stopHourOptions, hours)) == -1)
							{
								jStopHoursComboBox.setSelectedItem(Integer.toString(hours));
							}
							else
							{
								jStopHoursComboBox.setSelectedIndex(index);
							}
						}
					}
				}

				runRetentionCheckBox.setSelected(schedule.isSpaceFreeUpEnabled());
			}
		}
		finally
		{
			updating = false;
		}
	}

	/**
	 * The search compares names case-sensitively and stops at the first schedule with the name.
	 * That schedule counts as a clash unless its ID equals the given id. A null list or an empty
	 * name never counts as in use.
	 */
	private boolean isNameInUse(String id, String name)
	{
		AbstractSchedule tmp = null;
		if (this.schedules != null && name != null && !"".equals(name))
		{
			Iterator<AbstractSchedule> i = schedules.iterator();
			while (i.hasNext())
			{
				AbstractSchedule t = i.next();
				if (name.equals(t.getName()))
				{
					tmp = t;
					break;
				}
			}
		}

		// No match gives false. A match with a null id gives true. A match whose ID equals id
		// gives false, because the schedule is the one being edited.
		return tmp == null ? false : !(id != null && id.equals(tmp.getID()));
	}

	/**
	 * On a 12-hour clock, 12 is first folded to 0 and PM then adds 12. So 12 AM becomes 0, 12 PM
	 * becomes 12 and 3 PM becomes 15. On a 24-hour clock the combo's hour is returned unchanged.
	 */
	private int getHourOfDay()
	{
		int hourOfDay = jHourComboBox.getHour();

		if (jAMPMComboBox.isVisible())
		{
			if (hourOfDay == 12)
			{
				hourOfDay = 0;
			}

			Object object;
			if ((object = jAMPMComboBox.getSelectedItem()) instanceof IntOption && ((IntOption) object).getValue() == pmIndex)
			{
				hourOfDay += 12;
			}
		}

		return hourOfDay;
	}

	/**
	 * AM/PM is chosen from the 24-hour value, so 15 selects PM. The hour combo is still passed the
	 * full 24-hour value, here 15.
	 */
	private void setHourOfDay(int hourOfDay)
	{
		if (this.jAMPMComboBox.isVisible())
		{
			int index = IntOption.indexOf(amPmOptions, hourOfDay >= 12 ? pmIndex : defaultIndex);
			this.jAMPMComboBox.setSelectedIndex(index);
		}

		jHourComboBox.setHour(hourOfDay);
	}

	private void setMinute(int minute)
	{
		jMinuteComboBox.setSelectedValue(minute);
	}

	/**
	 * The result is -1 when the criteria combo is hidden or holds DO_NOT_STOP. It checks
	 * visibility rather than enabled state, so the disabled combo forced to DO_NOT_STOP also gives
	 * -1. A non-IntOption entry is parsed as text, and 0 is accepted.
	 */
	private int getStopAfterHours() throws Exception
	{
		int hours = -1;

		if (jStopCriteriaComboBox.isVisible() && !((ComboItem) jStopCriteriaComboBox.getSelectedItem()).getValue().equals("DO_NOT_STOP"))
		{
			Object object;
			if ((object = jStopHoursComboBox.getSelectedItem()) instanceof IntOption)
			{
				hours = ((IntOption) object).getValue();
			}
			else
			{
				String value = object.toString();
				try
				{
					hours = Integer.parseInt(value);
					if (hours < 0)
					{
						// The empty throw routes negative numbers into the same catch as
						// non-numeric text, so both get one localized message.
						throw new Exception("");
					}
				}
				catch (Exception e)
				{
					throw new Exception(Messages.bundle.getMessage("INVALID_SCHEDULE_STOP_HOUR_NUM") + " (" + Messages.bundle.getMessage("TIME") + ") - " + value);
				}
			}
		}

		return hours;
	}

	/**
	 * The type string is mapped to a new, empty schedule of that class, and a string outside the
	 * four known types throws.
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

		throw new RuntimeException("[JBSetScheduleItemPanel][getNewSchedule] Invalid schedule type: " + type);
	}

	/**
	 * Closing is the only work this method does on the popup.
	 */
	public final void refreshPopupPanel()
	{
		popupPanel.close();
	}

	/**
	 * The chooser is needed only when the set offers more than one type. Any exception, including
	 * a null array, is treated as a single type, so the chooser stays hidden.
	 */
	private static boolean hasMultipleBackupTypes(BackupSet bset)
	{
		try
		{
			OptionItem[] backupTypes = bset.getBackupTypes(); // the built BackupSet lists its types as OptionItem
			if (backupTypes.length > 1)
			{
				return true;
			}
		}
		catch (Exception e)
		{
			// do nothing
		}

		return false;
	}

	/**
	 * method to apply the backup schedule settings privilege to the popup panel and the time labels
	 * @param currBackupSet current backup set
	 * @param currBackupSetSchedule current backup set schedule
	 */
	private void refreshPrivilegeControl(BackupSet currBackupSet, AbstractSchedule currBackupSetSchedule)
	{
		// Outside the context where isOBC is true nothing is changed. Inside it, the privilege
		// result sets the popup's confirm button and greys out three labels, while the input
		// combos themselves stay enabled.
		if (AppContext.getInstance().isOBC())
		{
			boolean canCreateBackupSetSchedule = PrivilegeChecker.hasPrivilege(this, PrivilegeConstant$Privilege.BackupScheduleSettings.getID(), currBackupSet, currBackupSetSchedule);
			popupPanel.setConfirmEnabled(canCreateBackupSetSchedule);
			jTimeSeparatorLabel.setEnabled(canCreateBackupSetSchedule);
			jSelectedDaysLabel.setEnabled(canCreateBackupSetSchedule);
			stopHoursLabel.setEnabled(canCreateBackupSetSchedule);
		}
	}

	private JPanel jSchedulePanel = new JPanel();

	private JPanel jScheduleUpperPanel = new JPanel();

	private JPanel jHeaderGeneralSettingsPanel = new JPanel();

	private JSubTitleLabel titleLabel = new JSubTitleLabel();

	private JPanel jGeneralSettingsPanel = new JPanel();

	private JPanel jNamePanel = new JPanel();

	private JIxdariaTextLabel nameLabel = new JIxdariaTextLabel();

	private JIxdariaTextField jNameTextField = new JIxdariaTextField();

	private JPanel jBackupTypeAndTypePanel = new JPanel();

	/**
	 * This panel is built in jbInit rather than at declaration, because it needs the owner cast to
	 * MainController.
	 */
	private JBackupTypePanel jBackupTypePanel;

	private JPanel jTypePanel = new JPanel();

	private JIxdariaTextLabel typeLabel = new JIxdariaTextLabel();

	private JIxdariaComboBox jScheduleTypeComboBox = new JIxdariaComboBox();

	private JPanel jTypeSpecificPanel = new JPanel();

	private JPanel jWeeklyPanel = new JPanel();

	private JIxdariaTextLabel weeklyLabel = new JIxdariaTextLabel();

	private JPanel jDaysOfTheWeekPanel = new JPanel();

	private JIxdariaCheckBox sundayCheckBox = new JIxdariaCheckBox();

	private JIxdariaCheckBox mondayCheckBox = new JIxdariaCheckBox();

	private JIxdariaCheckBox tuesdayCheckBox = new JIxdariaCheckBox();

	private JIxdariaCheckBox wednesdayCheckBox = new JIxdariaCheckBox();

	private JIxdariaCheckBox thursdayCheckBox = new JIxdariaCheckBox();

	private JIxdariaCheckBox fridayCheckBox = new JIxdariaCheckBox();

	private JIxdariaCheckBox saturdayCheckBox = new JIxdariaCheckBox();

	private JPanel jMonthlyPanel = new JPanel();

	private JIxdariaTextLabel monthlyLabel = new JIxdariaTextLabel();

	private JPanel jDayOfMonthPanel = new JPanel();

	private JPanel jMonthlyDayOfMonthPanel = new JPanel();

	private JIxdariaRadioButton dayOfMonthRadio = new JIxdariaRadioButton();

	private JIxdariaComboBox jMonthlyDayComboBox = new JIxdariaComboBox();

	private JPanel jMonthlyDayOfWeekPanel = new JPanel();

	private JIxdariaRadioButton dayOfWeekRadio = new JIxdariaRadioButton();

	private JIxdariaComboBox jMonthlyOccurrenceComboBox = new JIxdariaComboBox();

	private JIxdariaComboBox jMonthlyCriteriaComboBox = new JIxdariaComboBox();

	private ButtonGroup monthlyDayOfMonthOrWeekButtonGroup = new ButtonGroup();

	private JPanel jCustomPanel = new JPanel();

	private JIxdariaTextLabel customDayLabel = new JIxdariaTextLabel();

	private JPanel jCustomDatePanel = new JPanel();

	private JIxdariaTextField jCustomYearTextField = new JIxdariaTextField();

	private JIxdariaComboBox jCustomMonthComboBox = new JIxdariaComboBox();

	private JIxdariaComboBox jCustomDayComboBox = new JIxdariaComboBox();

	private JPanel jStartStopSkipPanel = new JPanel();

	private JPanel jStartStopPanel = new JPanel();

	private JPanel jStartBackupPanel = new JPanel();

	private JIxdariaTextLabel startBackupLabel = new JIxdariaTextLabel();

	private JPanel jStartOptionPanel = new JPanel();

	/**
	 * The 24-hour setting is read once, when the field is created. The constructor reads the same
	 * setting again to hide or show jAMPMComboBox.
	 */
	private JHourComboBox jHourComboBox = new JHourComboBox(ThemeColors.is24HourClock());

	private JIxdariaTextLabel jTimeSeparatorLabel = new JIxdariaTextLabel();

	private JMinuteSecondComboBox jMinuteComboBox = new JMinuteSecondComboBox();

	private JIxdariaTextLabel jSelectedDaysLabel = new JIxdariaTextLabel();

	private JIxdariaComboBox jAMPMComboBox = new JIxdariaComboBox();

	/**
	 * This filler is zero-sized but may grow without limit in width, so it soaks up the spare row
	 * space and keeps the time controls packed to the left.
	 */
	private Box.Filler filler3 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));

	private JPanel jStopPanel = new JPanel();

	private JIxdariaTextLabel stopLabel = new JIxdariaTextLabel();

	private JPanel jStopCriteriaPanel = new JPanel();

	private JIxdariaComboBox jStopCriteriaComboBox = new JIxdariaComboBox();

	private JPanel jStopAfterPanel = new JPanel();

	private JIxdariaComboBox jStopHoursComboBox = new JIxdariaComboBox();

	private JIxdariaTextLabel stopHoursLabel = new JIxdariaTextLabel();

	private Box.Filler filler5 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));

	private JPanel jRetentionPolicyPanel = new JPanel();

	private JIxdariaCheckBox runRetentionCheckBox = new JIxdariaCheckBox();

	private JIxdariaScrollPane scrollPane = new JIxdariaScrollPane();

	private JIxdariaScrollablePanel scrollablePanel = new JIxdariaScrollablePanel();

	private JFixedWidthPanel fixedWidthPanel = new JFixedWidthPanel();

	/**
	 * The method builds the whole widget tree and registers item listeners on the type combo, both
	 * monthly radios and the stop criteria combo. The English texts set here are placeholders that
	 * the constructor overwrites with localized strings.
	 */
	private void jbInit() throws Exception
	{
		// The owner must be a MainController for this cast to succeed.
		jBackupTypePanel = new JBackupTypePanel((MainController) this.owner);

		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new GridBagLayout());
		// The empty border adds 32 pixels above the form and 50 below it.
		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 50, 0));
		fixedWidthPanel.setLayout(new BorderLayout());

		jSchedulePanel.setOpaque(false);
		jSchedulePanel.setLayout(new BorderLayout(0, 9));

		jScheduleUpperPanel.setOpaque(false);
		jScheduleUpperPanel.setLayout(new BorderLayout(0, 9));

		jHeaderGeneralSettingsPanel.setOpaque(false);
		jHeaderGeneralSettingsPanel.setLayout(new BorderLayout(0, 14));

		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		titleLabel.setText("Backup Schedule");
		jHeaderGeneralSettingsPanel.add(titleLabel, BorderLayout.NORTH);
		titleLabel.getAccessibleContext().setAccessibleDescription("");

		jGeneralSettingsPanel.setOpaque(false);
		jGeneralSettingsPanel.setLayout(new BorderLayout(0, 19));
		jNamePanel.setOpaque(false);

		jNamePanel.setLayout(new BorderLayout());
		nameLabel.setText("Name");
		jNamePanel.add(nameLabel, BorderLayout.NORTH);
		jNamePanel.add(jNameTextField, BorderLayout.CENTER);
		jGeneralSettingsPanel.add(jNamePanel, BorderLayout.NORTH);

		jBackupTypeAndTypePanel.setOpaque(false);
		jBackupTypeAndTypePanel.setLayout(new BorderLayout());
		jBackupTypePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 19, 0));
		jBackupTypePanel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
		jBackupTypeAndTypePanel.add(jBackupTypePanel, BorderLayout.NORTH);

		jTypePanel.setOpaque(false);
		GridBagLayout gridBagLayout1 = new GridBagLayout();
		// Row 1 is a fixed 4-pixel spacer between the label in row 0 and the combo in row 2.
		gridBagLayout1.columnWidths = new int[] { 0 };
		gridBagLayout1.rowHeights = new int[] { 0, 4, 0 };
		jTypePanel.setLayout(gridBagLayout1);

		typeLabel.setText("Type");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints1.weighty = 1.0D;
		jTypePanel.add(typeLabel, gridBagConstraints1);

		jScheduleTypeComboBox.addItemListener(new JBSetScheduleItemPanelClosure(this));

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints2.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.weighty = 1.0D;
		jTypePanel.add(jScheduleTypeComboBox, gridBagConstraints2);
		jBackupTypeAndTypePanel.add(jTypePanel, BorderLayout.CENTER);

		jGeneralSettingsPanel.add(jBackupTypeAndTypePanel, BorderLayout.CENTER);
		jHeaderGeneralSettingsPanel.add(jGeneralSettingsPanel, BorderLayout.CENTER);
		jScheduleUpperPanel.add(jHeaderGeneralSettingsPanel, BorderLayout.CENTER);

		jTypeSpecificPanel.setOpaque(false);
		jTypeSpecificPanel.setLayout(new GridBagLayout());

		jWeeklyPanel.setOpaque(false);
		jWeeklyPanel.setLayout(new BorderLayout(0, 3));

		weeklyLabel.setText("Backup on these days of the week");
		jWeeklyPanel.add(weeklyLabel, BorderLayout.NORTH);

		jDaysOfTheWeekPanel.setOpaque(false);
		GridBagLayout gridBagLayout4 = new GridBagLayout();
		// The checkboxes sit in the even columns 0 to 12, with a 15-pixel spacer column between
		// each pair.
		gridBagLayout4.columnWidths = new int[] { 0, 15, 0, 15, 0, 15, 0, 15, 0, 15, 0, 15, 0, 15, 0 };
		gridBagLayout4.rowHeights = new int[] { 0 };
		jDaysOfTheWeekPanel.setLayout(gridBagLayout4);

		sundayCheckBox.setText("Sun");
		GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
		gridBagConstraints20.gridx = 0;
		gridBagConstraints20.gridy = 0;
		gridBagConstraints20.anchor = GridBagConstraints.LINE_START;
		jDaysOfTheWeekPanel.add(sundayCheckBox, gridBagConstraints20);

		mondayCheckBox.setText("Mon");
		GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
		gridBagConstraints21.gridx = 2;
		gridBagConstraints21.gridy = 0;
		gridBagConstraints21.anchor = GridBagConstraints.LINE_START;
		jDaysOfTheWeekPanel.add(mondayCheckBox, gridBagConstraints21);

		tuesdayCheckBox.setText("Tue");
		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 4;
		gridBagConstraints22.gridy = 0;
		gridBagConstraints22.anchor = GridBagConstraints.LINE_START;
		jDaysOfTheWeekPanel.add(tuesdayCheckBox, gridBagConstraints22);

		wednesdayCheckBox.setText("Wed");
		GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
		gridBagConstraints23.gridx = 6;
		gridBagConstraints23.gridy = 0;
		gridBagConstraints23.anchor = GridBagConstraints.LINE_START;
		jDaysOfTheWeekPanel.add(wednesdayCheckBox, gridBagConstraints23);

		thursdayCheckBox.setText("Thu");
		GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
		gridBagConstraints24.gridx = 8;
		gridBagConstraints24.gridy = 0;
		gridBagConstraints24.anchor = GridBagConstraints.LINE_START;
		jDaysOfTheWeekPanel.add(thursdayCheckBox, gridBagConstraints24);

		fridayCheckBox.setText("Fri");
		GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
		gridBagConstraints25.gridx = 10;
		gridBagConstraints25.gridy = 0;
		gridBagConstraints25.anchor = GridBagConstraints.LINE_START;
		jDaysOfTheWeekPanel.add(fridayCheckBox, gridBagConstraints25);

		saturdayCheckBox.setText("Sat");
		GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
		gridBagConstraints26.gridx = 12;
		gridBagConstraints26.gridy = 0;
		gridBagConstraints26.anchor = GridBagConstraints.LINE_START;
		// Only Saturday takes extra width, so the seven boxes stay packed to the left.
		gridBagConstraints26.weightx = 1.0D;
		jDaysOfTheWeekPanel.add(saturdayCheckBox, gridBagConstraints26);
		jWeeklyPanel.add(jDaysOfTheWeekPanel, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
		gridBagConstraints27.gridx = 0;
		gridBagConstraints27.gridy = 0;
		gridBagConstraints27.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints27.weightx = 1.0D;
		jTypeSpecificPanel.add(jWeeklyPanel, gridBagConstraints27);

		jMonthlyPanel.setOpaque(false);
		jMonthlyPanel.setLayout(new BorderLayout(0, 4));

		monthlyLabel.setText("Backup on the following day every month");
		jMonthlyPanel.add(monthlyLabel, BorderLayout.NORTH);

		jDayOfMonthPanel.setOpaque(false);
		GridBagLayout gridBagLayout9 = new GridBagLayout();
		gridBagLayout9.columnWidths = new int[] { 0 };
		gridBagLayout9.rowHeights = new int[] { 0, 5, 0 };
		jDayOfMonthPanel.setLayout(gridBagLayout9);

		jMonthlyDayOfMonthPanel.setOpaque(false);
		GridBagLayout gridBagLayout12 = new GridBagLayout();
		gridBagLayout12.columnWidths = new int[] { 0, 5, 0 };
		gridBagLayout12.rowHeights = new int[] { 0 };
		jMonthlyDayOfMonthPanel.setLayout(gridBagLayout12);

		// The button group keeps the two monthly radios exclusive. Day mode is the default, which
		// matches the occurrence and criteria combos being disabled below.
		monthlyDayOfMonthOrWeekButtonGroup.add(dayOfMonthRadio);
		dayOfMonthRadio.setSelected(true);
		dayOfMonthRadio.setText("Day");
		dayOfMonthRadio.addItemListener(new JBSetScheduleItemPanelClosure2(this));

		GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
		gridBagConstraints37.gridx = 0;
		gridBagConstraints37.gridy = 0;
		gridBagConstraints37.anchor = GridBagConstraints.LINE_START;
		jMonthlyDayOfMonthPanel.add(dayOfMonthRadio, gridBagConstraints37);

		GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
		gridBagConstraints38.gridx = 2;
		gridBagConstraints38.gridy = 0;
		gridBagConstraints38.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints38.weightx = 1.0D;
		jMonthlyDayOfMonthPanel.add(jMonthlyDayComboBox, gridBagConstraints38);

		GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
		gridBagConstraints39.gridx = 0;
		gridBagConstraints39.gridy = 0;
		gridBagConstraints39.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints39.weightx = 1.0D;
		jDayOfMonthPanel.add(jMonthlyDayOfMonthPanel, gridBagConstraints39);

		jMonthlyDayOfWeekPanel.setOpaque(false);
		GridBagLayout gridBagLayout13 = new GridBagLayout();
		gridBagLayout13.columnWidths = new int[] { 0, 5, 0, 5, 0 };
		gridBagLayout13.rowHeights = new int[] { 0 };
		jMonthlyDayOfWeekPanel.setLayout(gridBagLayout13);

		monthlyDayOfMonthOrWeekButtonGroup.add(dayOfWeekRadio);
		dayOfWeekRadio.addItemListener(new JBSetScheduleItemPanelClosure3(this));

		GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
		gridBagConstraints40.gridx = 0;
		gridBagConstraints40.gridy = 0;
		gridBagConstraints40.anchor = GridBagConstraints.LINE_START;
		jMonthlyDayOfWeekPanel.add(dayOfWeekRadio, gridBagConstraints40);

		jMonthlyOccurrenceComboBox.setEnabled(false);
		GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
		gridBagConstraints41.gridx = 2;
		gridBagConstraints41.gridy = 0;
		gridBagConstraints41.anchor = GridBagConstraints.FIRST_LINE_START;
		jMonthlyDayOfWeekPanel.add(jMonthlyOccurrenceComboBox, gridBagConstraints41);

		jMonthlyCriteriaComboBox.setEnabled(false);
		GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
		gridBagConstraints42.gridx = 4;
		gridBagConstraints42.gridy = 0;
		gridBagConstraints42.anchor = GridBagConstraints.FIRST_LINE_START;
		jMonthlyDayOfWeekPanel.add(jMonthlyCriteriaComboBox, gridBagConstraints42);

		GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
		gridBagConstraints43.gridx = 0;
		gridBagConstraints43.gridy = 2;
		gridBagConstraints43.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints43.weightx = 1.0D;
		jDayOfMonthPanel.add(jMonthlyDayOfWeekPanel, gridBagConstraints43);
		jMonthlyPanel.add(jDayOfMonthPanel, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
		gridBagConstraints44.gridx = 0;
		gridBagConstraints44.gridy = 1;
		gridBagConstraints44.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints44.weightx = 1.0D;
		jTypeSpecificPanel.add(jMonthlyPanel, gridBagConstraints44);

		jCustomPanel.setOpaque(false);
		jCustomPanel.setLayout(new BorderLayout(0, 4));

		customDayLabel.setText("Backup on the following day");
		jCustomPanel.add(customDayLabel, BorderLayout.NORTH);

		jCustomDatePanel.setOpaque(false);
		GridBagLayout gridBagLayout8 = new GridBagLayout();
		// The year, month and day combos sit in columns 0, 2 and 4, with 5-pixel spacers between
		// them.
		gridBagLayout8.columnWidths = new int[] { 0, 5, 0, 5, 0 };
		gridBagLayout8.rowHeights = new int[] { 0 };
		jCustomDatePanel.setLayout(gridBagLayout8);

		jCustomYearTextField.setFieldWidth(50);
		GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
		gridBagConstraints30.gridx = 0;
		gridBagConstraints30.gridy = 0;
		jCustomDatePanel.add(jCustomYearTextField, gridBagConstraints30);

		GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
		gridBagConstraints31.gridx = 2;
		gridBagConstraints31.gridy = 0;
		gridBagConstraints31.anchor = GridBagConstraints.LINE_START;
		jCustomDatePanel.add(jCustomMonthComboBox, gridBagConstraints31);

		GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
		gridBagConstraints32.gridx = 4;
		gridBagConstraints32.gridy = 0;
		gridBagConstraints32.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints32.weightx = 1.0D;
		jCustomDatePanel.add(jCustomDayComboBox, gridBagConstraints32);
		jCustomPanel.add(jCustomDatePanel, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
		gridBagConstraints33.gridx = 0;
		gridBagConstraints33.gridy = 2;
		gridBagConstraints33.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints33.weightx = 1.0D;
		jTypeSpecificPanel.add(jCustomPanel, gridBagConstraints33);

		jScheduleUpperPanel.add(jTypeSpecificPanel, BorderLayout.SOUTH);
		jSchedulePanel.add(jScheduleUpperPanel, BorderLayout.NORTH);

		jStartStopSkipPanel.setOpaque(false);
		jStartStopSkipPanel.setLayout(new BorderLayout(0, 14));
		jStartStopPanel.setOpaque(false);
		jStartStopPanel.setLayout(new BorderLayout(0, 9));

		jStartBackupPanel.setOpaque(false);
		jStartBackupPanel.setLayout(new BorderLayout(0, 4));

		startBackupLabel.setText("Start backup at");
		jStartBackupPanel.add(startBackupLabel, BorderLayout.NORTH);

		jStartOptionPanel.setOpaque(false);
		jStartOptionPanel.setLayout(new GridBagLayout());

		// These constraints use the default RELATIVE gridx, so hour, separator and minute fall
		// into columns 0, 1 and 2. That matches the explicit columns 3 (AM/PM), 4 (label) and 5
		// (filler).
		GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
		gridBagConstraints35.anchor = GridBagConstraints.LINE_START;
		jStartOptionPanel.add(jHourComboBox, gridBagConstraints35);

		jTimeSeparatorLabel.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 0));
		jTimeSeparatorLabel.setText(":");
		GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
		gridBagConstraints28.ipadx = 2;
		gridBagConstraints28.anchor = GridBagConstraints.LINE_START;
		jStartOptionPanel.add(jTimeSeparatorLabel, gridBagConstraints28);

		GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
		gridBagConstraints36.anchor = GridBagConstraints.LINE_START;
		jStartOptionPanel.add(jMinuteComboBox, gridBagConstraints36);

		jSelectedDaysLabel.setText("on the selected days");
		GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
		gridBagConstraints49.gridx = 4;
		gridBagConstraints49.gridy = 0;
		gridBagConstraints49.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints49.weightx = 1.0D;
		gridBagConstraints49.insets = new Insets(0, 5, 0, 0);
		jStartOptionPanel.add(jSelectedDaysLabel, gridBagConstraints49);

		GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
		gridBagConstraints50.gridx = 3;
		gridBagConstraints50.gridy = 0;
		gridBagConstraints50.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints50.insets = new Insets(0, 5, 0, 0);
		jStartOptionPanel.add(jAMPMComboBox, gridBagConstraints50);

		GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
		gridBagConstraints51.gridx = 5;
		gridBagConstraints51.gridy = 0;
		gridBagConstraints51.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints51.weightx = 1.0D;
		// The filler alone in column 5 absorbs spare width, although the label in column 4 also
		// has weight.
		jStartOptionPanel.add(filler3, gridBagConstraints51);
		jStartBackupPanel.add(jStartOptionPanel, BorderLayout.CENTER);

		jStartStopPanel.add(jStartBackupPanel, BorderLayout.NORTH);

		jStopPanel.setOpaque(false);
		jStopPanel.setLayout(new BorderLayout(0, 4));

		stopLabel.setText("Stop");
		jStopPanel.add(stopLabel, BorderLayout.NORTH);

		jStopCriteriaPanel.setOpaque(false);
		jStopCriteriaPanel.setLayout(new GridBagLayout());

		jStopCriteriaComboBox.addItemListener(new JBSetScheduleItemPanelClosure4(this));

		GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
		gridBagConstraints46.gridx = 0;
		gridBagConstraints46.gridy = 0;
		gridBagConstraints46.insets = new Insets(0, 0, 0, 5);
		jStopCriteriaPanel.add(jStopCriteriaComboBox, gridBagConstraints46);

		jStopAfterPanel.setOpaque(false);
		GridBagLayout gridBagLayout2 = new GridBagLayout();
		gridBagLayout2.columnWidths = new int[] { 0, 5, 0 };
		gridBagLayout2.rowHeights = new int[] { 0 };
		jStopAfterPanel.setLayout(gridBagLayout2);

		GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
		gridBagConstraints47.gridx = 0;
		gridBagConstraints47.gridy = 0;
		jStopAfterPanel.add(jStopHoursComboBox, gridBagConstraints47);

		stopHoursLabel.setText("hours");
		GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
		gridBagConstraints48.gridx = 2;
		gridBagConstraints48.gridy = 0;
		jStopAfterPanel.add(stopHoursLabel, gridBagConstraints48);

		GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
		gridBagConstraints45.gridx = 1;
		gridBagConstraints45.gridy = 0;
		jStopCriteriaPanel.add(jStopAfterPanel, gridBagConstraints45);

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 2;
		gridBagConstraints11.gridy = 0;
		gridBagConstraints11.weightx = 1.0D;
		jStopCriteriaPanel.add(filler5, gridBagConstraints11);
		jStopPanel.add(jStopCriteriaPanel, BorderLayout.CENTER);

		jStartStopPanel.add(jStopPanel, BorderLayout.CENTER);
		jStartStopSkipPanel.add(jStartStopPanel, BorderLayout.CENTER);
		jSchedulePanel.add(jStartStopSkipPanel, BorderLayout.CENTER);

		jRetentionPolicyPanel.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
		jRetentionPolicyPanel.setOpaque(false);
		jRetentionPolicyPanel.setLayout(new BorderLayout());

		runRetentionCheckBox.setText("Run Retention Policy after backup");
		jRetentionPolicyPanel.add(runRetentionCheckBox, BorderLayout.CENTER);
		jSchedulePanel.add(jRetentionPolicyPanel, BorderLayout.SOUTH);

		fixedWidthPanel.add(jSchedulePanel, BorderLayout.CENTER);
		GridBagConstraints gridBagConstraints87 = new GridBagConstraints();
		// The fixed-width column stretches vertically inside the scrollable panel and stays
		// centred horizontally.
		gridBagConstraints87.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints87.weightx = 1;
		gridBagConstraints87.weighty = 1;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints87);
		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * A change of type shows the matching sub-panel, with the "on the selected days" label only
	 * for Monthly. It then regenerates the name and tells the listener that no schedule is
	 * selected. In create mode, switching type therefore replaces any typed name. In edit mode the
	 * combo is disabled, so this runs only while loadSchedule holds updating.
	 */
	static void jScheduleTypeComboBox_itemStateChanged(JBSetScheduleItemPanel panel, ItemEvent e)
	{
		// Only handle the ItemEvent.SELECTED state.
		if (e.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		String type = panel.getScheduleType();
		if ("com.ixdaria.obx.cxp.cloud.DailySchedule".equals(type))
		{
			panel.jTypeSpecificPanel.setVisible(false);
			panel.jSelectedDaysLabel.setVisible(false);
		}
		else if ("com.ixdaria.obx.cxp.cloud.WeeklySchedule".equals(type))
		{
			panel.jTypeSpecificPanel.setVisible(true);
			panel.jWeeklyPanel.setVisible(true);
			panel.jMonthlyPanel.setVisible(false);
			panel.jCustomPanel.setVisible(false);
			panel.jSelectedDaysLabel.setVisible(false);
		}
		else if ("com.ixdaria.obx.cxp.cloud.MonthlySchedule".equals(type))
		{
			panel.jTypeSpecificPanel.setVisible(true);
			panel.jWeeklyPanel.setVisible(false);
			panel.jMonthlyPanel.setVisible(true);
			panel.jCustomPanel.setVisible(false);
			panel.jSelectedDaysLabel.setVisible(true);
		}
		else if ("com.ixdaria.obx.cxp.cloud.CustomSchedule".equals(type))
		{
			panel.jTypeSpecificPanel.setVisible(true);
			panel.jWeeklyPanel.setVisible(false);
			panel.jMonthlyPanel.setVisible(false);
			panel.jCustomPanel.setVisible(true);
			panel.jSelectedDaysLabel.setVisible(false);
		}

		// Outside loadSchedule this call generates a fresh unique name for the new type. Inside
		// loadSchedule it returns at once.
		panel.loadSchedule((AbstractSchedule) null);

		if (panel.listener != null)
		{
			panel.listener.scheduleSelected((Object) null);
		}
	}

	/**
	 * The button group sends a DESELECTED event to the other radio. Ignoring that event means each
	 * switch calls setDayOfMonthMode only once.
	 */
	static void dayOfMonthRadio_itemStateChanged(JBSetScheduleItemPanel panel, ItemEvent e)
	{
		// Only handle the ItemEvent.SELECTED state.
		if (e.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		panel.setDayOfMonthMode(true);
	}

	static void dayOfWeekRadio_itemStateChanged(JBSetScheduleItemPanel panel, ItemEvent e)
	{
		// Only handle the ItemEvent.SELECTED state.
		if (e.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		panel.setDayOfMonthMode(false);
	}

	/**
	 * The hours sub-panel is visible only for STOP_AFTER. The constructor hides it at first and
	 * again when stopping is unavailable.
	 */
	static void jStopCriteriaComboBox_itemStateChanged(JBSetScheduleItemPanel panel, ItemEvent e)
	{
		// Only handle the ItemEvent.SELECTED state.
		if (e.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		String stopCriteria = ((ComboItem) panel.jStopCriteriaComboBox.getSelectedItem()).getValue();

		if ("DO_NOT_STOP".equals(stopCriteria))
		{
			panel.jStopAfterPanel.setVisible(false);
		}
		else if ("STOP_AFTER".equals(stopCriteria))
		{
			panel.jStopAfterPanel.setVisible(true);
		}
	}

	/**
	 * This static accessor lets code that holds only a panel reference reach its owner.
	 */
	static UiContext getOwner(JBSetScheduleItemPanel panel)
	{
		return panel.owner;
	}
}
