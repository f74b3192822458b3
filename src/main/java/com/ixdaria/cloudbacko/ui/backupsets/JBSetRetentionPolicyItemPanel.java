package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.PolicyNameGenerator;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * One instance edits at most one policy, fixed at construction; everything else the form needs,
 * the existing policy list, the listener and the creation time, is also supplied or derived there.
 */
public class JBSetRetentionPolicyItemPanel extends JPanel implements RestorePanel
{
	/**
	 * Handed to the popup panel that initData builds; the constructor stores it before initialise
	 * so it is set when that popup is created.
	 */
	private MainController owner;

	/**
	 * Created in initData, so it stays null until initialise has run; applyPrivilegeState and
	 * showPopup both call into it and therefore depend on that order.
	 */
	private JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel popupPanel = null;

	/**
	 * The policy being edited, or null when the form creates a new one. It decides the title,
	 * whether the type combo is enabled, and whether save reports an add or an update; save writes
	 * into this same object rather than into a copy.
	 */
	AdvancedRetentionPolicy policy = null;
	/**
	 * Receives onChanged, onPolicyAdded and onPolicyUpdated; it may be null, and every call site
	 * in this class checks for that before calling.
	 */
	private BackupSetWrapper listener = null;
	/**
	 * Policies already defined for the backup set, consulted only for name clashes; a null list
	 * makes findPolicyByName return null, so no name is ever reported as in use.
	 */
	private List<AdvancedRetentionPolicy> existingPolicies = null;

	/**
	 * Creation moment of the backup set, overwritten in initData from the id. applyCustomDate
	 * compares chosen years and dates against it, and both applyYearlyDate and applyCustomDate
	 * truncate this shared calendar to midnight in place.
	 */
	private Calendar creationCalendar = DateUtil.getCalendar();

	/**
	 * Short form for creating a new policy: it passes a null policy to the full constructor, which
	 * yields the NEW_RETENTION_POLICY title and an enabled type combo.
	 */
	public JBSetRetentionPolicyItemPanel(MainController owner, BackupSetWrapper listener, List<AdvancedRetentionPolicy> existingPolicies, String backupSetId)
	{
		this(owner, listener, existingPolicies, backupSetId, null);
	}

	/**
	 * Fails fast when the id matches no backup set. The policy field is assigned before initialise
	 * so initData can lock the type combo and refreshTexts can pick the title. initialise fills
	 * the name with a generated default through updatePanelVisibility; loadPolicy then overwrites
	 * it with the supplied policy's name, or regenerates the same default when policy is null.
	 * applyPrivilegeState runs last because it needs the popup panel created inside initData.
	 */
	public JBSetRetentionPolicyItemPanel(MainController owner, BackupSetWrapper listener, List<AdvancedRetentionPolicy> existingPolicies, String backupSetId, AdvancedRetentionPolicy policy)
	{
		BackupSet set = BSetHandler.findBackupSetById(backupSetId);
		if (set == null)
		{
			throw new RuntimeException("[JBSetRetentionPolicyItemPanel] BackupSet cannot be null.");
		}

		this.owner = owner;
		this.listener = listener;
		this.existingPolicies = existingPolicies;

		this.policy = policy;
		this.initialise(backupSetId);
		this.loadPolicy(policy);
		this.applyPrivilegeState(set, this.policy);
	}

	/**
	 * buildUi must come first because initData installs models on the combos it creates, and
	 * refreshTexts writes into its labels. Any exception is only printed, so construction
	 * continues with a form that may be partly set up.
	 */
	private void initialise(String backupSetId)
	{
		try
		{
			buildUi();
			initData(backupSetId);
			refreshTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initData(String backupSetId)
	{
		popupPanel = new JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel(this, owner, this);

		try
		{
			// The backup set id is read as epoch milliseconds; for example an id of 86400000
			// places creation exactly one day after the epoch. A non-numeric id throws
			// NumberFormatException, which is swallowed, leaving the calendar as
			// DateUtil.getCalendar() returned it.
			long epochMillis = Long.parseLong(backupSetId);
			creationCalendar.setTime(new Date(epochMillis));
		}
		catch(Exception e)
		{}

		int currentYear = DateUtil.getCalendar().get(Calendar.YEAR);

		// Year choices for custom dates are built by ComboItem.createRange from 2013 up to one
		// hundred years past the current year; initData later preselects the current year among
		// them.
		yearOptions = ComboItem.createRange(2013, currentYear + 100, false);

		// 54 week-of-year entries with values 1 to 54, each labelled with the WEEK message
		// followed by its number, so value 5 reads as that message plus " 5".
		weekOfYearOptions = new ComboItem[54];
		for (int i = 0; i < weekOfYearOptions.length; i++)
		{
			weekOfYearOptions[i] = new ComboItem(i + 1, Messages.messages.getMessage("WEEK") + " " + Integer.toString(i + 1));
		}
		// The 54th entry keeps value 54 but shows the LAST_WEEK text; loadYearlyPolicy and
		// loadCustomPolicy clamp stored weeks to 54, so large values land on this entry.
		weekOfYearOptions[53].setLabel(Messages.messages.getMessage("LAST_WEEK"));

		// Values 1 to 31 for the day-of-month combos of the monthly and quarterly panels;
		// loadYearlyModels and loadCustomModels later assign fresh arrays of the same range to
		// this field.
		dayOfMonthOptions = ComboItem.createRange(1, 31, false);

		// Same 1 to 31 range, kept as a separate array so its final entry can carry the LAST
		// label; loadMonthlyPolicy and loadQuarterlyPolicy look up day indices in it, which line
		// up with dayOfMonthOptions because both are built by the same createRange call.
		exactDayOptions = ComboItem.createRange(1, 31, false);
		// Index 30 holds value 31, the final day, which is shown with the LAST text; refreshTexts
		// reapplies the same label.
		exactDayOptions[30].setLabel(Messages.messages.getMessage("LAST"));

		// Each loader attaches option arrays to its section's combos. All six must run before the
		// selections below and before any loadPolicy call indexes into these combos.
		loadDailyModels();
		loadWeeklyModels();
		loadMonthlyModels();
		loadQuarterlyModels();
		loadYearlyModels();
		loadCustomModels();

		// Defaults the custom year to the current one; findComboIndex falls back to the first
		// entry if the current year is not among the options.
		customYearCombo.setSelectedIndex(findComboIndex(yearOptions, currentYear));

		// Installing the model and choosing index 0 makes DAILY, the first entry of
		// policyTypeOptions, the starting type.
		typeCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(policyTypeOptions));
		// An existing policy keeps its type: the combo is enabled only when a new policy is being
		// created, so editing can never switch types.
		typeCombo.setEnabled(policy == null);
		typeCombo.setSelectedIndex(0);

		// Shows the panel for the starting type, which also writes a generated unique name and
		// notifies the listener; the four enable updates then match each section's combos to the
		// radios that buildUi preselected.
		updatePanelVisibility();
		updateMonthlyEnabled();
		updateQuarterlyEnabled();
		updateYearlyEnabled();
		updateCustomEnabled();
	}

	/**
	 * Reapplies every localized label from Messages. Rerunning it re-reads each message, but the
	 * option arrays built in field initializers keep the labels they were created with, except the
	 * two relabelled entries refreshed at the end.
	 */
	public void refreshTexts()
	{
		// The title depends only on whether a policy was supplied: NEW_RETENTION_POLICY when
		// creating, RETENTION_POLICY when editing.
		setTitle((policy == null) ? Messages.messages.getMessage("NEW_RETENTION_POLICY") : Messages.messages.getMessage("RETENTION_POLICY"));
		nameLabel.setText(Messages.messages.getMessage("NAME"));
		typeLabel.setText(Messages.messages.getMessage("TYPE"));
		dailyHelpParagraph.setText(Messages.messages.getMessage("KEEP_RETENTION_FILES_FOR_THE_PAST_DAILY"));
		weeklyHelpParagraph.setText(Messages.messages.getMessage("KEEP_RETENTION_FILES_ON_WEEKLY"));
		sundayCheckBox.setText(Messages.messages.getMessage("SUNDAY_SHORT_FORM"));
		mondayCheckBox.setText(Messages.messages.getMessage("MONDAY_SHORT_FORM"));
		tuesdayCheckBox.setText(Messages.messages.getMessage("TUESDAY_SHORT_FORM"));
		wednesdayCheckBox.setText(Messages.messages.getMessage("WEDNESDAY_SHORT_FORM"));
		thursdayCheckBox.setText(Messages.messages.getMessage("THURSDAY_SHORT_FORM"));
		fridayCheckBox.setText(Messages.messages.getMessage("FRIDAY_SHORT_FORM"));
		saturdayCheckBox.setText(Messages.messages.getMessage("SATURDAY_SHORT_FORM"));
		weeklyKeepLabel.setText(Messages.messages.getMessage("FOR_THE_PAST_WEEKLY"));
		monthlyHelpParagraph.setText(Messages.messages.getMessage("KEEP_RETENTION_FILES_ON_MONTHLY"));
		monthlyDayRadio.setText(Messages.messages.getMessage("DAY"));
		monthlyKeepLabel.setText(Messages.messages.getMessage("FOR_THE_PAST_MONTHLY"));
		quarterlyHelpParagraph.setText(Messages.messages.getMessage("KEEP_RETENTION_FILES_ON_QUARTERLY"));
		quarterlyDayRadio.setText(Messages.messages.getMessage("DAY"));
		quarterlyMonthsLabel.setText(Messages.messages.getMessage("OF_THESE_MONTHS_QUARTERLY"));
		quarterlyKeepLabel.setText(Messages.messages.getMessage("FOR_THE_PAST_QUARTERLY"));
		yearlyHelpParagraph.setText(Messages.messages.getMessage("KEEP_RETENTION_FILES_ON_YEARLY"));
		yearlyDayOfMonthRadio.setText(Messages.messages.getMessage("DAY"));
		yearlyOfLabel.setText(Messages.messages.getMessage("OF"));
		yearlyKeepLabel.setText(Messages.messages.getMessage("FOR_THE_PAST_YEARY"));
		customHelpParagraph.setText(Messages.messages.getMessage("KEEP_RETENTION_FILES_ON_CUSTOM"));
		customDayOfMonthRadio.setText(Messages.messages.getMessage("DAY"));
		customOfLabel.setText(Messages.messages.getMessage("OF"));
		customYearLabel.setText(Messages.messages.getMessage("YEAR_CUSTOM"));

		// The null and length guards cover a call made before initData has built these arrays,
		// when both fields are still null.
		if(weekOfYearOptions != null && weekOfYearOptions.length >= 54)
		{
			weekOfYearOptions[53].setLabel(Messages.messages.getMessage("LAST_WEEK"));
		}
		if(exactDayOptions != null && exactDayOptions.length >= 31)
		{
			exactDayOptions[30].setLabel(Messages.messages.getMessage("LAST"));
		}
	}

	/**
	 * Preset day counts for the editable daily keep combo. A stored count outside this list, such
	 * as 30, is not lost: loadDailyPolicy puts it into the combo as typed text, and
	 * getNumbersToKeep parses it back.
	 */
	protected ComboItem retainDaysOptions[] = new ComboItem[]
	{
		new ComboItem(1),
		new ComboItem(2),
		new ComboItem(3),
		new ComboItem(4),
		new ComboItem(5),
		new ComboItem(6),
		new ComboItem(7),
		new ComboItem(8),
		new ComboItem(9),
		new ComboItem(10),
		new ComboItem(14),
		new ComboItem(21),
		new ComboItem(28),
		new ComboItem(100),
		new ComboItem(365),
	};

	/**
	 * Preset week counts for the weekly keep combo, from 1 up to 24 in widening steps; other
	 * positive counts can be typed into the editable combo.
	 */
	protected ComboItem weeksToKeepOptions[] = new ComboItem[]
	{
		new ComboItem(1),
		new ComboItem(2),
		new ComboItem(3),
		new ComboItem(4),
		new ComboItem(8),
		new ComboItem(12),
		new ComboItem(16),
		new ComboItem(20),
		new ComboItem(24),
	};

	/**
	 * Preset month counts: every month up to a year, then yearly steps of 12 up to 120, which is
	 * ten years.
	 */
	protected ComboItem monthsToKeepOptions[] = new ComboItem[]
	{
		new ComboItem(1),
		new ComboItem(2),
		new ComboItem(3),
		new ComboItem(4),
		new ComboItem(5),
		new ComboItem(6),
		new ComboItem(7),
		new ComboItem(8),
		new ComboItem(9),
		new ComboItem(10),
		new ComboItem(11),
		new ComboItem(12),
		new ComboItem(24),
		new ComboItem(36),
		new ComboItem(48),
		new ComboItem(60),
		new ComboItem(72),
		new ComboItem(84),
		new ComboItem(96),
		new ComboItem(108),
		new ComboItem(120),
	};

	/**
	 * Preset quarter counts: 1 to 8 one by one, then steps of 4 up to 40, which is ten years of
	 * quarters.
	 */
	protected ComboItem quartersToKeepOptions[] = new ComboItem[]
	{
		new ComboItem(1),
		new ComboItem(2),
		new ComboItem(3),
		new ComboItem(4),
		new ComboItem(5),
		new ComboItem(6),
		new ComboItem(7),
		new ComboItem(8),
		new ComboItem(12),
		new ComboItem(16),
		new ComboItem(20),
		new ComboItem(24),
		new ComboItem(28),
		new ComboItem(32),
		new ComboItem(36),
		new ComboItem(40),
	};

	/**
	 * Preset year counts for the yearly keep combo: 1 to 10, then steps of 5 up to 30.
	 */
	protected ComboItem yearsToKeepOptions[] = new ComboItem[]
	{
		new ComboItem(1),
		new ComboItem(2),
		new ComboItem(3),
		new ComboItem(4),
		new ComboItem(5),
		new ComboItem(6),
		new ComboItem(7),
		new ComboItem(8),
		new ComboItem(9),
		new ComboItem(10),
		new ComboItem(15),
		new ComboItem(20),
		new ComboItem(25),
		new ComboItem(30),
	};

	/**
	 * Week of year options
	 */
	protected ComboItem weekOfYearOptions[];

	/**
	 * Day of month options
	 */
	protected ComboItem dayOfMonthOptions[];

	/**
	 * Exact day of month options
	 */
	protected ComboItem exactDayOptions[];

	/**
	 * Year options
	 */
	protected ComboItem yearOptions[];

	/**
	 * Week of month options
	 */
	protected ComboItem weekOfMonthOptions[] = new ComboItem[]
	{
		new ComboItem(1, Messages.messages.getMessage("FIRST")),
		new ComboItem(2, Messages.messages.getMessage("SECOND2")),
		new ComboItem(3, Messages.messages.getMessage("THIRD")),
		new ComboItem(4, Messages.messages.getMessage("FOURTH")),
		new ComboItem(5, Messages.messages.getMessage("FIFTH")),
		new ComboItem(6, Messages.messages.getMessage("LAST")),
	};

	/**
	 * Day of week options
	 */
	protected ComboItem dayOfWeekOptions[] = new ComboItem[]
	{
		new ComboItem(1, Messages.messages.getMessage("SUNDAY")),
		new ComboItem(2, Messages.messages.getMessage("MONDAY")),
		new ComboItem(3, Messages.messages.getMessage("TUESDAY")),
		new ComboItem(4, Messages.messages.getMessage("WEDNESDAY")),
		new ComboItem(5, Messages.messages.getMessage("THURSDAY")),
		new ComboItem(6, Messages.messages.getMessage("FRIDAY")),
		new ComboItem(7, Messages.messages.getMessage("SATURDAY")),
		new ComboItem(8, Messages.messages.getMessage("WEEKDAY")),
		new ComboItem(9, Messages.messages.getMessage("WEEKEND")),
	};

	// The months of a yearly or custom date, January (1) to December (12); as the 006 twin's monthOptions.
	protected ComboItem monthOptions[] = new ComboItem[]
	{
		new ComboItem(1, Messages.messages.getMessage("JANUARY")),
		new ComboItem(2, Messages.messages.getMessage("FEBRUARY")),
		new ComboItem(3, Messages.messages.getMessage("MARCH")),
		new ComboItem(4, Messages.messages.getMessage("APRIL")),
		new ComboItem(5, Messages.messages.getMessage("MAY")),
		new ComboItem(6, Messages.messages.getMessage("JUNE")),
		new ComboItem(7, Messages.messages.getMessage("JULY")),
		new ComboItem(8, Messages.messages.getMessage("AUGUST")),
		new ComboItem(9, Messages.messages.getMessage("SEPTEMBER")),
		new ComboItem(10, Messages.messages.getMessage("OCTOBER")),
		new ComboItem(11, Messages.messages.getMessage("NOVEMBER")),
		new ComboItem(12, Messages.messages.getMessage("DECEMBER"))
	};

	/**
	 * Value 1 is the first month of every quarter (January, April, July, October), 2 the second
	 * and 3 the third; applyQuarterlyDate stores this value as the policy's month, so a quarterly
	 * month is 1 to 3, not 1 to 12.
	 */
	protected ComboItem quarterMonthOptions[] = new ComboItem[]
	{
		new ComboItem(1, Messages.messages.getMessage("JANUARY") + ", " + Messages.messages.getMessage("APRIL") + ", " + Messages.messages.getMessage("JULY") + ", " + Messages.messages.getMessage("OCTOBER")),
		new ComboItem(2, Messages.messages.getMessage("FEBRUARY") + ", " + Messages.messages.getMessage("MAY") + ", " + Messages.messages.getMessage("AUGUST") + ", " + Messages.messages.getMessage("NOVEMBER")),
		new ComboItem(3, Messages.messages.getMessage("MARCH") + ", " + Messages.messages.getMessage("JUNE") + ", " + Messages.messages.getMessage("SEPTEMBER") + ", " + Messages.messages.getMessage("DECEMBER")),

	};

	/**
	 * The array order sets combo indices, so index 0, the default chosen in initData, is DAILY.
	 * The keys are the type strings that save stores and that getNumbersToKeep, loadPolicy and
	 * updatePanelVisibility compare against.
	 */
	protected BackupSetTypeOption policyTypeOptions[] = new BackupSetTypeOption[]
	{
		new BackupSetTypeOption("DAILY", Messages.messages.getMessage("DAILY")),
		new BackupSetTypeOption("WEEKLY", Messages.messages.getMessage("WEEKLY")),
		new BackupSetTypeOption("MONTHLY", Messages.messages.getMessage("MONTHLY")),
		new BackupSetTypeOption("QUARTERLY", Messages.messages.getMessage("QUARTERLY")),
		new BackupSetTypeOption("YEARLY", Messages.messages.getMessage("YEARLY")),
		new BackupSetTypeOption("CUSTOM", Messages.messages.getMessage("CUSTOM"))
	};

	/**
	 * Plain Sunday-to-Saturday choices 1 to 7, without the weekday and weekend values 8 and 9 of
	 * dayOfWeekOptions; they feed the week-of-year day combos, which is why the loaders clamp
	 * those days to 7.
	 */
	protected ComboItem weekDayOptions[] = new ComboItem[]
	{
		new ComboItem(1, Messages.messages.getMessage("SUNDAY")),
		new ComboItem(2, Messages.messages.getMessage("MONDAY")),
		new ComboItem(3, Messages.messages.getMessage("TUESDAY")),
		new ComboItem(4, Messages.messages.getMessage("WEDNESDAY")),
		new ComboItem(5, Messages.messages.getMessage("THURSDAY")),
		new ComboItem(6, Messages.messages.getMessage("FRIDAY")),
		new ComboItem(7, Messages.messages.getMessage("SATURDAY")),
	};

	/*Initialize model*/
	private void loadDailyModels()
	{
		dailyKeepCombo.setModel(new DefaultComboBoxModel<ComboItem>(retainDaysOptions));
	}

	private void loadWeeklyModels()
	{
		weeklyKeepCombo.setModel(new DefaultComboBoxModel<ComboItem>(weeksToKeepOptions));
	}

	/**
	 * monthlyKeepCombo2 receives the day-of-month list and is read by applyMonthlyDate as the
	 * exact day, while monthlyKeepCombo holds the editable count of months to keep.
	 */
	private void loadMonthlyModels()
	{
		monthlyKeepCombo2.setModel(new DefaultComboBoxModel<ComboItem>(dayOfMonthOptions));
		monthlyWeekOfMonthCombo.setModel(new DefaultComboBoxModel<ComboItem>(weekOfMonthOptions));
		monthlyDayOfWeekCombo.setModel(new DefaultComboBoxModel<ComboItem>(dayOfWeekOptions));
		monthlyKeepCombo.setModel(new DefaultComboBoxModel<ComboItem>(monthsToKeepOptions));
	}

	private void loadQuarterlyModels()
	{
		// The quarterly day, week and weekday combos use the same option arrays as the monthly
		// ones, but each gets its own DefaultComboBoxModel, and since a Swing combo keeps its
		// selection in the model, the two sections' selections stay independent.
		quarterlyMonthCombo.setModel(new DefaultComboBoxModel<ComboItem>(quarterMonthOptions));
		quarterlyDayCombo.setModel(new DefaultComboBoxModel<ComboItem>(dayOfMonthOptions));
		quarterlyWeekOfMonthCombo.setModel(new DefaultComboBoxModel<ComboItem>(weekOfMonthOptions));
		quarterlyWeekDayCombo.setModel(new DefaultComboBoxModel<ComboItem>(dayOfWeekOptions));
		quarterlyKeepCombo.setModel(new DefaultComboBoxModel<ComboItem>(quartersToKeepOptions));
	}

	private void loadYearlyModels()
	{
		// Assigns a fresh 1 to 31 array before wiring it; the monthly and quarterly combos keep
		// the models built over the earlier array.
		dayOfMonthOptions = ComboItem.createRange(1, 31, false);

		yearlyMonthCombo.setModel(new DefaultComboBoxModel<>(monthOptions));
		yearlyDayOfMonthCombo.setModel(new DefaultComboBoxModel<ComboItem>(dayOfMonthOptions));
		yearlyWeekOfMonthCombo.setModel(new DefaultComboBoxModel<ComboItem>(weekOfMonthOptions));
		yearlyDayOfWeekCombo.setModel(new DefaultComboBoxModel<ComboItem>(dayOfWeekOptions));
		// Week-of-year uses the 54-entry list and its weekday combo uses weekDayOptions, so these
		// two combos offer 1 to 54 and 1 to 7.
		yearlyWeekOfYearCombo.setModel(new DefaultComboBoxModel<ComboItem>(weekOfYearOptions));
		yearlyWeekOfYearDayCombo.setModel(new DefaultComboBoxModel<ComboItem>(weekDayOptions));
		yearlyKeepCombo.setModel(new DefaultComboBoxModel<ComboItem>(yearsToKeepOptions));
	}

	private void loadCustomModels()
	{
		dayOfMonthOptions = ComboItem.createRange(1, 31, false);

		customMonthCombo.setModel(new DefaultComboBoxModel<>(monthOptions));
		customDayOfMonthCombo.setModel(new DefaultComboBoxModel<ComboItem>(dayOfMonthOptions));
		customDayOfWeekCombo.setModel(new DefaultComboBoxModel<ComboItem>(dayOfWeekOptions));
		customWeekOfMonthCombo.setModel(new DefaultComboBoxModel<ComboItem>(weekOfMonthOptions));
		customWeekOfYearCombo.setModel(new DefaultComboBoxModel<ComboItem>(weekOfYearOptions));
		customWeekOfYearDayCombo.setModel(new DefaultComboBoxModel<ComboItem>(weekDayOptions));
		yearlyKeepCombo.setModel(new DefaultComboBoxModel<ComboItem>(yearsToKeepOptions));
		// The year combo is filled here; initData selects the current year in it immediately after
		// all loaders have run.
		customYearCombo.setModel(new DefaultComboBoxModel<ComboItem> (yearOptions));
	}

	/*Enable handler method*/
	private void updateMonthlyEnabled()
	{
		// Only the controls of the selected monthly radio are enabled: Day enables the day combo,
		// while the week-of-month radio enables both the week and the weekday combos.
		monthlyKeepCombo2.setEnabled(monthlyDayRadio.isSelected());
		monthlyWeekOfMonthCombo.setEnabled(monthlyWeekOfMonthRadio.isSelected());
		monthlyDayOfWeekCombo.setEnabled(monthlyWeekOfMonthRadio.isSelected());
	}

	private void updateQuarterlyEnabled()
	{
		// Same rule as the monthly section: the Day radio enables the single day combo, the
		// week-of-month radio the week and weekday pair.
		quarterlyDayCombo.setEnabled(quarterlyDayRadio.isSelected());
		quarterlyWeekOfMonthCombo.setEnabled(quarterlyWeekOfMonthRadio.isSelected());
		quarterlyWeekDayCombo.setEnabled(quarterlyWeekOfMonthRadio.isSelected());
	}

	private void updateYearlyEnabled()
	{
		// Handles the outer choice between month-of-year and week-of-year; the nested day and
		// week-of-month controls are left to updateYearlyDateEnabled, which runs afterwards so it
		// can disable them all when week-of-year is chosen.
		yearlyMonthCombo.setEnabled(yearlyMonthOfYearRadio.isSelected());
		yearlyWeekOfYearCombo.setEnabled(yearlyWeekOfYearRadio.isSelected());
		yearlyWeekOfYearDayCombo.setEnabled(yearlyWeekOfYearRadio.isSelected());
		// applyPrivilegeState also sets this label's enabled state; whichever of the two runs last
		// decides it.
		yearlyOfLabel.setEnabled(yearlyWeekOfYearRadio.isSelected());

		updateYearlyDateEnabled();
	}

	private void updateYearlyDateEnabled()
	{
		// flag is the outer month-of-year choice; each nested control is enabled only when both
		// flag and its own radio are selected.
		boolean flag = yearlyMonthOfYearRadio.isSelected();

		// Disabling a JPanel in Swing does not disable the components inside it, so each nested
		// radio and combo is set one by one below.
		jYearlyMonthOfYearSettingPanel.setEnabled(flag);
		yearlyDayOfMonthRadio.setEnabled(flag);
		// Example: with month-of-year and Day selected the day combo is enabled and the
		// week-of-month pair disabled; with week-of-year selected all of them are disabled, radios
		// included.
		yearlyDayOfMonthCombo.setEnabled(flag && yearlyDayOfMonthRadio.isSelected());
		yearlyWeekOfMonthRadio.setEnabled(flag);
		yearlyWeekOfMonthCombo.setEnabled(flag && yearlyWeekOfMonthRadio.isSelected());
		yearlyDayOfWeekCombo.setEnabled(flag && yearlyWeekOfMonthRadio.isSelected());
	}

	private void updateCustomEnabled()
	{
		// Mirrors updateYearlyEnabled for the custom panel, then hands the nested month-of-year
		// controls to updateCustomDateEnabled.
		customMonthCombo.setEnabled(customMonthOfYearRadio.isSelected());
		customWeekOfYearCombo.setEnabled(customWeekOfYearRadio.isSelected());
		customWeekOfYearDayCombo.setEnabled(customWeekOfYearRadio.isSelected());
		customOfLabel.setEnabled(customWeekOfYearRadio.isSelected());

		updateCustomDateEnabled();
	}

	private void updateCustomDateEnabled()
	{
		// flag gates every nested custom control, exactly as in updateYearlyDateEnabled.
		boolean flag = customMonthOfYearRadio.isSelected();

		// As in the yearly section, the panel's own enabled state does not reach its children,
		// hence the individual calls below.
		jCustomMonthOfYearSettingPanel.setEnabled(flag);
		customDayOfMonthRadio.setEnabled(flag);
		customDayOfMonthCombo.setEnabled(flag && customDayOfMonthRadio.isSelected());
		customWeekOfMonthRadio.setEnabled(flag);
		customWeekOfMonthCombo.setEnabled(flag && customWeekOfMonthRadio.isSelected());
		customDayOfWeekCombo.setEnabled(flag && customWeekOfMonthRadio.isSelected());
	}

	/**
	 * Shows exactly the panel whose type matches the selected key and hides the other five; an
	 * empty or unknown key leaves visibility as it was. It then regenerates a default name through
	 * loadPolicy(null) and notifies the listener, so both happen on each call.
	 */
	private void updatePanelVisibility()
	{
		// Starts empty so a null or non-option selection matches none of the branches below.
		String type = "";
		try
		{
			Object o = typeCombo.getSelectedItem();
			if (o instanceof BackupSetTypeOption) type = ((BackupSetTypeOption)o).getKey();
		}
		catch(Exception e)
		{}

		if ("DAILY".equals(type))
		{
			this.jDailyPanel.setVisible(true);
			this.jWeeklyPanel.setVisible(false);
			this.jMonthlyPanel.setVisible(false);
			this.jQuarterlyPanel.setVisible(false);
			this.jYearlyPanel.setVisible(false);
			this.jCustomPanel.setVisible(false);
		}
		else if ("WEEKLY".equals(type))
		{
			this.jDailyPanel.setVisible(false);
			this.jWeeklyPanel.setVisible(true);
			this.jMonthlyPanel.setVisible(false);
			this.jQuarterlyPanel.setVisible(false);
			this.jYearlyPanel.setVisible(false);
			this.jCustomPanel.setVisible(false);
		}
		else if ("MONTHLY".equals(type))
		{
			this.jDailyPanel.setVisible(false);
			this.jWeeklyPanel.setVisible(false);
			this.jMonthlyPanel.setVisible(true);
			this.jQuarterlyPanel.setVisible(false);
			this.jYearlyPanel.setVisible(false);
			this.jCustomPanel.setVisible(false);
		}
		else if ("QUARTERLY".equals(type))
		{
			this.jDailyPanel.setVisible(false);
			this.jWeeklyPanel.setVisible(false);
			this.jMonthlyPanel.setVisible(false);
			this.jQuarterlyPanel.setVisible(true);
			this.jYearlyPanel.setVisible(false);
			this.jCustomPanel.setVisible(false);
		}
		else if ("YEARLY".equals(type))
		{
			this.jDailyPanel.setVisible(false);
			this.jWeeklyPanel.setVisible(false);
			this.jMonthlyPanel.setVisible(false);
			this.jQuarterlyPanel.setVisible(false);
			this.jYearlyPanel.setVisible(true);
			this.jCustomPanel.setVisible(false);
		}
		else if ("CUSTOM".equals(type))
		{
			this.jDailyPanel.setVisible(false);
			this.jWeeklyPanel.setVisible(false);
			this.jMonthlyPanel.setVisible(false);
			this.jQuarterlyPanel.setVisible(false);
			this.jYearlyPanel.setVisible(false);
			this.jCustomPanel.setVisible(true);
		}
		// With a null argument loadPolicy only writes a fresh unique name for the newly selected
		// type; while a policy is being loaded the loadingPolicy guard turns this into a no-op and
		// the loaded name stays.
		loadPolicy((AdvancedRetentionPolicy)null);

		// onChanged receives null here; the call is skipped when no listener was supplied.
		if (listener != null) listener.onChanged(null);
	}

	protected void onInit()
	{}

	protected void setTitle(String title)
	{
		// The subtitle label is the form's title; refreshTexts calls this with the new-or-edit
		// message.
		subTitleLabel.setText(title);
	}

	/**
	 * Returns the selected type key, for example "WEEKLY", or null when nothing or a non-option is
	 * selected; getNumbersToKeep rejects a null key with IllegalArgumentException.
	 */
	protected String getSelectedType()
	{
		Object selected = typeCombo.getSelectedItem();
		return (selected instanceof BackupSetTypeOption) ? ((BackupSetTypeOption)selected).getKey() : null;
	}

	/**
	 * Resolves the keep count for a type from its editable combo: a picked preset gives its value,
	 * typed text must parse to a positive integer, and anything else throws with the
	 * INVALID_BACKUP_SNAPSHOTS_TO_KEEP_NUM message. CUSTOM yields -1 and any other key throws
	 * IllegalArgumentException.
	 */
	protected int getNumbersToKeep(String type) throws Exception
	{
		Object selected = null;
		if ("DAILY".equals(type))
		{
			// The keep combos are editable, so the editor item is read rather than the selected
			// item: it is a ComboItem when a preset was picked and typed content otherwise.
			selected = dailyKeepCombo.getEditor().getItem();
		}
		else if ("WEEKLY".equals(type))
		{
			selected = weeklyKeepCombo.getEditor().getItem();
		}
		else if ("MONTHLY".equals(type))
		{
			selected = monthlyKeepCombo.getEditor().getItem();
		}
		else if ("QUARTERLY".equals(type))
		{
			selected = quarterlyKeepCombo.getEditor().getItem();
		}
		else if ("YEARLY".equals(type))
		{
			selected = yearlyKeepCombo.getEditor().getItem();
		}
		else if ("CUSTOM".equals(type))
		{
			// Custom policies have one fixed date and no count; -1 is returned, and save never
			// stores it for CUSTOM.
			return -1;
		}
		else
		{
			// A null type also ends here, since no equals call above can match it.
			throw new IllegalArgumentException("[JBSetRetentionPolicyItemPanel.getNumbersToKeep] Unknown advanced retention policy type: " + type);
		}

		// A picked preset needs no parsing; its numeric value is returned as is.
		if (selected instanceof ComboItem)
		{
			return ((ComboItem)selected).getValue();
		}

		try
		{
			// Typed text is trimmed and parsed: " 45 " gives 45, while "0", "-3" or "abc" fall
			// through to the exception below; a null editor item ends there too, because the
			// NullPointerException from toString is caught by the Throwable catch.
			int n = Integer.parseInt(selected.toString().trim());

			if (n > 0) return n;
		}
		catch(Throwable e)
		{}

		// invalid
		throw new Exception(Messages.messages.getMessage("INVALID_BACKUP_SNAPSHOTS_TO_KEEP_NUM") + " " + Messages.messages.getMessage("INPUT_VALUE", selected));
	}

	/**
	 * Validates the name, its uniqueness, the keep count and, for CUSTOM, the date before the
	 * policy's name and type are written; only then are the type's fields applied and the listener
	 * told about the add or update. Any failure surfaces as an Exception carrying a localized
	 * message.
	 */
	public void save() throws Exception
	{
		// Editing writes into the supplied policy object itself; a new AdvancedRetentionPolicy is
		// created only when none was given.
		AdvancedRetentionPolicy p = policy;
		if (p == null) p = new AdvancedRetentionPolicy();

		// Leading and trailing spaces are dropped first, so a name made only of spaces is rejected
		// as blank.
		String newName = nameField.getFieldText().trim();
		if (newName == null || "".equals(newName)) throw new Exception(Messages.messages.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));

		// The policy's own ID is passed so that keeping its current name is not counted as a clash
		// with itself.
		if (isNameInUse(p.getID(), newName))
		{
			throw new Exception(Messages.messages.getMessage("THE_NAME_ALREADY_IN_USE"));
		}

		String type = getSelectedType();
		// Read before any field of p is written, so an invalid count leaves an edited policy
		// unchanged.
		int n = getNumbersToKeep(type);
		// Runs the custom checks on a throwaway policy, so a bad year or date throws before name
		// and type are written; the real values are applied in the CUSTOM branch below.
		if ("CUSTOM".equals(type)) applyCustomDate(new AdvancedRetentionPolicy());

		p.setName(newName);
		p.setType(type);

		// Each branch writes only the fields its type uses; fields belonging to other types are
		// left on p as they were.
		if ("DAILY".equals(type))
		{
			p.setNumbersToKeep(n);
		}
		else if ("WEEKLY".equals(type))
		{
			this.applyBackupDays(p);
			p.setNumbersToKeep(n);
		}
		else if ("MONTHLY".equals(type))
		{
			this.applyMonthlyDate(p);
			p.setNumbersToKeep(n);
		}
		else if ("QUARTERLY".equals(type))
		{
			this.applyQuarterlyDate(p);
			p.setNumbersToKeep(n);
		}
		else if ("YEARLY".equals(type))
		{
			// -1 tells applyYearlyDate there is no concrete year, so it records month, week and
			// day and returns before any creation-date comparison.
			this.applyYearlyDate(p, -1);
			p.setNumbersToKeep(n);
		}
		else if ("CUSTOM".equals(type))
		{
			// No keep count is written for CUSTOM; the date already checked on the throwaway
			// policy is now applied to p.
			this.applyCustomDate(p);
		}

		// The add-or-update choice follows the policy field rather than p: a newly created object
		// goes to onPolicyAdded, an edited one to onPolicyUpdated.
		if (listener != null)
		{
			if (this.policy == null) listener.onPolicyAdded(p);
			else listener.onPolicyUpdated();
		}
	}

	/**
	 * Sends an update only when an existing policy is being edited; a form that is creating a new
	 * policy stays silent.
	 */
	protected void notifyPolicyEdited()
	{
		if (listener != null && policy != null) listener.onPolicyUpdated();
	}

	/**
	 * A name is in use when some policy other than the one with this id already carries it, as
	 * decided by findPolicyByName.
	 */
	protected boolean isNameInUse(String id, String name)
	{
		return this.findPolicyByName(existingPolicies, id, name) != null;
	}

	/**
	 * Linear scan comparing names with equals, so the match is case-sensitive. A null list or a
	 * null or empty name finds nothing; with a null id every entry is compared, which is how
	 * generateUniqueName checks candidate names.
	 */
	protected AdvancedRetentionPolicy findPolicyByName(List<AdvancedRetentionPolicy> existingPolicies, String id, String name)
	{
		if (existingPolicies == null || name == null || "".equals(name)) return null;

		boolean flag;
		for (AdvancedRetentionPolicy p: existingPolicies)
		{
			// An entry whose ID equals id is the policy being edited, so it is skipped rather than
			// reported as a clash with itself.
			if (!(flag = (id != null && id.equals(p.getID())))) // don't check if this is the same policy
			{
				if (name.equals(p.getName())) return p;
			}
		}
		return null;
	}

	/**
	 * All seven checkboxes are read and stored together; when none is ticked it throws before
	 * writing any, so p keeps the days it had.
	 */
	protected void applyBackupDays(AdvancedRetentionPolicy p) throws Exception
	{
		boolean sun = sundayCheckBox.isSelected();
		boolean mon = mondayCheckBox.isSelected();
		boolean tue = tuesdayCheckBox.isSelected();
		boolean wed = wednesdayCheckBox.isSelected();
		boolean thu = thursdayCheckBox.isSelected();
		boolean fri = fridayCheckBox.isSelected();
		boolean sat = saturdayCheckBox.isSelected();

		if (!sun && !mon && !tue && !wed && !thu && !fri && !sat)
		{
			throw new Exception(Messages.messages.getMessage("PLEASE_SELECT_AT_LEAST_ONE_BACKUP_DAY"));
		}

		p.setSun(sun);
		p.setMon(mon);
		p.setTue(tue);
		p.setWed(wed);
		p.setThu(thu);
		p.setFri(fri);
		p.setSat(sat);
	}

	/**
	 * Writes either an EXACT day of month or a WEEK_OF_MONTH pair, with week 1 to 6 where 6 is
	 * LAST and day 1 to 9 where 8 and 9 mean weekday and weekend. If neither radio is selected,
	 * nothing is written.
	 */
	protected void applyMonthlyDate(AdvancedRetentionPolicy p)
	{
		// Pre-reads the exact day; the EXACT branch stores it as read, so a failed read there
		// would store 0.
		int i = 0;
		try
		{
			Object o = monthlyKeepCombo2.getSelectedItem();
			if (o instanceof ComboItem) i = ((ComboItem)o).getValue();
		}
		catch(Exception e)
		{}

		if (monthlyWeekOfMonthRadio.isSelected())
		{
			p.setDateType("WEEK_OF_MONTH");

			// Reset so that a failed read of the weekday combo cannot reuse the exact day read
			// above.
			i = 0;
			try
			{
				Object o = monthlyDayOfWeekCombo.getSelectedItem();
				if (o instanceof ComboItem) i = ((ComboItem)o).getValue();
			}
			catch(Exception e)
			{}

			// A zero value is never written in this branch, so p keeps its earlier day when the
			// read fails.
			if (i > 0)
			{
				try
				{
					p.setDay(i);
				}
				catch (NumberFormatException e)
				{}
			}

			i = 0;
			try
			{
				Object o = monthlyWeekOfMonthCombo.getSelectedItem();
				if (o instanceof ComboItem) i = ((ComboItem)o).getValue();
			}
			catch(Exception e)
			{}
			// Same guard for the week: a failed read leaves p's earlier week in place.
			if (i > 0)
			{
				try
				{
					p.setWeek(i);
				}
				catch (NumberFormatException e)
				{}
			}
		}
		else if (monthlyDayRadio.isSelected())
		{
			// Example: choosing day 15 stores date type EXACT with day 15.
			p.setDateType("EXACT");
			p.setDay(i);
		}
	}

	/**
	 * Same pattern as applyMonthlyDate, plus the month within the quarter; for example the
	 * February, May, August, November entry stores month 2.
	 */
	protected void applyQuarterlyDate(AdvancedRetentionPolicy p)
	{
		// A selection that is not a ComboItem leaves p's month as it was.
		Object o = quarterlyMonthCombo.getSelectedItem();
		if (o instanceof ComboItem) p.setMonth(((ComboItem)o).getValue());

		int i = 0;
		try
		{
			o = quarterlyDayCombo.getSelectedItem();
			if (o instanceof ComboItem) i = ((ComboItem)o).getValue();
		}
		catch(Exception e)
		{}

		if (quarterlyWeekOfMonthRadio.isSelected())
		{
			p.setDateType("WEEK_OF_MONTH");

			// Reset for the same reason as in applyMonthlyDate, so the exact day read above is not
			// reused as a weekday.
			i = 0;
			try
			{
				o = quarterlyWeekDayCombo.getSelectedItem();
				if (o instanceof ComboItem) i = ((ComboItem)o).getValue();
			}
			catch(Exception e)
			{}

			if (i > 0)
			{
				try
				{
					p.setDay(i);
				}
				catch (NumberFormatException e)
				{}
			}

			i = 0;
			try
			{
				o = quarterlyWeekOfMonthCombo.getSelectedItem();
				if (o instanceof ComboItem) i = ((ComboItem)o).getValue();
			}
			catch(Exception e)
			{}

			if (i > 0)
			{
				try
				{
					p.setWeek(i);
				}
				catch(NumberFormatException e)
				{}
			}
		}
		else if (quarterlyDayRadio.isSelected())
		{
			// The exact day applies to the chosen month of each quarter, for example day 10 with
			// month 1 covers the tenth of January, April, July and October.
			p.setDateType("EXACT");
			p.setDay(i);
		}
	}

   /**
    * Writes the yearly date fields into p and returns true, or throws. With year -1 it only checks
    * what can be checked without a year; with a real year it resolves the date through DateUtil
    * and rejects one before the backup set's creation day. The defaults below, such as month 1 or
    * day 32, apply only when a combo yields no ComboItem, and in that case the matching field of p
    * is not written.
    */
   protected boolean applyYearlyDate(AdvancedRetentionPolicy p, int year) throws Exception
   {
		Calendar cal = null;
		if(yearlyMonthOfYearRadio.isSelected())
		{
			int month = 1;

			Object o = yearlyMonthCombo.getSelectedItem();
			if (o instanceof ComboItem) p.setMonth(month = ((ComboItem)o).getValue());

			if(yearlyDayOfMonthRadio.isSelected())
			{
				p.setDateType("EXACT");

				// 32 marks an unread day; the February check below accepts it as is.
				int day = 32;

				o = yearlyDayOfMonthCombo.getSelectedItem();
				if (o instanceof ComboItem) p.setDay(day = ((ComboItem)o).getValue());

		        // Without a year, February is checked by hand: days 1 to 29 pass because the year
		        // may be a leap year, while 30 and 31 throw INVALID_DATE. Example: month 2 with
		        // day 30 throws; month 2 with day 29 returns true at once.
		        if (year == -1 && month == 2)
		        {
		        	if (day >= 1 && (day == 32 || day <= 29))
		        	{
		        		return true;
		        	}
		        	else
		        	{
		        		throw new Exception(Messages.messages.getMessage("INVALID_DATE"));
		        	}
		        }

				// For any other month, or with a real year, DateUtil.getExactDate resolves the
				// date; a null result is rejected below as INVALID_DATE.
				cal = DateUtil.getExactDate(year, month, day);
			}
			else if (yearlyWeekOfMonthRadio.isSelected())
			{
				p.setDateType("WEEK_OF_MONTH");

				// The fallbacks week 6, the LAST entry, and day 9, the weekend entry, only feed
				// the DateUtil call below when their combos yield no ComboItem.
				int week = 6;
				o = yearlyWeekOfMonthCombo.getSelectedItem();
				if(o instanceof ComboItem) p.setWeek(week = ((ComboItem)o).getValue());

				int day = 9; // weekend
				o = yearlyDayOfWeekCombo.getSelectedItem();
				if (o instanceof ComboItem) p.setDay(day = ((ComboItem)o).getValue());

		        // Without a year there is nothing to resolve, so the recorded week-of-month
		        // pattern is accepted as it stands.
		        if (year == -1) return true;

				cal = DateUtil.getWeekOfMonthDate(year, month, week, day);
			}
		}
		else if (yearlyWeekOfYearRadio.isSelected())
		{
			// Week-of-year pattern: week 1 to 54, where 54 is the LAST_WEEK entry, and weekday 1
			// to 7 from weekDayOptions.
			p.setDateType("WEEK_OF_YEAR");

			int week = 2;
			Object o = yearlyWeekOfYearCombo.getSelectedItem();
			if(o instanceof ComboItem) p.setWeek(week = ((ComboItem)o).getValue());

			int day = 1;
			o = yearlyWeekOfYearDayCombo.getSelectedItem();
			if (o instanceof ComboItem) p.setDay(day = ((ComboItem)o).getValue());

	        if (year == -1) return true;

			cal = DateUtil.getWeekOfYearDate(year, week, day);
		}

		// A null calendar here means either DateUtil returned none or neither outer radio was
		// selected; both are reported as INVALID_DATE.
		if (cal == null) throw new Exception(Messages.messages.getMessage("INVALID_DATE"));

        // Yearly policies, saved with year -1, stop here, so the creation-day comparison below
        // applies only to concrete years.
        if (year == -1) return true;

        // Both sides are truncated to the start of the day, so a date equal to the creation day
        // passes. Calendar.HOUR_OF_DAY is the 24-hour field, so the whole time of day is cleared.
        cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

        creationCalendar.set(Calendar.HOUR_OF_DAY, 0);
        creationCalendar.set(Calendar.MINUTE, 0);
        creationCalendar.set(Calendar.SECOND, 0);
        creationCalendar.set(Calendar.MILLISECOND, 0);

		if (cal.getTime().getTime() < creationCalendar.getTime().getTime())
		{
			throw new Exception(Messages.messages.getMessage("DATE_CANNOT_BE_PRIOR_TO_BACKUP_SET_CREATION"));
		}

		return true;
	}

	/**
	 * Same date logic as applyYearlyDate, but with a concrete year taken from customYearCombo,
	 * which is first checked against the creation year and then stored in p. Like applyYearlyDate,
	 * it truncates creationCalendar in place.
	 */
	protected boolean applyCustomDate(AdvancedRetentionPolicy p) throws Exception
   {
		Calendar cal = null;

	   // -1 remains when the combo yields no ComboItem; because any creation year is greater than
	   // -1, the year check below rejects that case.
	   int year = -1;
	   try
	   {
		   Object o = customYearCombo.getSelectedItem();
		   if(o instanceof ComboItem) year = ((ComboItem)o).getValue();
	   }
	   catch(Exception e)
	   {
		   // Any failure while reading the selection is reported as INVALID_YEAR rather than
		   // passed on.
		   throw new Exception(Messages.messages.getMessage("INVALID_YEAR"));
	   }

	   // Coarse check by year first: with creation in 2020, year 2019 throws here, while 2020
	   // passes and is compared to the day further below.
	   if(year < creationCalendar.get(Calendar.YEAR))
	   {
		   throw new Exception(Messages.messages.getMessage("DATE_CANNOT_BE_PRIOR_TO_BACKUP_SET_CREATION"));
	   }
	   // Written before the date parts, so a later INVALID_DATE still leaves the year set on p;
	   // save's first call on a throwaway policy keeps that from reaching the real one.
	   p.setYear(year);

	   if(customMonthOfYearRadio.isSelected())
		{
			int month = 1;

			Object o = customMonthCombo.getSelectedItem();
			if (o instanceof ComboItem) p.setMonth(month = ((ComboItem)o).getValue());

			if(customDayOfMonthRadio.isSelected())
			{
				p.setDateType("EXACT");

				int day = 32;

				o = customDayOfMonthCombo.getSelectedItem();
				if (o instanceof ComboItem) p.setDay(day = ((ComboItem)o).getValue());

		        if (year == -1 && month == 2)
		        {
		        	if (day >= 1 && (day == 32 || day <= 29))
		        	{
		        		return true;
		        	}
		        	else
		        	{
		        		throw new Exception(Messages.messages.getMessage("INVALID_DATE"));
		        	}
		        }

				// DateUtil.getExactDate resolves the chosen year, month and day; a null result is
				// rejected as INVALID_DATE below.
				cal = DateUtil.getExactDate(year, month, day);
			}
			else if (customWeekOfMonthRadio.isSelected())
			{
				p.setDateType("WEEK_OF_MONTH");

				int week = 6;
				o = customWeekOfMonthCombo.getSelectedItem();
				if(o instanceof ComboItem) p.setWeek(week = ((ComboItem)o).getValue());

				int day = 9; // weekend
				o = customDayOfWeekCombo.getSelectedItem();
				if (o instanceof ComboItem) p.setDay(day = ((ComboItem)o).getValue());

		        if (year == -1) return true;

				// The week-of-month pattern is resolved for the chosen year by
				// DateUtil.getWeekOfMonthDate, then checked against creation below.
				cal = DateUtil.getWeekOfMonthDate(year, month, week, day);
			}
		}
		else if (customWeekOfYearRadio.isSelected())
		{
			p.setDateType("WEEK_OF_YEAR");

			int week = 2;
			Object o = customWeekOfYearCombo.getSelectedItem();
			if(o instanceof ComboItem) p.setWeek(week = ((ComboItem)o).getValue());

			int day = 1;
			o = customWeekOfYearDayCombo.getSelectedItem();
			if (o instanceof ComboItem) p.setDay(day = ((ComboItem)o).getValue());

	        if (year == -1) return true;

			// The week-of-year pattern is resolved by DateUtil.getWeekOfYearDate for the chosen
			// year.
			cal = DateUtil.getWeekOfYearDate(year, week, day);
		}

		if (cal == null) throw new Exception(Messages.messages.getMessage("INVALID_DATE"));

        if (year == -1) return true;

        // The chosen date is cut to midnight, as in applyYearlyDate, before it is compared with
        // the truncated creation day.
        cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

        creationCalendar.set(Calendar.HOUR_OF_DAY, 0);
        creationCalendar.set(Calendar.MINUTE, 0);
        creationCalendar.set(Calendar.SECOND, 0);
        creationCalendar.set(Calendar.MILLISECOND, 0);

		// Both values are epoch milliseconds of midnight, so any date on an earlier day than
		// creation throws.
		if (cal.getTime().getTime() < creationCalendar.getTime().getTime())
		{
			throw new Exception(Messages.messages.getMessage("DATE_CANNOT_BE_PRIOR_TO_BACKUP_SET_CREATION"));
		}

		return true;
	}

	/**
	 * True while loadPolicy runs; loadPolicy returns at once when it is set, which blocks any
	 * nested call made while widgets are being changed.
	 */
	private boolean loadingPolicy = false;
	/**
	 * Copies a policy into the widgets, or, given null, only writes a generated unique name. If
	 * selecting the type index below leads back to updatePanelVisibility, its loadPolicy(null)
	 * call finds the flag set and returns, so the loaded name survives.
	 */
	protected void loadPolicy(AdvancedRetentionPolicy policy)
	{
		if (loadingPolicy) return;

		try
		{
			loadingPolicy = true;

			if (policy == null)
			{
				nameField.setFieldText(generateUniqueName());
				// The finally block still clears the flag on this early return.
				return;
			}

			nameField.setFieldText(policy.getName());

			String type = policy.getType();
			// Maps the stored key to its combo index, for example "QUARTERLY" to 3, following the
			// order of policyTypeOptions.
			int n = BackupSetTypeOption.indexOf(policyTypeOptions, type);
			typeCombo.setSelectedIndex(n);

			if ("DAILY".equals(type))
			{
				loadDailyPolicy(policy);
			}
			else if ("WEEKLY".equals(type))
			{
				loadWeeklyPolicy(policy);
			}
			else if ("MONTHLY".equals(type))
			{
				loadMonthlyPolicy(policy);
			}
			else if ("QUARTERLY".equals(type))
			{
				loadQuarterlyPolicy(policy);
			}
			else if ("YEARLY".equals(type))
			{
				loadYearlyPolicy(policy);
			}
			else if ("CUSTOM".equals(type))
			{
				loadCustomPolicy(policy);
			}
		}
		finally
		{
			loadingPolicy = false;
		}
	}

	/**
	 * Outside the OBC context the controls keep the state set elsewhere. Inside it, the
	 * RetentionPolicySettings privilege decides whether the popup's delete link and the of and
	 * year labels are enabled.
	 */
	private void applyPrivilegeState(BackupSet set, AdvancedRetentionPolicy p)
	{
		if (!AppContext.getInstance().isOBC())
		{
			return;
		}
		boolean displayHelpIcon = PrivilegeChecker.isEditable(PrivilegeConstant$Privilege.RetentionPolicySettings.getID());
		popupPanel.setDeleteLinkEnabled(displayHelpIcon);
		yearlyOfLabel.setEnabled(displayHelpIcon);
		customOfLabel.setEnabled(displayHelpIcon);
		customYearLabel.setEnabled(displayHelpIcon);
	}

	/**
	 * Tries generateName(type, 1), then 2, 3 and so on until a name no existing policy uses;
	 * passing a null id makes every policy count. If the names for 1 and 2 are taken, the result
	 * is generateName(type, 3); with a null policy list the first candidate is returned.
	 */
	protected String generateUniqueName()
	{
		int i = 1;
		String type = getSelectedType();
		String name = PolicyNameGenerator.generateName(type, i++);
		while(isNameInUse(null, name)) name = PolicyNameGenerator.generateName(type, i++);

		return name;
	}

	/**
	 * Selects the preset equal to the stored count, or else puts the count as text into the
	 * editable combo, which getNumbersToKeep later parses back; for example 100 selects its
	 * preset, while 30 appears as the text "30".
	 */
	protected void loadDailyPolicy(AdvancedRetentionPolicy p)
	{
		int n = p.getNumbersToKeep();
		int index = ComboItem.indexOf(retainDaysOptions, n);
		if (index != -1)
		{
			dailyKeepCombo.setSelectedIndex(index);
		}
		else
		{
			dailyKeepCombo.setSelectedItem(Integer.toString(n));
		}
	}

	/**
	 * Restores the seven day flags, then the week count by the same preset-or-text rule as
	 * loadDailyPolicy.
	 */
	protected void loadWeeklyPolicy(AdvancedRetentionPolicy p)
	{
		sundayCheckBox.setSelected(p.isSun());
		mondayCheckBox.setSelected(p.isMon());
		tuesdayCheckBox.setSelected(p.isTue());
		wednesdayCheckBox.setSelected(p.isWed());
		thursdayCheckBox.setSelected(p.isThu());
		fridayCheckBox.setSelected(p.isFri());
		saturdayCheckBox.setSelected(p.isSat());

		int n = p.getNumbersToKeep();
		int index = ComboItem.indexOf(weeksToKeepOptions, n);
		if (index != -1)
		{
			weeklyKeepCombo.setSelectedIndex(index);
		}
		else
		{
			weeklyKeepCombo.setSelectedItem(Integer.toString(n));
		}
	}

	/**
	 * Any date type other than EXACT, null included, is loaded as week-of-month. Indices come from
	 * findComboIndex, so a value missing from a list selects its first entry; a stored weekday of
	 * 0, for example, shows Sunday.
	 */
	protected void loadMonthlyPolicy(AdvancedRetentionPolicy p)
	{
		String dateType = p.getDateType();
		if ("EXACT".equals(dateType))
		{
			monthlyDayRadio.setSelected(true);

			int i = p.getDay();
			// exactDayOptions is searched while the combo's model holds dayOfMonthOptions; both
			// come from the same 1 to 31 range, so the index matches.
			monthlyKeepCombo2.setSelectedIndex(findComboIndex(exactDayOptions, i));
		}
		else
		{
			monthlyWeekOfMonthRadio.setSelected(true);

			int i = p.getDay();
			monthlyDayOfWeekCombo.setSelectedIndex(findComboIndex(dayOfWeekOptions, i));

			i = p.getWeek();
			monthlyWeekOfMonthCombo.setSelectedIndex(findComboIndex(weekOfMonthOptions, i));
		}

		int n = p.getNumbersToKeep();
		int index = ComboItem.indexOf(monthsToKeepOptions, n);
		if (index != -1)
		{
			monthlyKeepCombo.setSelectedIndex(index);
		}
		else
		{
			monthlyKeepCombo.setSelectedItem(Integer.toString(n));
		}

		// JToggleButton.setSelected does not fire action events, so the radios' handlers do not
		// run; this call brings the enabled state in line with the radios just set.
		updateMonthlyEnabled();
	}

	protected void loadQuarterlyPolicy(AdvancedRetentionPolicy p)
	{
		int month = p.getMonth();
		// month is 1 to 3, the position within the quarter; a value outside that range falls back
		// to the first entry.
		quarterlyMonthCombo.setSelectedIndex(findComboIndex(quarterMonthOptions, month));

		String dateType = p.getDateType();
		if ("EXACT".equals(dateType))
		{
			quarterlyDayRadio.setSelected(true);

			int i = p.getDay();
			quarterlyDayCombo.setSelectedIndex(findComboIndex(exactDayOptions, i));
		}
		else
		{
			quarterlyWeekOfMonthRadio.setSelected(true);

			int i = p.getDay();
			quarterlyWeekDayCombo.setSelectedIndex(findComboIndex(dayOfWeekOptions, i));

			i = p.getWeek();
			quarterlyWeekOfMonthCombo.setSelectedIndex(findComboIndex(weekOfMonthOptions, i));
		}

		int n = p.getNumbersToKeep();
		int index = ComboItem.indexOf(quartersToKeepOptions, n);
		if (index != -1)
		{
			quarterlyKeepCombo.setSelectedIndex(index);
		}
		else
		{
			quarterlyKeepCombo.setSelectedItem(Integer.toString(n));
		}

		// Needed for the same reason as in loadMonthlyPolicy: programmatic radio selection does
		// not reach the action handlers.
		updateQuarterlyEnabled();
	}

	/**
	 * Returns the index of the option whose value is id, or 0 when absent, so callers never pass
	 * -1 to setSelectedIndex; for example value 7 in weekOfMonthOptions, which holds 1 to 6,
	 * yields 0, the FIRST entry.
	 */
	private int findComboIndex(ComboItem options[], int id)
	{
		int n = 0;
		n = ComboItem.indexOf(options, id);
		if (n == -1) n = 0;
		return n;
	}

	/**
	 * Clamps stored values into each list's range and selects by position instead of by value,
	 * relying on each list holding 1 to n in order so that value v goes to index v-1. The month is
	 * set whatever the date type, and any type other than EXACT or WEEK_OF_MONTH is loaded as
	 * week-of-year.
	 */
	protected void loadYearlyPolicy(AdvancedRetentionPolicy p)
   {
		int day = p.getDay();
		// Zero or negative stored values, such as those of an unset field, are raised to 1 so the
		// computed index is never negative.
		if(day < 1) day = 1;

      int week = p.getWeek();
		if (week < 1) week = 1;

      int month = p.getMonth();
      // Month is clamped to 1 to 12, so month 0 selects January and month 13 selects December.
      if(month < 1) month = 1;
      if(month > 12) month = 12;

      String dateType = p.getDateType();

      // This assumes monthOptions lists January to December in order, so month m is
      // at index m-1.
      yearlyMonthCombo.setSelectedIndex(month - 1);

      if("EXACT".equals(dateType))
      {
         yearlyMonthOfYearRadio.setSelected(true);
         yearlyDayOfMonthRadio.setSelected(true);

			if (day > 32) day = 32;
         // A stored day d selects index d-1; day 15, for example, selects the fifteenth entry of
         // the 1 to 31 list.
         yearlyDayOfMonthCombo.setSelectedIndex(day - 1);
      }
		else if ("WEEK_OF_MONTH".equals(dateType))
		{
         yearlyMonthOfYearRadio.setSelected(true);
         yearlyWeekOfMonthRadio.setSelected(true);

			// Week 7 becomes 6 and selects LAST at index 5; day 10 becomes 9 and selects the
			// weekend entry at index 8.
			if (week > 6) week = 6;
         yearlyWeekOfMonthCombo.setSelectedIndex(week - 1);
			if (day > 9) day = 9;
         yearlyDayOfWeekCombo.setSelectedIndex(day - 1);
		}
		else
		{
         yearlyWeekOfYearRadio.setSelected(true);

			// Week 60 becomes 54, the LAST_WEEK entry at index 53; day 8 becomes 7, Saturday.
			if (week > 54) week = 54;
         yearlyWeekOfYearCombo.setSelectedIndex(week - 1);
			if (day > 7) day = 7;
         yearlyWeekOfYearDayCombo.setSelectedIndex(day - 1);
		}

		// Same preset-or-text rule as loadDailyPolicy, checked against yearsToKeepOptions.
		int n = p.getNumbersToKeep();
		int index = ComboItem.indexOf(yearsToKeepOptions, n);
		if (index != -1)
		{
			yearlyKeepCombo.setSelectedIndex(index);
		}
		else
		{
			yearlyKeepCombo.setSelectedItem(Integer.toString(n));
		}

		// Syncs enabled states, since the setSelected calls above do not fire the radios' action
		// listeners.
		updateYearlyEnabled();
   }

	/**
	 * Same mapping as loadYearlyPolicy plus the year, which is found by value so a year outside
	 * yearOptions falls back to the first entry; no keep count is loaded because custom policies
	 * have none.
	 */
	protected void loadCustomPolicy(AdvancedRetentionPolicy p)
   {
		int year = p.getYear();
		customYearCombo.setSelectedIndex(findComboIndex(yearOptions, year));

		int day = p.getDay();
		if(day < 1) day = 1;

      int week = p.getWeek();
		if (week < 1) week = 1;

      int month = p.getMonth();
      if(month < 1) month = 1;
      if(month > 12) month = 12;

      String dateType = p.getDateType();

      customMonthCombo.setSelectedIndex(month - 1);

      if("EXACT".equals(dateType))
      {
         customMonthOfYearRadio.setSelected(true);
         customDayOfMonthRadio.setSelected(true);

			if (day > 32) day = 32;
         customDayOfMonthCombo.setSelectedIndex(day - 1);
      }
		else if ("WEEK_OF_MONTH".equals(dateType))
		{
         customMonthOfYearRadio.setSelected(true);
         customWeekOfMonthRadio.setSelected(true);

			if (week > 6) week = 6;
         customWeekOfMonthCombo.setSelectedIndex(week - 1);
			if (day > 9) day = 9;
         customDayOfWeekCombo.setSelectedIndex(day - 1);
		}
		else
		{
         customWeekOfYearRadio.setSelected(true);

			if (week > 54) week = 54;
         customWeekOfYearCombo.setSelectedIndex(week - 1);
			if (day > 7) day = 7;
         customWeekOfYearDayCombo.setSelectedIndex(day - 1);
		}

		updateCustomEnabled();
   }

	public void showPopup()
	{
		// Delegates to the popup panel that initData created.
		popupPanel.open();
	}

   // Creates the form components and lays them out.
   private void buildUi() {

      // Six radio groups: 1 and 5 hold the yearly outer and nested choices, 2 and 6 the custom
      // ones, 3 the monthly and 4 the quarterly pair; each makes its two radios mutually
      // exclusive.
      buttonGroup1 = new javax.swing.ButtonGroup();
      buttonGroup2 = new javax.swing.ButtonGroup();
      buttonGroup3 = new javax.swing.ButtonGroup();
      buttonGroup4 = new javax.swing.ButtonGroup();
      buttonGroup5 = new javax.swing.ButtonGroup();
      buttonGroup6 = new javax.swing.ButtonGroup();
      // Every component is created before any layout code runs, so the add calls below never meet
      // a null field.
      scrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
      scrollablePanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
      contentPanel = new com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel();
      jRetentionPolicyPanel = new javax.swing.JPanel();
      subTitleLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
      jRetentionPolicyContentPanel = new javax.swing.JPanel();
      jRetentionNameTypePanel = new javax.swing.JPanel();
      jRetentionNamePanel = new javax.swing.JPanel();
      nameLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
      nameField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
      jRetentionTypePanel = new javax.swing.JPanel();
      typeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
      typeCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jTypeSpecificPanel = new javax.swing.JPanel();
      jDailyWeeklyMonthlyPanel = new javax.swing.JPanel();
      jDailyPanel = new javax.swing.JPanel();
      dailyHelpParagraph = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
      dailyKeepCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jWeeklyPanel = new javax.swing.JPanel();
      weeklyHelpParagraph = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
      jKeepDayOfWeekPanel = new javax.swing.JPanel();
      sundayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
      mondayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
      tuesdayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
      wednesdayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
      thursdayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
      fridayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
      saturdayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
      // Zero minimum and preferred size with an unbounded maximum width, so the filler takes only
      // the horizontal space it is given by its weight.
      filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
      jNumOfWeeksToKeepPanel = new javax.swing.JPanel();
      weeklyKeepLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
      weeklyKeepCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jMonthlyPanel = new javax.swing.JPanel();
      monthlyHelpParagraph = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
      jKeepDayOfMonthPanel = new javax.swing.JPanel();
      jMonthlyDayOfMonthPanel = new javax.swing.JPanel();
      monthlyDayRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
      monthlyKeepCombo2 = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jMonthlyDayOfWeekPanel = new javax.swing.JPanel();
      monthlyDayOfWeekCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      monthlyWeekOfMonthCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      monthlyWeekOfMonthRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
      jNumOfMonthsToKeepPanel = new javax.swing.JPanel();
      monthlyKeepLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
      monthlyKeepCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jQuarterlyYearlyCustomPanel = new javax.swing.JPanel();
      jQuarterlyPanel = new javax.swing.JPanel();
      jQuarterlyDayOfMonthPanel = new javax.swing.JPanel();
      quarterlyHelpParagraph = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
      jQuarterlyDayOfMonthWeekPanel = new javax.swing.JPanel();
      quarterlyWeekOfMonthRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
      quarterlyWeekDayCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      quarterlyWeekOfMonthCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jQuarterlyDayOfMonthDayPanel = new javax.swing.JPanel();
      quarterlyDayRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
      quarterlyDayCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jQuarterlyMonthPanel = new javax.swing.JPanel();
      quarterlyMonthsLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
      quarterlyMonthCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jNumOfQuartersToKeepPanel = new javax.swing.JPanel();
      quarterlyKeepLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
      quarterlyKeepCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jYearlyPanel = new javax.swing.JPanel();
      yearlyHelpParagraph = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
      jYearlySettingPanel = new javax.swing.JPanel();
      yearlyMonthOfYearRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
      yearlyMonthCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jYearlyMonthOfYearSettingPanel = new javax.swing.JPanel();
      jYearlyMonthOfYearDayPanel = new javax.swing.JPanel();
      yearlyDayOfMonthRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
      yearlyDayOfMonthCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jYearlyMonthPanel = new javax.swing.JPanel();
      yearlyWeekOfMonthRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
      yearlyWeekOfMonthCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      yearlyDayOfWeekCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      yearlyWeekOfYearRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
      jYearlyWeekOfYearSettingPanel = new javax.swing.JPanel();
      yearlyWeekOfYearCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      yearlyOfLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
      yearlyWeekOfYearDayCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jNumOfYearsToKeepPanel = new javax.swing.JPanel();
      yearlyKeepLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
      yearlyKeepCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jCustomPanel = new javax.swing.JPanel();
      customHelpParagraph = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
      jCustomSettingPanel = new javax.swing.JPanel();
      customMonthOfYearRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
      customMonthCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jCustomMonthOfYearSettingPanel = new javax.swing.JPanel();
      jCustomMonthOfYearDayPanel = new javax.swing.JPanel();
      customDayOfMonthRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
      customDayOfMonthCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jCustomMonthPanel = new javax.swing.JPanel();
      customWeekOfMonthRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
      customWeekOfMonthCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      customDayOfWeekCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      customWeekOfYearRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
      jCustomWeekOfYearSettingPanel = new javax.swing.JPanel();
      customWeekOfYearCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      customOfLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
      customWeekOfYearDayCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
      jCustomYearsPanel = new javax.swing.JPanel();
      customYearLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
      customYearCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();

      // The panel itself is a transparent BorderLayout holding only the scroll pane.
      setOpaque(false);
      setLayout(new java.awt.BorderLayout());

      // Horizontal scrolling is switched off; the width comes from contentPanel, and only vertical
      // scrolling is offered.
      scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

      scrollablePanel.setLayout(new java.awt.GridBagLayout());

      // 32 pixels of space above the form and 50 below it, none at the sides.
      contentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 50, 0));
      contentPanel.setLayout(new java.awt.BorderLayout());

      jRetentionPolicyPanel.setOpaque(false);
      // 14-pixel vertical gap between the title and the form body.
      jRetentionPolicyPanel.setLayout(new java.awt.BorderLayout(0, 14));

      subTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
      // setTitle, called from refreshTexts, replaces this text with the localized new-or-edit
      // title.
      subTitleLabel.setText("Retention Policy");
      jRetentionPolicyPanel.add(subTitleLabel, java.awt.BorderLayout.NORTH);

      jRetentionPolicyContentPanel.setOpaque(false);
      jRetentionPolicyContentPanel.setLayout(new java.awt.BorderLayout(0, 15));

      jRetentionNameTypePanel.setOpaque(false);
      jRetentionNameTypePanel.setLayout(new java.awt.BorderLayout(0, 15));

      jRetentionNamePanel.setOpaque(false);

      java.awt.GridBagLayout jRetentionNamePanelLayout = new java.awt.GridBagLayout();
      // One column and rows {0, 4, 0}: the label sits in row 0, the field in row 2, and row 1 is a
      // fixed 4-pixel gap; the same pattern recurs in most panels below.
      jRetentionNamePanelLayout.columnWidths = new int[] {0};
      jRetentionNamePanelLayout.rowHeights = new int[] {0, 4, 0};
      jRetentionNamePanel.setLayout(jRetentionNamePanelLayout);

      nameLabel.setText("Name");
      java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
      // weightx 1 with HORIZONTAL fill stretches the name label and field across the panel's full
      // width.
      gridBagConstraints1.weightx = 1.0;
      jRetentionNamePanel.add(nameLabel, gridBagConstraints1);

      java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 2;
      gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints2.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints2.weightx = 1.0;
      jRetentionNamePanel.add(nameField, gridBagConstraints2);

      jRetentionNameTypePanel.add(jRetentionNamePanel, java.awt.BorderLayout.CENTER);

      jRetentionTypePanel.setOpaque(false);

      java.awt.GridBagLayout jRetentionTypePanelLayout = new java.awt.GridBagLayout();
      jRetentionTypePanelLayout.columnWidths = new int[] {0};
      jRetentionTypePanelLayout.rowHeights = new int[] {0, 4, 0};
      jRetentionTypePanel.setLayout(jRetentionTypePanelLayout);

      typeLabel.setText("Type");
      java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 0;
      // The type row uses VERTICAL fill with LINE_START, so unlike the name field the combo keeps
      // its preferred width at the left edge.
      gridBagConstraints3.fill = java.awt.GridBagConstraints.VERTICAL;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints3.weightx = 1.0;
      gridBagConstraints3.weighty = 1.0;
      jRetentionTypePanel.add(typeLabel, gridBagConstraints3);

      // The item listener is attached here, before initData installs the type model and its
      // selection.
      typeCombo.addItemListener(new JBSetRetentionPolicyItemPanelClosure(this));
      java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 2;
      gridBagConstraints4.fill = java.awt.GridBagConstraints.VERTICAL;
      gridBagConstraints4.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints4.weightx = 1.0;
      gridBagConstraints4.weighty = 1.0;
      jRetentionTypePanel.add(typeCombo, gridBagConstraints4);

      jRetentionNameTypePanel.add(jRetentionTypePanel, java.awt.BorderLayout.PAGE_END);

      jRetentionPolicyContentPanel.add(jRetentionNameTypePanel, java.awt.BorderLayout.NORTH);

      jTypeSpecificPanel.setOpaque(false);
      // jTypeSpecificPanel stacks two holders, daily/weekly/monthly at NORTH and
      // quarterly/yearly/custom at CENTER. updatePanelVisibility hides every type panel but one,
      // and BorderLayout gives no space to invisible children, so only the chosen panel takes
      // room.
      jTypeSpecificPanel.setLayout(new java.awt.BorderLayout());

      jDailyWeeklyMonthlyPanel.setOpaque(false);
      jDailyWeeklyMonthlyPanel.setLayout(new java.awt.BorderLayout());

      jDailyPanel.setOpaque(false);

      java.awt.GridBagLayout jDailyPanelLayout = new java.awt.GridBagLayout();
      jDailyPanelLayout.columnWidths = new int[] {0};
      jDailyPanelLayout.rowHeights = new int[] {0, 4, 0};
      jDailyPanel.setLayout(jDailyPanelLayout);

      // English text shown until refreshTexts writes the localized message; the other literal
      // texts set in this method are overwritten the same way.
      dailyHelpParagraph.setText("The past number of days when different versions of your files are retained");
      dailyHelpParagraph.setTextAlignment(0);
      java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 0;
      gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints5.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints5.weightx = 1.0;
      gridBagConstraints5.weighty = 1.0;
      jDailyPanel.add(dailyHelpParagraph, gridBagConstraints5);

      // Editable, so a count outside the presets can be typed, which is why getNumbersToKeep reads
      // the editor; the weekly, monthly, quarterly and yearly keep combos are made editable below
      // as well.
      dailyKeepCombo.setEditable(true);
      java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 2;
      gridBagConstraints6.fill = java.awt.GridBagConstraints.VERTICAL;
      gridBagConstraints6.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints6.weighty = 1.0;
      jDailyPanel.add(dailyKeepCombo, gridBagConstraints6);

      // Daily takes NORTH, weekly CENTER and monthly SOUTH of the shared holder.
      jDailyWeeklyMonthlyPanel.add(jDailyPanel, java.awt.BorderLayout.NORTH);

      jWeeklyPanel.setOpaque(false);

      java.awt.GridBagLayout jWeeklyPanelLayout = new java.awt.GridBagLayout();
      jWeeklyPanelLayout.columnWidths = new int[] {0};
      jWeeklyPanelLayout.rowHeights = new int[] {0, 4, 0, 4, 0};
      jWeeklyPanel.setLayout(jWeeklyPanelLayout);

      weeklyHelpParagraph.setText("The days within a week when different versions of your files are retained");
      weeklyHelpParagraph.setTextAlignment(0);
      java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = 0;
      gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints7.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints7.weightx = 1.0;
      jWeeklyPanel.add(weeklyHelpParagraph, gridBagConstraints7);

      jKeepDayOfWeekPanel.setOpaque(false);

      java.awt.GridBagLayout jKeepDayOfWeekPanelLayout = new java.awt.GridBagLayout();
      // Fifteen columns: the seven checkboxes sit in the even columns 0 to 12 with 15-pixel spacer
      // columns between them, and column 14 holds the filler.
      jKeepDayOfWeekPanelLayout.columnWidths = new int[] {0, 15, 0, 15, 0, 15, 0, 15, 0, 15, 0, 15, 0, 15, 0};
      jKeepDayOfWeekPanelLayout.rowHeights = new int[] {0};
      jKeepDayOfWeekPanel.setLayout(jKeepDayOfWeekPanelLayout);

      // Sunday comes first, matching value 1 of dayOfWeekOptions and weekDayOptions.
      sundayCheckBox.setText("Sun");
      java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 0;
      jKeepDayOfWeekPanel.add(sundayCheckBox, gridBagConstraints8);

      mondayCheckBox.setText("Mon");
      java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
      gridBagConstraints9.gridx = 2;
      gridBagConstraints9.gridy = 0;
      jKeepDayOfWeekPanel.add(mondayCheckBox, gridBagConstraints9);

      tuesdayCheckBox.setText("Tue");
      java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
      gridBagConstraints10.gridx = 4;
      gridBagConstraints10.gridy = 0;
      jKeepDayOfWeekPanel.add(tuesdayCheckBox, gridBagConstraints10);

      wednesdayCheckBox.setText("Wed");
      java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
      gridBagConstraints11.gridx = 6;
      gridBagConstraints11.gridy = 0;
      jKeepDayOfWeekPanel.add(wednesdayCheckBox, gridBagConstraints11);

      thursdayCheckBox.setText("Thu");
      java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
      gridBagConstraints12.gridx = 8;
      gridBagConstraints12.gridy = 0;
      jKeepDayOfWeekPanel.add(thursdayCheckBox, gridBagConstraints12);

      fridayCheckBox.setText("Fri");
      java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
      gridBagConstraints13.gridx = 10;
      gridBagConstraints13.gridy = 0;
      jKeepDayOfWeekPanel.add(fridayCheckBox, gridBagConstraints13);

      saturdayCheckBox.setText("Sat");
      java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
      gridBagConstraints14.gridx = 12;
      gridBagConstraints14.gridy = 0;
      jKeepDayOfWeekPanel.add(saturdayCheckBox, gridBagConstraints14);

      java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
      gridBagConstraints15.gridx = 14;
      gridBagConstraints15.gridy = 0;
      // Only the filler carries weightx, so it absorbs spare width and keeps the checkboxes packed
      // at the left.
      gridBagConstraints15.weightx = 1.0;
      jKeepDayOfWeekPanel.add(filler3, gridBagConstraints15);

      java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
      gridBagConstraints16.gridx = 0;
      gridBagConstraints16.gridy = 2;
      gridBagConstraints16.fill = java.awt.GridBagConstraints.VERTICAL;
      gridBagConstraints16.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints16.weightx = 1.0;
      jWeeklyPanel.add(jKeepDayOfWeekPanel, gridBagConstraints16);

      jNumOfWeeksToKeepPanel.setOpaque(false);

      java.awt.GridBagLayout jNumOfWeeksToKeepPanelLayout = new java.awt.GridBagLayout();
      jNumOfWeeksToKeepPanelLayout.columnWidths = new int[] {0, 5, 0};
      jNumOfWeeksToKeepPanelLayout.rowHeights = new int[] {0, 4, 0};
      jNumOfWeeksToKeepPanel.setLayout(jNumOfWeeksToKeepPanelLayout);

      weeklyKeepLabel.setText("The number of weeks to repeat the above selection");
      java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
      gridBagConstraints17.gridx = 0;
      gridBagConstraints17.gridy = 0;
      // Spans all three columns so the long label is not squeezed into the combo's column.
      gridBagConstraints17.gridwidth = 3;
      gridBagConstraints17.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints17.weightx = 1.0;
      jNumOfWeeksToKeepPanel.add(weeklyKeepLabel, gridBagConstraints17);

      weeklyKeepCombo.setEditable(true);
      java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
      gridBagConstraints18.gridx = 0;
      gridBagConstraints18.gridy = 2;
      gridBagConstraints18.anchor = java.awt.GridBagConstraints.LINE_START;
      jNumOfWeeksToKeepPanel.add(weeklyKeepCombo, gridBagConstraints18);

      java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
      gridBagConstraints19.gridx = 0;
      gridBagConstraints19.gridy = 4;
      gridBagConstraints19.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints19.anchor = java.awt.GridBagConstraints.LINE_START;
      // Adds 11 pixels above the count section, on top of the 4-pixel gap row.
      gridBagConstraints19.insets = new java.awt.Insets(11, 0, 0, 0);
      jWeeklyPanel.add(jNumOfWeeksToKeepPanel, gridBagConstraints19);

      jDailyWeeklyMonthlyPanel.add(jWeeklyPanel, java.awt.BorderLayout.CENTER);

      jMonthlyPanel.setOpaque(false);

      java.awt.GridBagLayout jMonthlyPanelLayout = new java.awt.GridBagLayout();
      jMonthlyPanelLayout.columnWidths = new int[] {0};
      jMonthlyPanelLayout.rowHeights = new int[] {0, 4, 0, 4, 0};
      jMonthlyPanel.setLayout(jMonthlyPanelLayout);

      monthlyHelpParagraph.setText("The day within a month when different versions of your files are retained");
      monthlyHelpParagraph.setTextAlignment(0);
      java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
      gridBagConstraints20.gridx = 0;
      gridBagConstraints20.gridy = 0;
      gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints20.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints20.weightx = 1.0;
      jMonthlyPanel.add(monthlyHelpParagraph, gridBagConstraints20);

      jKeepDayOfMonthPanel.setOpaque(false);

      java.awt.GridBagLayout jKeepDayOfMonthPanelLayout = new java.awt.GridBagLayout();
      jKeepDayOfMonthPanelLayout.columnWidths = new int[] {0};
      jKeepDayOfMonthPanelLayout.rowHeights = new int[] {0, 5, 0};
      jKeepDayOfMonthPanel.setLayout(jKeepDayOfMonthPanelLayout);

      jMonthlyDayOfMonthPanel.setOpaque(false);

      java.awt.GridBagLayout jMonthlyDayOfMonthPanelLayout = new java.awt.GridBagLayout();
      jMonthlyDayOfMonthPanelLayout.columnWidths = new int[] {0, 5, 0};
      jMonthlyDayOfMonthPanelLayout.rowHeights = new int[] {0};
      jMonthlyDayOfMonthPanel.setLayout(jMonthlyDayOfMonthPanelLayout);

      // The monthly Day radio starts selected, so a new monthly policy defaults to an exact day;
      // updateMonthlyEnabled in initData relies on this state.
      buttonGroup3.add(monthlyDayRadio);
      monthlyDayRadio.setSelected(true);
      monthlyDayRadio.setText("Day");
      monthlyDayRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure6(this));
      java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
      gridBagConstraints21.gridx = 0;
      gridBagConstraints21.gridy = 0;
      gridBagConstraints21.anchor = java.awt.GridBagConstraints.LINE_START;
      jMonthlyDayOfMonthPanel.add(monthlyDayRadio, gridBagConstraints21);

      java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
      gridBagConstraints22.gridx = 2;
      gridBagConstraints22.gridy = 0;
      gridBagConstraints22.anchor = java.awt.GridBagConstraints.LINE_START;
      // monthlyKeepCombo2 here is the day-of-month choice that the Day radio enables, not a count.
      jMonthlyDayOfMonthPanel.add(monthlyKeepCombo2, gridBagConstraints22);

      java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
      gridBagConstraints23.gridx = 0;
      gridBagConstraints23.gridy = 0;
      gridBagConstraints23.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints23.weightx = 1.0;
      jKeepDayOfMonthPanel.add(jMonthlyDayOfMonthPanel, gridBagConstraints23);

      jMonthlyDayOfWeekPanel.setOpaque(false);

      java.awt.GridBagLayout jMonthlyDayOfWeekPanelLayout = new java.awt.GridBagLayout();
      // Radio at column 0, week combo at 2 and weekday combo at 4, so the week choice is read
      // before the weekday it qualifies.
      jMonthlyDayOfWeekPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
      jMonthlyDayOfWeekPanelLayout.rowHeights = new int[] {0};
      jMonthlyDayOfWeekPanel.setLayout(jMonthlyDayOfWeekPanelLayout);

      java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
      gridBagConstraints24.gridx = 4;
      gridBagConstraints24.gridy = 0;
      gridBagConstraints24.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints24.weightx = 1.0;
      jMonthlyDayOfWeekPanel.add(monthlyDayOfWeekCombo, gridBagConstraints24);

      java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
      gridBagConstraints25.gridx = 2;
      gridBagConstraints25.gridy = 0;
      gridBagConstraints25.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints25.weightx = 1.0;
      jMonthlyDayOfWeekPanel.add(monthlyWeekOfMonthCombo, gridBagConstraints25);

      // Both monthly radios share buttonGroup3, so selecting one deselects the other.
      buttonGroup3.add(monthlyWeekOfMonthRadio);
      monthlyWeekOfMonthRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure7(this));
      java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
      gridBagConstraints26.gridx = 0;
      gridBagConstraints26.gridy = 0;
      gridBagConstraints26.anchor = java.awt.GridBagConstraints.LINE_START;
      jMonthlyDayOfWeekPanel.add(monthlyWeekOfMonthRadio, gridBagConstraints26);

      java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
      gridBagConstraints27.gridx = 0;
      gridBagConstraints27.gridy = 2;
      gridBagConstraints27.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints27.weightx = 1.0;
      jKeepDayOfMonthPanel.add(jMonthlyDayOfWeekPanel, gridBagConstraints27);

      java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
      gridBagConstraints28.gridx = 0;
      gridBagConstraints28.gridy = 2;
      gridBagConstraints28.fill = java.awt.GridBagConstraints.VERTICAL;
      gridBagConstraints28.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints28.weightx = 1.0;
      jMonthlyPanel.add(jKeepDayOfMonthPanel, gridBagConstraints28);

      jNumOfMonthsToKeepPanel.setOpaque(false);

      java.awt.GridBagLayout jNumOfMonthsToKeepPanelLayout = new java.awt.GridBagLayout();
      jNumOfMonthsToKeepPanelLayout.columnWidths = new int[] {0};
      jNumOfMonthsToKeepPanelLayout.rowHeights = new int[] {0, 4, 0};
      jNumOfMonthsToKeepPanel.setLayout(jNumOfMonthsToKeepPanelLayout);

      monthlyKeepLabel.setText("The number of months to repeat the above selection");
      java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
      gridBagConstraints29.gridx = 0;
      gridBagConstraints29.gridy = 0;
      gridBagConstraints29.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints29.weightx = 1.0;
      jNumOfMonthsToKeepPanel.add(monthlyKeepLabel, gridBagConstraints29);

      monthlyKeepCombo.setEditable(true);
      java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
      gridBagConstraints30.gridx = 0;
      gridBagConstraints30.gridy = 2;
      gridBagConstraints30.anchor = java.awt.GridBagConstraints.LINE_START;
      jNumOfMonthsToKeepPanel.add(monthlyKeepCombo, gridBagConstraints30);

      java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
      gridBagConstraints31.gridx = 0;
      gridBagConstraints31.gridy = 4;
      gridBagConstraints31.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints31.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints31.insets = new java.awt.Insets(11, 0, 0, 0);
      jMonthlyPanel.add(jNumOfMonthsToKeepPanel, gridBagConstraints31);

      jDailyWeeklyMonthlyPanel.add(jMonthlyPanel, java.awt.BorderLayout.SOUTH);

      jTypeSpecificPanel.add(jDailyWeeklyMonthlyPanel, java.awt.BorderLayout.NORTH);

      jQuarterlyYearlyCustomPanel.setOpaque(false);
      jQuarterlyYearlyCustomPanel.setLayout(new java.awt.BorderLayout());

      jQuarterlyPanel.setOpaque(false);
      // Quarterly stacks the day choice at NORTH, the month-of-quarter combo at CENTER and the
      // count at SOUTH, 15 pixels apart.
      jQuarterlyPanel.setLayout(new java.awt.BorderLayout(0, 15));

      jQuarterlyDayOfMonthPanel.setOpaque(false);

      java.awt.GridBagLayout jQuarterlyDayOfMonthPanelLayout = new java.awt.GridBagLayout();
      jQuarterlyDayOfMonthPanelLayout.columnWidths = new int[] {0};
      jQuarterlyDayOfMonthPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0};
      jQuarterlyDayOfMonthPanel.setLayout(jQuarterlyDayOfMonthPanelLayout);

      quarterlyHelpParagraph.setText("The day within a quarter when different versions of your files are retained");
      quarterlyHelpParagraph.setTextAlignment(0);
      java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
      gridBagConstraints32.gridx = 0;
      gridBagConstraints32.gridy = 0;
      gridBagConstraints32.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints32.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints32.weightx = 1.0;
      gridBagConstraints32.weighty = 1.0;
      jQuarterlyDayOfMonthPanel.add(quarterlyHelpParagraph, gridBagConstraints32);

      jQuarterlyDayOfMonthWeekPanel.setOpaque(false);

      java.awt.GridBagLayout jQuarterlyDayOfMonthWeekPanelLayout = new java.awt.GridBagLayout();
      jQuarterlyDayOfMonthWeekPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
      jQuarterlyDayOfMonthWeekPanelLayout.rowHeights = new int[] {0};
      jQuarterlyDayOfMonthWeekPanel.setLayout(jQuarterlyDayOfMonthWeekPanelLayout);

      // The week-of-month row is placed in grid row 4 and the Day row in row 2, so Day appears
      // above it even though it is built later.
      buttonGroup4.add(quarterlyWeekOfMonthRadio);
      quarterlyWeekOfMonthRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure8(this));
      java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
      gridBagConstraints33.gridx = 0;
      gridBagConstraints33.gridy = 0;
      jQuarterlyDayOfMonthWeekPanel.add(quarterlyWeekOfMonthRadio, gridBagConstraints33);

      java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
      gridBagConstraints34.gridx = 2;
      gridBagConstraints34.gridy = 0;
      gridBagConstraints34.weightx = 1.0;
      jQuarterlyDayOfMonthWeekPanel.add(quarterlyWeekOfMonthCombo, gridBagConstraints34);

      java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
      gridBagConstraints35.gridx = 4;
      gridBagConstraints35.gridy = 0;
      gridBagConstraints35.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints35.weightx = 1.0;
      jQuarterlyDayOfMonthWeekPanel.add(quarterlyWeekDayCombo, gridBagConstraints35);

      java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
      gridBagConstraints36.gridx = 0;
      gridBagConstraints36.gridy = 4;
      gridBagConstraints36.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints36.weightx = 1.0;
      jQuarterlyDayOfMonthPanel.add(jQuarterlyDayOfMonthWeekPanel, gridBagConstraints36);

      jQuarterlyDayOfMonthDayPanel.setOpaque(false);

      java.awt.GridBagLayout jQuarterlyDayOfMonthDayPanelLayout = new java.awt.GridBagLayout();
      jQuarterlyDayOfMonthDayPanelLayout.columnWidths = new int[] {0, 5, 0};
      jQuarterlyDayOfMonthDayPanelLayout.rowHeights = new int[] {0};
      jQuarterlyDayOfMonthDayPanel.setLayout(jQuarterlyDayOfMonthDayPanelLayout);

      buttonGroup4.add(quarterlyDayRadio);
      // Day starts selected, as in the monthly panel, so a new quarterly policy defaults to an
      // exact day.
      quarterlyDayRadio.setSelected(true);
      quarterlyDayRadio.setText("Day");
      quarterlyDayRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure9(this));
      java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
      gridBagConstraints37.gridx = 0;
      gridBagConstraints37.gridy = 0;
      jQuarterlyDayOfMonthDayPanel.add(quarterlyDayRadio, gridBagConstraints37);

      java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
      gridBagConstraints38.gridx = 2;
      gridBagConstraints38.gridy = 0;
      jQuarterlyDayOfMonthDayPanel.add(quarterlyDayCombo, gridBagConstraints38);

      java.awt.GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
      gridBagConstraints39.gridx = 0;
      gridBagConstraints39.gridy = 2;
      gridBagConstraints39.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints39.weightx = 1.0;
      jQuarterlyDayOfMonthPanel.add(jQuarterlyDayOfMonthDayPanel, gridBagConstraints39);

      jQuarterlyPanel.add(jQuarterlyDayOfMonthPanel, java.awt.BorderLayout.NORTH);

      jQuarterlyMonthPanel.setOpaque(false);

      java.awt.GridBagLayout jQuarterlyMonthPanelLayout = new java.awt.GridBagLayout();
      jQuarterlyMonthPanelLayout.columnWidths = new int[] {0};
      jQuarterlyMonthPanelLayout.rowHeights = new int[] {0, 4, 0};
      jQuarterlyMonthPanel.setLayout(jQuarterlyMonthPanelLayout);

      quarterlyMonthsLabel.setText("Months of quarter");
      java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
      gridBagConstraints40.gridx = 0;
      gridBagConstraints40.gridy = 0;
      gridBagConstraints40.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints40.weightx = 1.0;
      jQuarterlyMonthPanel.add(quarterlyMonthsLabel, gridBagConstraints40);

      java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
      gridBagConstraints41.gridx = 0;
      gridBagConstraints41.gridy = 2;
      gridBagConstraints41.fill = java.awt.GridBagConstraints.VERTICAL;
      gridBagConstraints41.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints41.weighty = 1.0;
      jQuarterlyMonthPanel.add(quarterlyMonthCombo, gridBagConstraints41);

      jQuarterlyPanel.add(jQuarterlyMonthPanel, java.awt.BorderLayout.CENTER);

      jNumOfQuartersToKeepPanel.setOpaque(false);

      java.awt.GridBagLayout jNumOfQuartersToKeepPanelLayout = new java.awt.GridBagLayout();
      jNumOfQuartersToKeepPanelLayout.columnWidths = new int[] {0};
      jNumOfQuartersToKeepPanelLayout.rowHeights = new int[] {0, 4, 0};
      jNumOfQuartersToKeepPanel.setLayout(jNumOfQuartersToKeepPanelLayout);

      quarterlyKeepLabel.setText("The number of quarters to repeat the above selection");
      java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
      gridBagConstraints42.gridx = 0;
      gridBagConstraints42.gridy = 0;
      gridBagConstraints42.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints42.weightx = 1.0;
      jNumOfQuartersToKeepPanel.add(quarterlyKeepLabel, gridBagConstraints42);

      quarterlyKeepCombo.setEditable(true);
      java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
      gridBagConstraints43.gridx = 0;
      gridBagConstraints43.gridy = 2;
      gridBagConstraints43.anchor = java.awt.GridBagConstraints.LINE_START;
      jNumOfQuartersToKeepPanel.add(quarterlyKeepCombo, gridBagConstraints43);

      jQuarterlyPanel.add(jNumOfQuartersToKeepPanel, java.awt.BorderLayout.SOUTH);

      // Quarterly, yearly and custom take NORTH, CENTER and SOUTH of the second holder.
      jQuarterlyYearlyCustomPanel.add(jQuarterlyPanel, java.awt.BorderLayout.NORTH);

      jYearlyPanel.setOpaque(false);

      java.awt.GridBagLayout jYearlyPanelLayout = new java.awt.GridBagLayout();
      jYearlyPanelLayout.columnWidths = new int[] {0};
      jYearlyPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0};
      jYearlyPanel.setLayout(jYearlyPanelLayout);

      yearlyHelpParagraph.setText("The day within a year when different versions of your files are retained");
      yearlyHelpParagraph.setTextAlignment(0);
      java.awt.GridBagConstraints gridBagConstraints44 = new java.awt.GridBagConstraints();
      gridBagConstraints44.gridx = 0;
      gridBagConstraints44.gridy = 0;
      gridBagConstraints44.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints44.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints44.weightx = 1.0;
      gridBagConstraints44.weighty = 1.0;
      jYearlyPanel.add(yearlyHelpParagraph, gridBagConstraints44);

      jYearlySettingPanel.setOpaque(false);

      java.awt.GridBagLayout jYearlySettingPanelLayout = new java.awt.GridBagLayout();
      // Radios sit in column 0 and their settings in column 2, on rows 0, 2 and 4: the month radio
      // with its month combo, then the nested day and week-of-month settings under the month
      // combo, then the week-of-year radio with its settings.
      jYearlySettingPanelLayout.columnWidths = new int[] {0, 5, 0};
      jYearlySettingPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0};
      jYearlySettingPanel.setLayout(jYearlySettingPanelLayout);

      buttonGroup1.add(yearlyMonthOfYearRadio);
      // Month-of-year and Day start selected, so a new yearly policy begins as an exact date.
      yearlyMonthOfYearRadio.setSelected(true);
      yearlyMonthOfYearRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure10(this));
      java.awt.GridBagConstraints gridBagConstraints45 = new java.awt.GridBagConstraints();
      gridBagConstraints45.gridx = 0;
      gridBagConstraints45.gridy = 0;
      gridBagConstraints45.anchor = java.awt.GridBagConstraints.LINE_START;
      jYearlySettingPanel.add(yearlyMonthOfYearRadio, gridBagConstraints45);

      java.awt.GridBagConstraints gridBagConstraints46 = new java.awt.GridBagConstraints();
      gridBagConstraints46.gridx = 2;
      gridBagConstraints46.gridy = 0;
      gridBagConstraints46.anchor = java.awt.GridBagConstraints.LINE_START;
      jYearlySettingPanel.add(yearlyMonthCombo, gridBagConstraints46);

      jYearlyMonthOfYearSettingPanel.setOpaque(false);
      // Nested block with the exact-day row at NORTH and the week-of-month row at CENTER, 5 pixels
      // apart; updateYearlyDateEnabled switches these on and off together.
      jYearlyMonthOfYearSettingPanel.setLayout(new java.awt.BorderLayout(0, 5));

      jYearlyMonthOfYearDayPanel.setOpaque(false);

      java.awt.GridBagLayout jYearlyMonthOfYearDayPanelLayout = new java.awt.GridBagLayout();
      jYearlyMonthOfYearDayPanelLayout.columnWidths = new int[] {0, 5, 0};
      jYearlyMonthOfYearDayPanelLayout.rowHeights = new int[] {0};
      jYearlyMonthOfYearDayPanel.setLayout(jYearlyMonthOfYearDayPanelLayout);

      buttonGroup5.add(yearlyDayOfMonthRadio);
      yearlyDayOfMonthRadio.setSelected(true);
      yearlyDayOfMonthRadio.setText("Day");
      yearlyDayOfMonthRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure11(this));
      java.awt.GridBagConstraints gridBagConstraints47 = new java.awt.GridBagConstraints();
      gridBagConstraints47.gridx = 0;
      gridBagConstraints47.gridy = 0;
      gridBagConstraints47.anchor = java.awt.GridBagConstraints.LINE_START;
      jYearlyMonthOfYearDayPanel.add(yearlyDayOfMonthRadio, gridBagConstraints47);

      java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();
      gridBagConstraints48.gridx = 2;
      gridBagConstraints48.gridy = 0;
      gridBagConstraints48.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints48.weightx = 1.0;
      jYearlyMonthOfYearDayPanel.add(yearlyDayOfMonthCombo, gridBagConstraints48);

      jYearlyMonthOfYearSettingPanel.add(jYearlyMonthOfYearDayPanel, java.awt.BorderLayout.NORTH);

      jYearlyMonthPanel.setOpaque(false);

      java.awt.GridBagLayout jYearlyMonthPanelLayout = new java.awt.GridBagLayout();
      jYearlyMonthPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
      jYearlyMonthPanelLayout.rowHeights = new int[] {0};
      jYearlyMonthPanel.setLayout(jYearlyMonthPanelLayout);

      buttonGroup5.add(yearlyWeekOfMonthRadio);
      yearlyWeekOfMonthRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure12(this));
      java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
      gridBagConstraints49.gridx = 0;
      gridBagConstraints49.gridy = 0;
      gridBagConstraints49.anchor = java.awt.GridBagConstraints.LINE_START;
      jYearlyMonthPanel.add(yearlyWeekOfMonthRadio, gridBagConstraints49);

      java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
      gridBagConstraints50.gridx = 2;
      gridBagConstraints50.gridy = 0;
      gridBagConstraints50.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints50.weightx = 1.0;
      jYearlyMonthPanel.add(yearlyWeekOfMonthCombo, gridBagConstraints50);

      java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
      gridBagConstraints51.gridx = 4;
      gridBagConstraints51.gridy = 0;
      gridBagConstraints51.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints51.weightx = 1.0;
      jYearlyMonthPanel.add(yearlyDayOfWeekCombo, gridBagConstraints51);

      jYearlyMonthOfYearSettingPanel.add(jYearlyMonthPanel, java.awt.BorderLayout.CENTER);

      java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
      gridBagConstraints52.gridx = 2;
      gridBagConstraints52.gridy = 2;
      gridBagConstraints52.anchor = java.awt.GridBagConstraints.LINE_START;
      jYearlySettingPanel.add(jYearlyMonthOfYearSettingPanel, gridBagConstraints52);

      buttonGroup1.add(yearlyWeekOfYearRadio);
      yearlyWeekOfYearRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure13(this));
      java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
      gridBagConstraints53.gridx = 0;
      gridBagConstraints53.gridy = 4;
      jYearlySettingPanel.add(yearlyWeekOfYearRadio, gridBagConstraints53);

      jYearlyWeekOfYearSettingPanel.setOpaque(false);

      java.awt.GridBagLayout jYearlyWeekOfYearSettingPanelLayout = new java.awt.GridBagLayout();
      // Week-of-year row: weekday combo at column 0, the of label at 2 and the week combo at 4, so
      // it reads as a weekday of a week.
      jYearlyWeekOfYearSettingPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
      jYearlyWeekOfYearSettingPanelLayout.rowHeights = new int[] {0};
      jYearlyWeekOfYearSettingPanel.setLayout(jYearlyWeekOfYearSettingPanelLayout);

      java.awt.GridBagConstraints gridBagConstraints54 = new java.awt.GridBagConstraints();
      gridBagConstraints54.gridx = 4;
      gridBagConstraints54.gridy = 0;
      gridBagConstraints54.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints54.weightx = 1.0;
      jYearlyWeekOfYearSettingPanel.add(yearlyWeekOfYearCombo, gridBagConstraints54);

      yearlyOfLabel.setText("of");
      java.awt.GridBagConstraints gridBagConstraints55 = new java.awt.GridBagConstraints();
      gridBagConstraints55.gridx = 2;
      gridBagConstraints55.gridy = 0;
      gridBagConstraints55.weightx = 1.0;
      jYearlyWeekOfYearSettingPanel.add(yearlyOfLabel, gridBagConstraints55);

      java.awt.GridBagConstraints gridBagConstraints56 = new java.awt.GridBagConstraints();
      gridBagConstraints56.gridx = 0;
      gridBagConstraints56.gridy = 0;
      gridBagConstraints56.weightx = 1.0;
      jYearlyWeekOfYearSettingPanel.add(yearlyWeekOfYearDayCombo, gridBagConstraints56);

      java.awt.GridBagConstraints gridBagConstraints57 = new java.awt.GridBagConstraints();
      gridBagConstraints57.gridx = 2;
      gridBagConstraints57.gridy = 4;
      gridBagConstraints57.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints57.weightx = 1.0;
      jYearlySettingPanel.add(jYearlyWeekOfYearSettingPanel, gridBagConstraints57);

      java.awt.GridBagConstraints gridBagConstraints58 = new java.awt.GridBagConstraints();
      gridBagConstraints58.gridx = 0;
      gridBagConstraints58.gridy = 2;
      gridBagConstraints58.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints58.weightx = 1.0;
      jYearlyPanel.add(jYearlySettingPanel, gridBagConstraints58);

      jNumOfYearsToKeepPanel.setOpaque(false);

      java.awt.GridBagLayout jNumOfYearsToKeepPanelLayout = new java.awt.GridBagLayout();
      jNumOfYearsToKeepPanelLayout.columnWidths = new int[] {0};
      jNumOfYearsToKeepPanelLayout.rowHeights = new int[] {0, 4, 0};
      jNumOfYearsToKeepPanel.setLayout(jNumOfYearsToKeepPanelLayout);

      yearlyKeepLabel.setText("The number of years to repeat the above selection");
      java.awt.GridBagConstraints gridBagConstraints59 = new java.awt.GridBagConstraints();
      gridBagConstraints59.gridx = 0;
      gridBagConstraints59.gridy = 0;
      gridBagConstraints59.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints59.weightx = 1.0;
      jNumOfYearsToKeepPanel.add(yearlyKeepLabel, gridBagConstraints59);

      yearlyKeepCombo.setEditable(true);
      java.awt.GridBagConstraints gridBagConstraints60 = new java.awt.GridBagConstraints();
      gridBagConstraints60.gridx = 0;
      gridBagConstraints60.gridy = 2;
      gridBagConstraints60.anchor = java.awt.GridBagConstraints.LINE_START;
      jNumOfYearsToKeepPanel.add(yearlyKeepCombo, gridBagConstraints60);

      java.awt.GridBagConstraints gridBagConstraints61 = new java.awt.GridBagConstraints();
      gridBagConstraints61.gridx = 0;
      gridBagConstraints61.gridy = 4;
      gridBagConstraints61.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints61.anchor = java.awt.GridBagConstraints.LINE_START;
      // Adds 10 pixels above the count section, on top of the 5-pixel gap row.
      gridBagConstraints61.insets = new java.awt.Insets(10, 0, 0, 0);
      jYearlyPanel.add(jNumOfYearsToKeepPanel, gridBagConstraints61);

      jQuarterlyYearlyCustomPanel.add(jYearlyPanel, java.awt.BorderLayout.CENTER);

      jCustomPanel.setOpaque(false);

      java.awt.GridBagLayout jCustomPanelLayout = new java.awt.GridBagLayout();
      jCustomPanelLayout.columnWidths = new int[] {0};
      jCustomPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0};
      jCustomPanel.setLayout(jCustomPanelLayout);

      customHelpParagraph.setText("A specific day when the version of your files are retained");
      customHelpParagraph.setTextAlignment(0);
      java.awt.GridBagConstraints gridBagConstraints62 = new java.awt.GridBagConstraints();
      gridBagConstraints62.gridx = 0;
      gridBagConstraints62.gridy = 0;
      gridBagConstraints62.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints62.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints62.weightx = 1.0;
      gridBagConstraints62.weighty = 1.0;
      jCustomPanel.add(customHelpParagraph, gridBagConstraints62);

      jCustomSettingPanel.setOpaque(false);

      java.awt.GridBagLayout jCustomSettingPanelLayout = new java.awt.GridBagLayout();
      jCustomSettingPanelLayout.columnWidths = new int[] {0, 5, 0};
      // Same grid as the yearly setting panel; the custom panel has a year section where the
      // yearly one has a count.
      jCustomSettingPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0};
      jCustomSettingPanel.setLayout(jCustomSettingPanelLayout);

      buttonGroup2.add(customMonthOfYearRadio);
      // Custom also starts with month-of-year and an exact day selected.
      customMonthOfYearRadio.setSelected(true);
      customMonthOfYearRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure2(this));
      java.awt.GridBagConstraints gridBagConstraints63 = new java.awt.GridBagConstraints();
      gridBagConstraints63.gridx = 0;
      gridBagConstraints63.gridy = 0;
      gridBagConstraints63.anchor = java.awt.GridBagConstraints.LINE_START;
      jCustomSettingPanel.add(customMonthOfYearRadio, gridBagConstraints63);

      java.awt.GridBagConstraints gridBagConstraints64 = new java.awt.GridBagConstraints();
      gridBagConstraints64.gridx = 2;
      gridBagConstraints64.gridy = 0;
      gridBagConstraints64.anchor = java.awt.GridBagConstraints.LINE_START;
      jCustomSettingPanel.add(customMonthCombo, gridBagConstraints64);

      jCustomMonthOfYearSettingPanel.setOpaque(false);
      jCustomMonthOfYearSettingPanel.setLayout(new java.awt.BorderLayout(0, 5));

      jCustomMonthOfYearDayPanel.setOpaque(false);

      java.awt.GridBagLayout jCustomMonthOfYearDayPanelLayout = new java.awt.GridBagLayout();
      jCustomMonthOfYearDayPanelLayout.columnWidths = new int[] {0, 5, 0};
      jCustomMonthOfYearDayPanelLayout.rowHeights = new int[] {0};
      jCustomMonthOfYearDayPanel.setLayout(jCustomMonthOfYearDayPanelLayout);

      buttonGroup6.add(customDayOfMonthRadio);
      customDayOfMonthRadio.setSelected(true);
      customDayOfMonthRadio.setText("Day");
      customDayOfMonthRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure3(this));
      java.awt.GridBagConstraints gridBagConstraints65 = new java.awt.GridBagConstraints();
      gridBagConstraints65.gridx = 0;
      gridBagConstraints65.gridy = 0;
      gridBagConstraints65.anchor = java.awt.GridBagConstraints.LINE_START;
      jCustomMonthOfYearDayPanel.add(customDayOfMonthRadio, gridBagConstraints65);

      java.awt.GridBagConstraints gridBagConstraints66 = new java.awt.GridBagConstraints();
      gridBagConstraints66.gridx = 2;
      gridBagConstraints66.gridy = 0;
      gridBagConstraints66.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints66.weightx = 1.0;
      jCustomMonthOfYearDayPanel.add(customDayOfMonthCombo, gridBagConstraints66);

      jCustomMonthOfYearSettingPanel.add(jCustomMonthOfYearDayPanel, java.awt.BorderLayout.NORTH);

      jCustomMonthPanel.setOpaque(false);

      java.awt.GridBagLayout jCustomMonthPanelLayout = new java.awt.GridBagLayout();
      jCustomMonthPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
      jCustomMonthPanelLayout.rowHeights = new int[] {0};
      jCustomMonthPanel.setLayout(jCustomMonthPanelLayout);

      buttonGroup6.add(customWeekOfMonthRadio);
      customWeekOfMonthRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure4(this));
      java.awt.GridBagConstraints gridBagConstraints67 = new java.awt.GridBagConstraints();
      gridBagConstraints67.gridx = 0;
      gridBagConstraints67.gridy = 0;
      gridBagConstraints67.anchor = java.awt.GridBagConstraints.LINE_START;
      jCustomMonthPanel.add(customWeekOfMonthRadio, gridBagConstraints67);

      java.awt.GridBagConstraints gridBagConstraints68 = new java.awt.GridBagConstraints();
      gridBagConstraints68.gridx = 2;
      gridBagConstraints68.gridy = 0;
      gridBagConstraints68.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints68.weightx = 1.0;
      jCustomMonthPanel.add(customWeekOfMonthCombo, gridBagConstraints68);

      java.awt.GridBagConstraints gridBagConstraints69 = new java.awt.GridBagConstraints();
      gridBagConstraints69.gridx = 4;
      gridBagConstraints69.gridy = 0;
      gridBagConstraints69.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints69.weightx = 1.0;
      jCustomMonthPanel.add(customDayOfWeekCombo, gridBagConstraints69);

      jCustomMonthOfYearSettingPanel.add(jCustomMonthPanel, java.awt.BorderLayout.CENTER);

      java.awt.GridBagConstraints gridBagConstraints70 = new java.awt.GridBagConstraints();
      gridBagConstraints70.gridx = 2;
      gridBagConstraints70.gridy = 2;
      gridBagConstraints70.anchor = java.awt.GridBagConstraints.LINE_START;
      jCustomSettingPanel.add(jCustomMonthOfYearSettingPanel, gridBagConstraints70);

      buttonGroup2.add(customWeekOfYearRadio);
      customWeekOfYearRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure5(this));
      java.awt.GridBagConstraints gridBagConstraints71 = new java.awt.GridBagConstraints();
      gridBagConstraints71.gridx = 0;
      gridBagConstraints71.gridy = 4;
      jCustomSettingPanel.add(customWeekOfYearRadio, gridBagConstraints71);

      jCustomWeekOfYearSettingPanel.setOpaque(false);

      java.awt.GridBagLayout jCustomWeekOfYearSettingPanelLayout = new java.awt.GridBagLayout();
      jCustomWeekOfYearSettingPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
      jCustomWeekOfYearSettingPanelLayout.rowHeights = new int[] {0};
      jCustomWeekOfYearSettingPanel.setLayout(jCustomWeekOfYearSettingPanelLayout);

      java.awt.GridBagConstraints gridBagConstraints72 = new java.awt.GridBagConstraints();
      gridBagConstraints72.gridx = 4;
      gridBagConstraints72.gridy = 0;
      gridBagConstraints72.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints72.weightx = 1.0;
      jCustomWeekOfYearSettingPanel.add(customWeekOfYearCombo, gridBagConstraints72);

      // The custom of label is also switched by applyPrivilegeState and updateCustomEnabled,
      // whichever runs last.
      customOfLabel.setText("of");
      java.awt.GridBagConstraints gridBagConstraints73 = new java.awt.GridBagConstraints();
      gridBagConstraints73.gridx = 2;
      gridBagConstraints73.gridy = 0;
      gridBagConstraints73.weightx = 1.0;
      jCustomWeekOfYearSettingPanel.add(customOfLabel, gridBagConstraints73);

      java.awt.GridBagConstraints gridBagConstraints74 = new java.awt.GridBagConstraints();
      gridBagConstraints74.gridx = 0;
      gridBagConstraints74.gridy = 0;
      gridBagConstraints74.weightx = 1.0;
      jCustomWeekOfYearSettingPanel.add(customWeekOfYearDayCombo, gridBagConstraints74);

      java.awt.GridBagConstraints gridBagConstraints75 = new java.awt.GridBagConstraints();
      gridBagConstraints75.gridx = 2;
      gridBagConstraints75.gridy = 4;
      gridBagConstraints75.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints75.weightx = 1.0;
      jCustomSettingPanel.add(jCustomWeekOfYearSettingPanel, gridBagConstraints75);

      java.awt.GridBagConstraints gridBagConstraints76 = new java.awt.GridBagConstraints();
      gridBagConstraints76.gridx = 0;
      gridBagConstraints76.gridy = 2;
      gridBagConstraints76.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints76.weightx = 1.0;
      jCustomPanel.add(jCustomSettingPanel, gridBagConstraints76);

      jCustomYearsPanel.setOpaque(false);

      java.awt.GridBagLayout jCustomYearsPanelLayout = new java.awt.GridBagLayout();
      jCustomYearsPanelLayout.columnWidths = new int[] {0};
      jCustomYearsPanelLayout.rowHeights = new int[] {0, 4, 0};
      jCustomYearsPanel.setLayout(jCustomYearsPanelLayout);

      // The year row sits below the date settings in row 4; applyCustomDate reads customYearCombo
      // before any other custom field.
      customYearLabel.setText("Year");
      java.awt.GridBagConstraints gridBagConstraints77 = new java.awt.GridBagConstraints();
      gridBagConstraints77.gridx = 0;
      gridBagConstraints77.gridy = 0;
      gridBagConstraints77.anchor = java.awt.GridBagConstraints.LINE_START;
      jCustomYearsPanel.add(customYearLabel, gridBagConstraints77);

      java.awt.GridBagConstraints gridBagConstraints78 = new java.awt.GridBagConstraints();
      gridBagConstraints78.gridx = 0;
      gridBagConstraints78.gridy = 2;
      gridBagConstraints78.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints78.weightx = 1.0;
      jCustomYearsPanel.add(customYearCombo, gridBagConstraints78);

      java.awt.GridBagConstraints gridBagConstraints79 = new java.awt.GridBagConstraints();
      gridBagConstraints79.gridx = 0;
      gridBagConstraints79.gridy = 4;
      gridBagConstraints79.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints79.anchor = java.awt.GridBagConstraints.LINE_START;
      gridBagConstraints79.insets = new java.awt.Insets(10, 0, 0, 0);
      jCustomPanel.add(jCustomYearsPanel, gridBagConstraints79);

      jQuarterlyYearlyCustomPanel.add(jCustomPanel, java.awt.BorderLayout.SOUTH);

      jTypeSpecificPanel.add(jQuarterlyYearlyCustomPanel, java.awt.BorderLayout.CENTER);

      jRetentionPolicyContentPanel.add(jTypeSpecificPanel, java.awt.BorderLayout.CENTER);

      jRetentionPolicyPanel.add(jRetentionPolicyContentPanel, java.awt.BorderLayout.CENTER);

      contentPanel.add(jRetentionPolicyPanel, java.awt.BorderLayout.NORTH);

      java.awt.GridBagConstraints gridBagConstraints80 = new java.awt.GridBagConstraints();
      // VERTICAL fill with weightx 1 and the default CENTER anchor keeps contentPanel at its own
      // width, centred horizontally in the scroll viewport.
      gridBagConstraints80.fill = java.awt.GridBagConstraints.VERTICAL;
      gridBagConstraints80.weightx = 1.0;
      gridBagConstraints80.weighty = 1.0;
      scrollablePanel.add(contentPanel, gridBagConstraints80);

      scrollPane.setViewportView(scrollablePanel);

      add(scrollPane, java.awt.BorderLayout.CENTER);
   }

   /**
    * Each handler ignores its event and recomputes the enabled state of its section from the
    * radios' current selections, so running it more than once has no further effect.
    */
   private void onYearlyOptionChanged(java.awt.event.ActionEvent evt)
   {
      updateYearlyEnabled();
   }

   private void onMonthlyOptionChanged(java.awt.event.ActionEvent evt)
   {
      updateMonthlyEnabled();
   }

   /**
    * Performs the same monthly refresh as onMonthlyOptionChanged.
    */
   private void onMonthlyDayChanged(java.awt.event.ActionEvent evt)
   {
      updateMonthlyEnabled();
   }

   /**
    * Performs the same quarterly refresh as onQuarterlyOptionChanged.
    */
   private void onQuarterlyDayChanged(java.awt.event.ActionEvent evt)
   {
      updateQuarterlyEnabled();
   }

   private void onQuarterlyOptionChanged(java.awt.event.ActionEvent evt)
   {
      updateQuarterlyEnabled();
   }

   /**
    * The yearly handlers all run the same full refresh, which also covers the nested day and
    * week-of-month controls.
    */
   private void onYearlyDayChanged(java.awt.event.ActionEvent evt)
   {
      updateYearlyEnabled();
   }

   private void onYearlyWeekChanged(java.awt.event.ActionEvent evt)
   {
      updateYearlyEnabled();
   }

   private void onYearlyRadioChanged(java.awt.event.ActionEvent evt)
   {
      updateYearlyEnabled();
   }

   /**
    * The custom handlers all run the same full refresh, nested controls included.
    */
   private void onCustomDayChanged(java.awt.event.ActionEvent evt)
   {
      updateCustomEnabled();
   }

   private void onCustomWeekChanged(java.awt.event.ActionEvent evt)
   {
      updateCustomEnabled();
   }

   private void onCustomYearChanged(java.awt.event.ActionEvent evt)
   {
      updateCustomEnabled();
   }

   /**
    * Package-private and final rather than private like its siblings, but it performs the same
    * custom refresh.
    */
   final void onCustomOptionChanged(java.awt.event.ActionEvent evt)
   {
      updateCustomEnabled();
   }

   /**
    * A selection change delivers DESELECTED for the old item and SELECTED for the new one;
    * reacting only to SELECTED refreshes the panels, regenerates the name and notifies the
    * listener once per change.
    */
   private void onTypeSelected(java.awt.event.ItemEvent evt)
   {
      if (evt.getStateChange() != ItemEvent.SELECTED)
      {
         return;
		}

      updatePanelVisibility();
   }

   /**
    * Static forwarders that let code outside this class, given a panel instance, invoke its
    * private handlers; each passes the event through unchanged.
    */
   static void access$000(JBSetRetentionPolicyItemPanel panel, ItemEvent evt)
   {
      panel.onTypeSelected(evt);
   }

   static void access$300(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
   {
      panel.onMonthlyOptionChanged(evt);
   }

   static void access$400(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
   {
      panel.onMonthlyDayChanged(evt);
   }

   static void access$500(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
   {
      panel.onQuarterlyOptionChanged(evt);
   }

   static void access$700(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
   {
      panel.onQuarterlyDayChanged(evt);
   }

   static void access$800(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
   {
      panel.onYearlyRadioChanged(evt);
   }

   static void access$900(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
   {
      panel.onYearlyOptionChanged(evt);
   }

   static void access$1000(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
   {
      panel.onYearlyDayChanged(evt);
   }

   static void access$1300(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
   {
      panel.onYearlyWeekChanged(evt);
   }

   static void access$1400(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
   {
      panel.onCustomDayChanged(evt);
   }

   static void access$1600(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
   {
      panel.onCustomWeekChanged(evt);
   }

   static void access$2100(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
   {
      panel.onCustomYearChanged(evt);
   }

   private javax.swing.ButtonGroup buttonGroup1;
   private javax.swing.ButtonGroup buttonGroup2;
   private javax.swing.ButtonGroup buttonGroup3;
   private javax.swing.ButtonGroup buttonGroup4;
   private javax.swing.ButtonGroup buttonGroup5;
   private javax.swing.ButtonGroup buttonGroup6;
   private com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel contentPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaTextParagraph customHelpParagraph;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox customDayOfWeekCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox customWeekOfMonthCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox customMonthCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox customDayOfMonthCombo;
   private javax.swing.JPanel jCustomMonthOfYearDayPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaRadioButton customDayOfMonthRadio;
   private com.ixdaria.afc.uicomponent.JIxdariaRadioButton customMonthOfYearRadio;
   private javax.swing.JPanel jCustomMonthOfYearSettingPanel;
   private javax.swing.JPanel jCustomMonthPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaRadioButton customWeekOfMonthRadio;
   private javax.swing.JPanel jCustomPanel;
   private javax.swing.JPanel jCustomSettingPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox customWeekOfYearCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox customWeekOfYearDayCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaRadioButton customWeekOfYearRadio;
   private com.ixdaria.afc.uicomponent.JIxdariaTextLabel customOfLabel;
   private javax.swing.JPanel jCustomWeekOfYearSettingPanel;
   /**
    * Year choice from yearOptions, preselected to the current year in initData and read first by
    * applyCustomDate.
    */
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox customYearCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaTextLabel customYearLabel;
   private javax.swing.JPanel jCustomYearsPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox dailyKeepCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaTextParagraph dailyHelpParagraph;
   private javax.swing.JPanel jDailyPanel;
   private javax.swing.JPanel jDailyWeeklyMonthlyPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaCheckBox fridayCheckBox;
   private com.ixdaria.afc.uicomponent.JIxdariaTextParagraph monthlyHelpParagraph;
   private javax.swing.JPanel jKeepDayOfMonthPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaTextParagraph weeklyHelpParagraph;
   private javax.swing.JPanel jKeepDayOfWeekPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaCheckBox mondayCheckBox;
   /**
    * Despite its name it holds the monthly exact day of month, 1 to 31; monthlyKeepCombo holds the
    * month count.
    */
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox monthlyKeepCombo2;
   private javax.swing.JPanel jMonthlyDayOfMonthPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaRadioButton monthlyDayRadio;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox monthlyDayOfWeekCombo;
   private javax.swing.JPanel jMonthlyDayOfWeekPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox monthlyWeekOfMonthCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaRadioButton monthlyWeekOfMonthRadio;
   private javax.swing.JPanel jMonthlyPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox monthlyKeepCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaTextLabel monthlyKeepLabel;
   private javax.swing.JPanel jNumOfMonthsToKeepPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox quarterlyKeepCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaTextLabel quarterlyKeepLabel;
   private javax.swing.JPanel jNumOfQuartersToKeepPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox weeklyKeepCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaTextLabel weeklyKeepLabel;
   private javax.swing.JPanel jNumOfWeeksToKeepPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox yearlyKeepCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaTextLabel yearlyKeepLabel;
   private javax.swing.JPanel jNumOfYearsToKeepPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox quarterlyDayCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaTextParagraph quarterlyHelpParagraph;
   private javax.swing.JPanel jQuarterlyDayOfMonthPanel;
   private javax.swing.JPanel jQuarterlyDayOfMonthWeekPanel;
   /**
    * Weekday choice 1 to 9 for the quarterly week-of-month pattern, where 8 and 9 are weekday and
    * weekend.
    */
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox quarterlyWeekDayCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaRadioButton quarterlyDayRadio;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox quarterlyMonthCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaTextLabel quarterlyMonthsLabel;
   private javax.swing.JPanel jQuarterlyMonthPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox quarterlyWeekOfMonthCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaRadioButton quarterlyWeekOfMonthRadio;
   private javax.swing.JPanel jQuarterlyDayOfMonthDayPanel;
   private javax.swing.JPanel jQuarterlyPanel;
   private javax.swing.JPanel jQuarterlyYearlyCustomPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaTextLabel nameLabel;
   private javax.swing.JPanel jRetentionNamePanel;
   /**
    * Name entry; save trims its text, and loadPolicy fills it with the policy's name or a
    * generated one.
    */
   private com.ixdaria.afc.uicomponent.JIxdariaTextField nameField;
   private javax.swing.JPanel jRetentionNameTypePanel;
   private com.ixdaria.afc.uicomponent.JIxdariaScrollPane scrollPane;
   private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel scrollablePanel;
   private javax.swing.JPanel jRetentionPolicyContentPanel;
   private javax.swing.JPanel jRetentionPolicyPanel;
   /**
    * Written through setTitle with the new-or-edit title.
    */
   protected com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel subTitleLabel;
   /**
    * Type selector whose key drives panel visibility, save and loading; it is disabled when an
    * existing policy is edited.
    */
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox typeCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaTextLabel typeLabel;
   private javax.swing.JPanel jRetentionTypePanel;
   /**
    * Spacer that takes spare width in the weekly checkbox row.
    */
   private javax.swing.Box.Filler filler3;
   private com.ixdaria.afc.uicomponent.JIxdariaCheckBox saturdayCheckBox;
   private com.ixdaria.afc.uicomponent.JIxdariaCheckBox sundayCheckBox;
   private com.ixdaria.afc.uicomponent.JIxdariaCheckBox thursdayCheckBox;
   private com.ixdaria.afc.uicomponent.JIxdariaCheckBox tuesdayCheckBox;
   private javax.swing.JPanel jTypeSpecificPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaCheckBox wednesdayCheckBox;
   private javax.swing.JPanel jWeeklyPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaTextParagraph yearlyHelpParagraph;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox yearlyDayOfWeekCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox yearlyWeekOfMonthCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox yearlyMonthCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox yearlyDayOfMonthCombo;
   private javax.swing.JPanel jYearlyMonthOfYearDayPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaRadioButton yearlyDayOfMonthRadio;
   private com.ixdaria.afc.uicomponent.JIxdariaRadioButton yearlyMonthOfYearRadio;
   private javax.swing.JPanel jYearlyMonthOfYearSettingPanel;
   private javax.swing.JPanel jYearlyMonthPanel;
   private com.ixdaria.afc.uicomponent.JIxdariaRadioButton yearlyWeekOfMonthRadio;
   private javax.swing.JPanel jYearlyPanel;
   private javax.swing.JPanel jYearlySettingPanel;
   /**
    * Week of year 1 to 54, where value 54 is labelled as the last week.
    */
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox yearlyWeekOfYearCombo;
   /**
    * Weekday 1 to 7 for the yearly week-of-year pattern, without the weekday and weekend entries.
    */
   private com.ixdaria.afc.uicomponent.JIxdariaComboBox yearlyWeekOfYearDayCombo;
   private com.ixdaria.afc.uicomponent.JIxdariaRadioButton yearlyWeekOfYearRadio;
   private com.ixdaria.afc.uicomponent.JIxdariaTextLabel yearlyOfLabel;
   private javax.swing.JPanel jYearlyWeekOfYearSettingPanel;
}
