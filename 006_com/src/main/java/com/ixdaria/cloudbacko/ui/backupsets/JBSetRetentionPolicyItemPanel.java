/*
 * Swing form that creates or edits one advanced retention policy of a backup set: a name field, a
 * type combo, and one sub-panel per type, of which updateTypePanels shows only the selected one.
 * The constructor builds the controls and fills the combo models. It then calls loadPolicy, which
 * copies an existing policy into the controls or, for a new one, writes an unused default name.
 * save validates the controls, writes them onto the edited policy or a fresh one, and reports the
 * result through the callback. Radio and type-combo listeners reach the static handlers at the
 * end, and the updating flag stops loadPolicy from re-entering itself through them.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.BandwidthListener;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.BackupSetNamer;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Holds per-instance state only: the policy being edited, the callback, the sibling policy list
 * used for name checks, the backup set's creation date, and the option arrays behind every combo.
 * One instance edits one policy for its lifetime. The type combo is disabled for an existing
 * policy, so the user cannot move an existing policy to another type from this form.
 */
public class JBSetRetentionPolicyItemPanel extends JPanel implements RestorePanel
{
	// policy can be null if it is a new policy.
	private AdvancedRetentionPolicy policy = null;
	/**
	 * Receives onPolicyCreated after a new policy is saved, notifyChanged() after an existing one
	 * is saved or notifyCallback runs, and notifyChanged(null) each time updateTypePanels runs.
	 * Every use is null-checked, so a null callback only silences these notices.
	 */
	private BandwidthListener callback = null;
	/**
	 * The policies already defined for the backup set. isNameInUse scans it to reject duplicate
	 * names, and loadPolicy relies on that check when picking a default name; a null list turns
	 * the duplicate check off.
	 */
	private ArrayList<AdvancedRetentionPolicy> policies = null;
	/**
	 * Creation date of the backup set, parsed in initComboModels from the creationTimeStr given to
	 * the constructor. applyCustomDate rejects custom years and dates before it, and if parsing
	 * fails it keeps the value DateUtil.getCalendar() gave it here.
	 */
	private Calendar creationCalendar = DateUtil.getCalendar();
	/**
	 * Context handed on to the popup panel built in initComboModels; nothing else in this class
	 * reads it.
	 */
	private UiContext host;

	/**
	 * Built in initComboModels with this panel passed twice. The constructor's privilege check and
	 * refreshPopupPanel call into it, so both need initComboModels to have run first.
	 */
	private JBSetRetentionPolicyItemPopupPanel popupPanel = null;

	/**
	 * Suggested day counts for the editable daily combo. A typed value not in this list is still
	 * accepted by getNumbersToKeep, and loadPolicy shows such a stored value as text; for example
	 * a stored count of 50 appears as the string "50".
	 */
	private IntOption[] dailyOptions = new IntOption[] {new IntOption(1), new IntOption(2), new IntOption(3),new IntOption(4),new IntOption(5),
			new IntOption(6),new IntOption(7),new IntOption(8),new IntOption(9),new IntOption(10),new IntOption(14),new IntOption(21),
			new IntOption(28), new IntOption(100),new IntOption(365)};

	/**
	 * Suggested week counts for the weekly count combo. Like the other count lists it only seeds
	 * the drop-down and limits nothing.
	 */
	private IntOption[] weeklyOptions = new IntOption[] {new IntOption(1), new IntOption(2), new IntOption(3),new IntOption(4),new IntOption(8), new IntOption(12),
		new IntOption(16), new IntOption(20),new IntOption(24)};

	/**
	 * Month counts for the monthly combo: every month up to 12, then steps of 12 up to 120.
	 */
	private IntOption[] monthlyOptions = new IntOption[] {new IntOption(1), new IntOption(2), new IntOption(3),new IntOption(4),new IntOption(5),
			new IntOption(6),new IntOption(7),new IntOption(8),new IntOption(9),new IntOption(10),new IntOption(11),new IntOption(12),
			new IntOption(24), new IntOption(36), new IntOption(48),new IntOption(60), new IntOption(72), new IntOption(84), new IntOption(96), new IntOption(108), new IntOption(120)};

	/**
	 * Quarter counts for the quarterly combo: 1 to 8, then steps of 4 up to 40.
	 */
	private IntOption[] quarterlyOptions = new IntOption[] {new IntOption(1), new IntOption(2), new IntOption(3),new IntOption(4),new IntOption(5),
			new IntOption(6),new IntOption(7),new IntOption(8),new IntOption(12),new IntOption(16),new IntOption(20),new IntOption(24),
			new IntOption(28), new IntOption(32), new IntOption(36),new IntOption(40)};

	/**
	 * Year counts for the yearly count combo: 1 to 10, then steps of 5 up to 30.
	 */
	private IntOption[] yearlyOptions = new IntOption[] {new IntOption(1), new IntOption(2), new IntOption(3),new IntOption(4),new IntOption(5),
			new IntOption(6),new IntOption(7),new IntOption(8),new IntOption(9),new IntOption(10),new IntOption(15),new IntOption(20),
			new IntOption(25), new IntOption(30)};

	/**
	 * Built in initComboModels with 54 entries labelled by week number, the last relabelled
	 * LAST_WEEK. The same objects back both the yearly and the custom week-of-year combos.
	 */
	private IntOption[] weekOfYearOptions;

	/**
	 * Day values for the day-of-month combos. initComboModels reassigns it between combo groups,
	 * so the monthly and quarterly combos share one array while the yearly and custom combos each
	 * get their own option objects.
	 */
	private IntOption[] dayOfMonthOptions;

	/**
	 * Day values for loadPolicy's index lookups in the monthly and quarterly EXACT cases, with the
	 * entry at index 30 labelled LAST. It is never installed as a combo model, so the shown code
	 * uses only its values.
	 */
	private IntOption[] lastDayOptions;

	/**
	 * Years offered by the custom year combo, from 2013 up to the current year plus 100. It is
	 * built in initComboModels because it depends on the year at construction.
	 */
	private IntOption[] yearOptions;

	/**
	 * Ordinal of a weekday within a month, shared by the monthly, quarterly, yearly and custom
	 * week-of-month combos. Value 6 carries the LAST label, and loadPolicy clamps larger stored
	 * weeks down to it.
	 */
	private IntOption[] weekOrdinalOptions = new IntOption[]
	{
		new IntOption(1, Messages.instance.getMessage("FIRST")),
		new IntOption(2, Messages.instance.getMessage("SECOND2")),
		new IntOption(3, Messages.instance.getMessage("THIRD")),
		new IntOption(4, Messages.instance.getMessage("FOURTH")),
		new IntOption(5, Messages.instance.getMessage("FIFTH")),
		new IntOption(6, Messages.instance.getMessage("LAST"))
	};

	/**
	 * Day choices for the week-of-month combos: 1 Sunday through 7 Saturday, plus 8 labelled
	 * WEEKDAY and 9 labelled WEEKEND. save stores the chosen value with setDay, and loadPolicy
	 * clamps stored days above 9 back to 9.
	 */
	private IntOption[] weekdayOptions = new IntOption[] {
			new IntOption(1, Messages.instance.getMessage("SUNDAY")),
			new IntOption(2, Messages.instance.getMessage("MONDAY")),
			new IntOption(3, Messages.instance.getMessage("TUESDAY")),
			new IntOption(4, Messages.instance.getMessage("WEDNESDAY")),
			new IntOption(5, Messages.instance.getMessage("THURSDAY")),
			new IntOption(6, Messages.instance.getMessage("FRIDAY")),
			new IntOption(7, Messages.instance.getMessage("SATURDAY")),
			new IntOption(8, Messages.instance.getMessage("WEEKDAY")),
			new IntOption(9, Messages.instance.getMessage("WEEKEND"))
	};

	/**
	 * Which month of each quarter to use. Value 1 lists January, April, July and October, value 2
	 * lists the second month of each quarter, and value 3 the third; save stores the value with
	 * setMonth for QUARTERLY policies.
	 */
	private IntOption[] quarterMonthOptions = new IntOption[] {
			new IntOption(1, new StringBuffer().append(Messages.instance.getMessage("JANUARY")).append(", ").append(Messages.instance.getMessage("APRIL")).append(", ").append(Messages.instance.getMessage("JULY")).append(", ").append(Messages.instance.getMessage("OCTOBER")).toString()),
			new IntOption(2, new StringBuffer().append(Messages.instance.getMessage("FEBRUARY")).append(", ").append(Messages.instance.getMessage("MAY")).append(", ").append(Messages.instance.getMessage("AUGUST")).append(", ").append(Messages.instance.getMessage("NOVEMBER")).toString()),
			new IntOption(3, new StringBuffer().append(Messages.instance.getMessage("MARCH")).append(", ").append(Messages.instance.getMessage("JUNE")).append(", ").append(Messages.instance.getMessage("SEPTEMBER")).append(", ").append(Messages.instance.getMessage("DECEMBER")).toString())
	};
	
	/**
	 * Type choices. Each key is the string that save writes with setType and that
	 * updateTypePanels, getNumbersToKeep, save and loadPolicy compare against; the second argument
	 * is the localized display text. The first entry, DAILY, is the one initComboModels selects
	 * for a new panel.
	 */
	private ComboItem[] retentionTypes = new ComboItem[]
	{
			new ComboItem("DAILY", Messages.instance.getMessage("DAILY")),
			new ComboItem("WEEKLY", Messages.instance.getMessage("WEEKLY")),
			new ComboItem("MONTHLY", Messages.instance.getMessage("MONTHLY")),
			new ComboItem("QUARTERLY", Messages.instance.getMessage("QUARTERLY")),
			new ComboItem("YEARLY", Messages.instance.getMessage("YEARLY")),
			new ComboItem("CUSTOM", Messages.instance.getMessage("CUSTOM"))
	};

	/**
	 * Month choices 1 to 12. loadPolicy selects them by position month - 1, so their order must
	 * stay January to December.
	 */
	private IntOption[] monthOptions = new IntOption[] {
			new IntOption(1, Messages.instance.getMessage("JANUARY")),
			new IntOption(2, Messages.instance.getMessage("FEBRUARY")),
			new IntOption(3, Messages.instance.getMessage("MARCH")),
			new IntOption(4, Messages.instance.getMessage("APRIL")),
			new IntOption(5, Messages.instance.getMessage("MAY")),
			new IntOption(6, Messages.instance.getMessage("JUNE")),
			new IntOption(7, Messages.instance.getMessage("JULY")),
			new IntOption(8, Messages.instance.getMessage("AUGUST")),
			new IntOption(9, Messages.instance.getMessage("SEPTEMBER")),
			new IntOption(10, Messages.instance.getMessage("OCTOBER")),
			new IntOption(11, Messages.instance.getMessage("NOVEMBER")),
			new IntOption(12, Messages.instance.getMessage("DECEMBER"))
	};

	/**
	 * Plain days of the week, 1 Sunday to 7 Saturday, for the week-of-year day combos. It has no
	 * WEEKDAY or WEEKEND entry, which matches loadPolicy clamping week-of-year days to 7.
	 */
	private IntOption[] dayOfWeekOptions = new IntOption[] {
			new IntOption(1, Messages.instance.getMessage("SUNDAY")),
			new IntOption(2, Messages.instance.getMessage("MONDAY")),
			new IntOption(3, Messages.instance.getMessage("TUESDAY")),
			new IntOption(4, Messages.instance.getMessage("WEDNESDAY")),
			new IntOption(5, Messages.instance.getMessage("THURSDAY")),
			new IntOption(6, Messages.instance.getMessage("FRIDAY")),
			new IntOption(7, Messages.instance.getMessage("SATURDAY"))
	};

	// set while loadPolicy() is updating the controls
	private boolean updating = false;

	// gui components --------------------------------------------------------------------------------------------------
	private ButtonGroup buttonGroup1;
	/**
	 * Together with buttonGroup1, each group makes one pair of radios exclusive. Group 1 is yearly
	 * exact date vs week of year, 2 is custom month of year vs week of year, 3 is monthly day vs
	 * weekday, 4 is quarterly week vs day, 5 is yearly day vs weekday, and 6 is custom day vs
	 * weekday.
	 */
	private ButtonGroup buttonGroup2;
	private ButtonGroup buttonGroup3;
	private ButtonGroup buttonGroup4;
	private ButtonGroup buttonGroup5;
	private ButtonGroup buttonGroup6;
	private Box.Filler filler3;
	private JIxdariaTextParagraph customDescription;
	private JIxdariaComboBox customWeekOfMonthCombo;
	private JIxdariaComboBox customDayOfWeekCombo;
	private JIxdariaComboBox customMonthCombo;
	private JIxdariaComboBox customDayOfMonthCombo;
	private JPanel jCustomMonthOfYearDayPanel;
	private JIxdariaRadioButton customDayOfMonthRadio;
	private JIxdariaRadioButton customMonthOfYearRadio;
	private JPanel jCustomMonthOfYearSettingPanel;
	private JPanel jCustomMonthPanel;
	private JIxdariaRadioButton customWeekOfMonthRadio;
	private JPanel jCustomPanel;
	private JPanel jCustomSettingPanel;
	private JIxdariaComboBox customWeekOfYearCombo;
	private JIxdariaComboBox customDayOfWeekOfYearCombo;
	private JIxdariaRadioButton customWeekOfYearRadio;
	private JIxdariaTextLabel customOfLabel;
	private JPanel jCustomWeekOfYearSettingPanel;
	private JIxdariaComboBox customYearCombo;
	private JIxdariaTextLabel customYearLabel;
	private JPanel jCustomYearsPanel;
	/**
	 * Editable like the other four count combos, so its editor may hold typed text instead of an
	 * IntOption; getNumbersToKeep handles both.
	 */
	private JIxdariaComboBox dailyCountCombo;
	private JIxdariaTextParagraph dailyDescription;
	private JPanel jDailyPanel;
	private JPanel jDailyWeeklyMonthlyPanel;
	private JFixedWidthPanel contentPanel;
	private JIxdariaCheckBox fridayCheckBox;
	private JIxdariaTextParagraph monthlyDescription;
	private JPanel jKeepDayOfMonthPanel;
	private JIxdariaTextParagraph weeklyDescription;
	private JPanel jKeepDayOfWeekPanel;
	private JIxdariaCheckBox mondayCheckBox;
	private JIxdariaComboBox monthlyDayOfMonthCombo;
	private JPanel jMonthlyDayOfMonthPanel;
	private JIxdariaRadioButton monthlyDayRadio;
	private JIxdariaComboBox monthlyDayOfWeekCombo;
	private JPanel jMonthlyDayOfWeekPanel;
	private JIxdariaComboBox monthlyWeekOrdinalCombo;
	private JIxdariaRadioButton monthlyWeekRadio;
	private JPanel jMonthlyPanel;
	private JIxdariaComboBox monthlyCountCombo;
	private JIxdariaTextLabel monthlyCountLabel;
	private JPanel jNumOfMonthsToKeepPanel;
	private JIxdariaComboBox quarterlyCountCombo;
	private JIxdariaTextLabel quarterlyCountLabel;
	private JPanel jNumOfQuartersToKeepPanel;
	private JIxdariaComboBox weeklyCountCombo;
	private JIxdariaTextLabel weeklyCountLabel;
	private JPanel jNumOfWeeksToKeepPanel;
	private JIxdariaComboBox yearlyCountCombo;
	private JIxdariaTextLabel yearlyCountLabel;
	private JPanel jNumOfYearsToKeepPanel;
	private JIxdariaComboBox quarterlyDayCombo;
	private JIxdariaTextParagraph quarterlyDescription;
	private JPanel jQuarterlyDayOfMonthPanel;
	private JPanel jQuarterlyDayOfMonthWeekPanel;
	private JIxdariaComboBox quarterlyWeekdayCombo;
	private JIxdariaRadioButton quarterlyDayRadio;
	private JIxdariaComboBox quarterMonthCombo;
	private JIxdariaTextLabel quarterMonthLabel;
	private JPanel jQuarterlyMonthPanel;
	private JPanel jQuarterlyPanel;
	private JPanel jQuarterlyYearlyCustomPanel;
	private JIxdariaComboBox quarterlyWeekOrdinalCombo;
	private JIxdariaRadioButton quarterlyWeekRadio;
	private JPanel jQuarterlyDayOfMonthDayPanel;
	private JIxdariaTextLabel nameLabel;
	private JPanel jRetentionNamePanel;
	private JIxdariaTextField nameField;
	private JPanel jRetentionNameTypePanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jRetentionPolicyContentPanel;
	private JPanel jRetentionPolicyPanel;
	private JSubTitleLabel titleLabel;
	/**
	 * Its item listener drives updateTypePanels, and it is disabled when an existing policy is
	 * being edited.
	 */
	private JIxdariaComboBox typeCombo;
	private JIxdariaTextLabel typeLabel;
	private JPanel jRetentionTypePanel;
	private JIxdariaCheckBox saturdayCheckBox;
	private JIxdariaCheckBox sundayCheckBox;
	private JIxdariaCheckBox thursdayCheckBox;
	private JIxdariaCheckBox tuesdayCheckBox;
	/**
	 * Holds the six type sub-panels, of which only the one for the selected type is visible.
	 */
	private JPanel jTypeSpecificPanel;
	private JIxdariaCheckBox wednesdayCheckBox;
	private JPanel jWeeklyPanel;
	private JIxdariaTextParagraph yearlyDescription;
	private JIxdariaComboBox yearlyWeekdayCombo;
	private JIxdariaComboBox yearlyWeekOrdinalCombo;
	private JIxdariaComboBox yearlyMonthCombo;
	private JIxdariaComboBox yearlyDayCombo;
	private JPanel jYearlyMonthOfYearDayPanel;
	private JIxdariaRadioButton yearlyDayRadio;
	private JIxdariaRadioButton yearlyExactRadio;
	private JPanel jYearlyMonthOfYearSettingPanel;
	private JPanel jYearlyMonthPanel;
	private JIxdariaRadioButton yearlyWeekRadio;
	private JPanel jYearlyPanel;
	private JPanel jYearlySettingPanel;
	private JIxdariaComboBox yearlyWeekOfYearCombo;
	private JIxdariaComboBox yearlyWeekOfYearDayCombo;
	private JIxdariaRadioButton yearlyWeekOfYearRadio;
	private JIxdariaTextLabel yearlyOfLabel;
	private JPanel jYearlyWeekOfYearSettingPanel;
	// end of gui components -------------------------------------------------------------------------------------------

	public JBSetRetentionPolicyItemPanel(UiContext host, BandwidthListener callback,
	                                     ArrayList<AdvancedRetentionPolicy> policies,
	                                     String creationTimeStr)
	{
		// Opens the form for a new policy. A null policy makes the title read
		// NEW_RETENTION_POLICY, enables the type combo, and has loadPolicy generate a default
		// name.
		this(host, callback, policies, creationTimeStr, null);
	}

	public JBSetRetentionPolicyItemPanel(UiContext host, BandwidthListener callback,
	                                     ArrayList<AdvancedRetentionPolicy> policies,
	                                     String creationTimeStr,
	                                     AdvancedRetentionPolicy policy)
	{
		// The backup set is looked up first, so an unknown creation time fails before any field is
		// stored. The result is used later only for the privilege check.
		BackupSet backupSet = BSetHandler.findBackupSet(creationTimeStr);
		if(backupSet == null)
		{
			throw new RuntimeException("[JBSetRetentionPolicyItemPanel] BackupSet cannot be null.");
		}

		// Fields are assigned before the components are built because initComboModels, loadPolicy
		// and the privilege check all read them. In particular, policy decides whether the type
		// combo is enabled.
		this.host = host;
		this.callback = callback;
		this.policies = policies;
		this.policy = policy;

		// Everything that builds or labels the controls runs in one try. An exception is printed
		// and construction continues to loadPolicy, so the caller receives a partly built panel
		// instead of the exception.
		try
		{
			// initComponents must come before initComboModels, which installs models on the combos
			// it creates. Both must come before the setText calls below, which replace the English
			// placeholder texts set in initComponents.
			this.initComponents();
			this.initComboModels(creationTimeStr);
			titleLabel.setText(policy == null ? Messages.instance.getMessage("NEW_RETENTION_POLICY") : Messages.instance.getMessage("RETENTION_POLICY"));
			// Each setText below replaces an initComponents placeholder with a Messages lookup.
			// Radios not listed here keep whatever text initComponents gave them.
			nameLabel.setText(Messages.instance.getMessage("NAME"));
			typeLabel.setText(Messages.instance.getMessage("TYPE"));
			dailyDescription.setText(Messages.instance.getMessage("KEEP_RETENTION_FILES_FOR_THE_PAST_DAILY"));
			weeklyDescription.setText(Messages.instance.getMessage("KEEP_RETENTION_FILES_ON_WEEKLY"));
			sundayCheckBox.setText(Messages.instance.getMessage("SUNDAY_SHORT_FORM"));
			mondayCheckBox.setText(Messages.instance.getMessage("MONDAY_SHORT_FORM"));
			tuesdayCheckBox.setText(Messages.instance.getMessage("TUESDAY_SHORT_FORM"));
			wednesdayCheckBox.setText(Messages.instance.getMessage("WEDNESDAY_SHORT_FORM"));
			thursdayCheckBox.setText(Messages.instance.getMessage("THURSDAY_SHORT_FORM"));
			fridayCheckBox.setText(Messages.instance.getMessage("FRIDAY_SHORT_FORM"));
			saturdayCheckBox.setText(Messages.instance.getMessage("SATURDAY_SHORT_FORM"));
			weeklyCountLabel.setText(Messages.instance.getMessage("FOR_THE_PAST_WEEKLY"));
			monthlyDescription.setText(Messages.instance.getMessage("KEEP_RETENTION_FILES_ON_MONTHLY"));
			monthlyDayRadio.setText(Messages.instance.getMessage("DAY"));
			monthlyCountLabel.setText(Messages.instance.getMessage("FOR_THE_PAST_MONTHLY"));
			quarterlyDescription.setText(Messages.instance.getMessage("KEEP_RETENTION_FILES_ON_QUARTERLY"));
			quarterlyDayRadio.setText(Messages.instance.getMessage("DAY"));
			quarterMonthLabel.setText(Messages.instance.getMessage("OF_THESE_MONTHS_QUARTERLY"));
			quarterlyCountLabel.setText(Messages.instance.getMessage("FOR_THE_PAST_QUARTERLY"));
			yearlyDescription.setText(Messages.instance.getMessage("KEEP_RETENTION_FILES_ON_YEARLY"));
			yearlyDayRadio.setText(Messages.instance.getMessage("DAY"));
			yearlyOfLabel.setText(Messages.instance.getMessage("OF"));
			yearlyCountLabel.setText(Messages.instance.getMessage("FOR_THE_PAST_YEARY"));
			customDescription.setText(Messages.instance.getMessage("KEEP_RETENTION_FILES_ON_CUSTOM"));
			customDayOfMonthRadio.setText(Messages.instance.getMessage("DAY"));
			customOfLabel.setText(Messages.instance.getMessage("OF"));
			customYearLabel.setText(Messages.instance.getMessage("YEAR_CUSTOM"));
			// weekOfYearOptions has 54 entries after initComboModels, so index 53 is the week-54
			// entry. The guard skips the relabel if the array is missing or shorter.
			if(weekOfYearOptions != null && weekOfYearOptions.length >= 54)
			{
				weekOfYearOptions[53].setLabel(Messages.instance.getMessage("LAST_WEEK"));
			}
			// Index 30 is the thirty-first entry of lastDayOptions, relabelled LAST.
			if(lastDayOptions != null && lastDayOptions.length >= 31)
			{
				lastDayOptions[30].setLabel(Messages.instance.getMessage("LAST"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Placed after the try so it runs even if setup threw. For an existing policy it selects
		// the stored type, which fires the type combo's listener and so updateTypePanels. That
		// nested loadPolicy(null) returns at once because updating is set, but the panel switch
		// and the callback's notifyChanged(null) still happen.
		this.loadPolicy(policy);
		// The privilege check runs only when AppContext reports isOBC(). Otherwise every control
		// keeps the enabled state that the update*Enabled methods gave it.
		if(AppContext.getInstance().isOBC())
		{
			// Asks PrivilegeChecker about the RetentionPolicySettings privilege for this backup
			// set and policy; policy is null when a new one is being created.
			boolean isEnabled = PrivilegeChecker.isAllowed(
					this,
					PrivilegeConstant$Privilege.RetentionPolicySettings.getID(),
					backupSet,
					policy
			);

			// The result controls whether the popup panel is editable. The three labels are set
			// here too, which overrides the enabled state updateYearlyEnabled and
			// updateCustomEnabled gave the two "of" labels during loading.
			this.popupPanel.setEditable(isEnabled);
			yearlyOfLabel.setEnabled(isEnabled);
			customOfLabel.setEnabled(isEnabled);
			customYearLabel.setEnabled(isEnabled);
		}
	}

	/**
	 * Fills every combo model, selects the initial type, and runs each update step once. It also
	 * creates popupPanel and parses the creation time, so it must run after initComponents and
	 * before anything that uses popupPanel or creationCalendar.
	 */
	private void initComboModels(String creationTimeStr)
	{
		popupPanel = new JBSetRetentionPolicyItemPopupPanel(this, host, this);
		try
		{
			// creationTimeStr is read as epoch milliseconds. A non-numeric string is dropped by
			// the empty catch, leaving creationCalendar at its initial value, and applyCustomDate
			// then compares against that value.
			long creationTime = Long.parseLong(creationTimeStr);
			creationCalendar.setTime(new Date(creationTime));
		}catch(Exception e){}
		// yr is the current year. The year range runs from 2013 to yr + 100, and the custom year
		// combo is preselected to yr further down.
		int yr = DateUtil.getCalendar().get(Calendar.YEAR);
		this.yearOptions = IntOption.createRange(2013, yr+100, false);
		// Options are numbered i + 1, so i from 0 to 53 gives weeks 1 to 54. Each label is the
		// WEEK message, a space and the number, so i = 2 yields the week-3 entry.
		this.weekOfYearOptions = new IntOption[54];
		for (int i=0; i<54; i++)
		{
			this.weekOfYearOptions[i] = new IntOption(i + 1, new StringBuffer().append(Messages.instance.getMessage("WEEK")).append(" ").append(Integer.toString(i + 1)).toString());
		}
		this.weekOfYearOptions[53].setLabel(Messages.instance.getMessage("LAST_WEEK"));

		// First day-of-month array, shared by the monthly and quarterly day combos below.
		this.dayOfMonthOptions = IntOption.createRange(1, 31, false);

		// A separate day array whose thirty-first entry gets the LAST label; loadPolicy only looks
		// values up in it.
		this.lastDayOptions = IntOption.createRange(1, 31, false);
		this.lastDayOptions[30].setLabel(Messages.instance.getMessage("LAST"));

		this.dailyCountCombo.setModel(new DefaultComboBoxModel<IntOption>(this.dailyOptions));

		this.weeklyCountCombo.setModel(new DefaultComboBoxModel<IntOption>(this.weeklyOptions));

		// The monthly and quarterly day combos both get this first dayOfMonthOptions array. The
		// array is rebuilt before the yearly and custom combos receive theirs.
		this.monthlyDayOfMonthCombo.setModel(new DefaultComboBoxModel<IntOption>(this.dayOfMonthOptions));

		// weekOrdinalOptions and weekdayOptions back several combos. Each combo gets its own model
		// and so keeps its own selection, but the option objects are shared, so relabelling one
		// would change it in every combo.
		this.monthlyWeekOrdinalCombo.setModel(new DefaultComboBoxModel<IntOption>(this.weekOrdinalOptions));
		this.monthlyDayOfWeekCombo.setModel(new DefaultComboBoxModel<IntOption>(this.weekdayOptions));
		this.monthlyCountCombo.setModel(new DefaultComboBoxModel<IntOption>(this.monthlyOptions));

		this.quarterMonthCombo.setModel(new DefaultComboBoxModel<IntOption>(this.quarterMonthOptions));
		this.quarterlyDayCombo.setModel(new DefaultComboBoxModel<IntOption>(this.dayOfMonthOptions));
		this.quarterlyWeekOrdinalCombo.setModel(new DefaultComboBoxModel<IntOption>(this.weekOrdinalOptions));
		this.quarterlyWeekdayCombo.setModel(new DefaultComboBoxModel<IntOption>(this.weekdayOptions));
		this.quarterlyCountCombo.setModel(new DefaultComboBoxModel<IntOption>(this.quarterlyOptions));

		this.dayOfMonthOptions = IntOption.createRange(1, 31, false);

		this.yearlyMonthCombo.setModel(new DefaultComboBoxModel<IntOption>(this.monthOptions));
		this.yearlyDayCombo.setModel(new DefaultComboBoxModel<IntOption>(this.dayOfMonthOptions));
		this.yearlyWeekOrdinalCombo.setModel(new DefaultComboBoxModel<IntOption>(this.weekOrdinalOptions));
		this.yearlyWeekdayCombo.setModel(new DefaultComboBoxModel<IntOption>(this.weekdayOptions));
		this.yearlyWeekOfYearCombo.setModel(new DefaultComboBoxModel<IntOption>(this.weekOfYearOptions));
		this.yearlyWeekOfYearDayCombo.setModel(new DefaultComboBoxModel<IntOption>(this.dayOfWeekOptions));
		this.yearlyCountCombo.setModel(new DefaultComboBoxModel<IntOption>(this.yearlyOptions));

		this.dayOfMonthOptions = IntOption.createRange(1, 31, false);

		this.customMonthCombo.setModel(new DefaultComboBoxModel<IntOption>(this.monthOptions));
		this.customDayOfMonthCombo.setModel(new DefaultComboBoxModel<IntOption>(this.dayOfMonthOptions));
		this.customWeekOfMonthCombo.setModel(new DefaultComboBoxModel<IntOption>(this.weekOrdinalOptions));
		this.customDayOfWeekCombo.setModel(new DefaultComboBoxModel<IntOption>(this.weekdayOptions));
		this.customWeekOfYearCombo.setModel(new DefaultComboBoxModel<IntOption>(this.weekOfYearOptions));
		this.customDayOfWeekOfYearCombo.setModel(new DefaultComboBoxModel<IntOption>(this.dayOfWeekOptions));
		this.yearlyCountCombo.setModel(new DefaultComboBoxModel<IntOption>(this.yearlyOptions));
		// The custom year combo starts on the current year. indexOfOption falls back to the first
		// year if yr were missing from the range.
		this.customYearCombo.setModel(new DefaultComboBoxModel<IntOption>(this.yearOptions));
		this.customYearCombo.setSelectedIndex(indexOfOption(this.yearOptions, yr));


		// The keys of retentionTypes must match the strings the type branches compare, or a
		// selection would show no panel and fail in save.
		this.typeCombo.setModel(new DefaultComboBoxModel<ComboItem>(this.retentionTypes));

		// the type of an existing policy cannot be changed
		this.typeCombo.setEnabled(policy == null);

		// Selecting DAILY and then calling updateTypePanels directly makes the daily panel the
		// only visible one and writes a default name. The direct call does not depend on the combo
		// raising an item event for an index that may already be selected. For an existing policy,
		// the constructor's loadPolicy later replaces both.
		this.typeCombo.setSelectedIndex(0);
		this.updateTypePanels();

		// Each update step enables only the combos under the radios currently selected, matching
		// the initial radio selections made in initComponents.
		this.updateMonthlyEnabled();
		this.updateQuarterlyEnabled();
		this.updateYearlyEnabled();
		this.updateCustomEnabled();
	}

	/**
	 * With the day radio selected only the day-of-month combo is usable; with the week radio
	 * selected only the ordinal and weekday combos are. It is called from the radio handlers and
	 * from loadPolicy, because setSelected on a radio fires no action event.
	 */
	private void updateMonthlyEnabled()
	{
		this.monthlyDayOfMonthCombo.setEnabled(this.monthlyDayRadio.isSelected());
		this.monthlyWeekOrdinalCombo.setEnabled(this.monthlyWeekRadio.isSelected());
		this.monthlyDayOfWeekCombo.setEnabled(this.monthlyWeekRadio.isSelected());
	}

	/**
	 * Same rule as updateMonthlyEnabled for the quarterly day and week radios; the quarter-month
	 * combo stays enabled for both.
	 */
	private void updateQuarterlyEnabled()
	{
		this.quarterlyDayCombo.setEnabled(this.quarterlyDayRadio.isSelected());
		this.quarterlyWeekOrdinalCombo.setEnabled(this.quarterlyWeekRadio.isSelected());
		this.quarterlyWeekdayCombo.setEnabled(this.quarterlyWeekRadio.isSelected());
	}

	/**
	 * The choice has two levels: the exact-date radio versus the week-of-year radio, and, under
	 * exact date, the day radio versus the weekday radio. For example, exact date with the weekday
	 * sub-radio enables the month, ordinal and weekday combos and disables the day combo and every
	 * week-of-year control.
	 */
	private void updateYearlyEnabled()
	{
		this.yearlyMonthCombo.setEnabled(this.yearlyExactRadio.isSelected());
		this.yearlyWeekOfYearCombo.setEnabled(this.yearlyWeekOfYearRadio.isSelected());
		this.yearlyWeekOfYearDayCombo.setEnabled(this.yearlyWeekOfYearRadio.isSelected());
		this.yearlyOfLabel.setEnabled(this.yearlyWeekOfYearRadio.isSelected());
		// month of year settings
		boolean isExactDateSelected = this.yearlyExactRadio.isSelected();
		// The sub-radios are disabled rather than cleared, so their selection survives switching
		// to week of year and back.
		this.jYearlyMonthOfYearSettingPanel.setEnabled(isExactDateSelected);
		this.yearlyDayRadio.setEnabled(isExactDateSelected);
		this.yearlyDayCombo.setEnabled(isExactDateSelected && this.yearlyDayRadio.isSelected());
		this.yearlyWeekRadio.setEnabled(isExactDateSelected);
		this.yearlyWeekOrdinalCombo.setEnabled(isExactDateSelected && this.yearlyWeekRadio.isSelected());
		this.yearlyWeekdayCombo.setEnabled(isExactDateSelected && this.yearlyWeekRadio.isSelected());
	}

	/**
	 * Same two-level rule as updateYearlyEnabled, applied to the custom controls. The year combo
	 * is not touched and stays enabled for every choice.
	 */
	private void updateCustomEnabled()
	{
		this.customMonthCombo.setEnabled(this.customMonthOfYearRadio.isSelected());
		this.customWeekOfYearCombo.setEnabled(this.customWeekOfYearRadio.isSelected());
		this.customDayOfWeekOfYearCombo.setEnabled(this.customWeekOfYearRadio.isSelected());
		this.customOfLabel.setEnabled(this.customWeekOfYearRadio.isSelected());
		// month of year settings
		boolean isExactDateSelected = this.customMonthOfYearRadio.isSelected();
		this.jCustomMonthOfYearSettingPanel.setEnabled(isExactDateSelected);
		this.customDayOfMonthRadio.setEnabled(isExactDateSelected);
		this.customDayOfMonthCombo.setEnabled(isExactDateSelected && this.customDayOfMonthRadio.isSelected());
		this.customWeekOfMonthRadio.setEnabled(isExactDateSelected);
		this.customWeekOfMonthCombo.setEnabled(isExactDateSelected && this.customWeekOfMonthRadio.isSelected());
		this.customDayOfWeekCombo.setEnabled(isExactDateSelected && this.customWeekOfMonthRadio.isSelected());
	}

	/**
	 * Shows the sub-panel whose type key is selected and hides the other five. The panels sit in
	 * BorderLayout slots, which skip invisible components, so the hidden ones take no room. An
	 * unknown or missing selection leaves type empty and changes no visibility.
	 */
	private void updateTypePanels()
	{
		String type = "";

		try
		{
			// Any exception while reading the selection is swallowed, and type stays empty.
			Object item = this.typeCombo.getSelectedItem();
			if(item instanceof ComboItem)
			{
				type = ((ComboItem)item).getKey();
			}
		}catch(Exception e){}

		if("DAILY".equals(type))
		{
			jDailyPanel.setVisible(true);
			jWeeklyPanel.setVisible(false);
			jMonthlyPanel.setVisible(false);
			jQuarterlyPanel.setVisible(false);
			jYearlyPanel.setVisible(false);
			jCustomPanel.setVisible(false);
		}
		else if("WEEKLY".equals(type))
		{
			jDailyPanel.setVisible(false);
			jWeeklyPanel.setVisible(true);
			jMonthlyPanel.setVisible(false);
			jQuarterlyPanel.setVisible(false);
			jYearlyPanel.setVisible(false);
			jCustomPanel.setVisible(false);
		}
		else if("MONTHLY".equals(type))
		{
			jDailyPanel.setVisible(false);
			jWeeklyPanel.setVisible(false);
			jMonthlyPanel.setVisible(true);
			jQuarterlyPanel.setVisible(false);
			jYearlyPanel.setVisible(false);
			jCustomPanel.setVisible(false);
		}
		else if("QUARTERLY".equals(type))
		{
			jDailyPanel.setVisible(false);
			jWeeklyPanel.setVisible(false);
			jMonthlyPanel.setVisible(false);
			jQuarterlyPanel.setVisible(true);
			jYearlyPanel.setVisible(false);
			jCustomPanel.setVisible(false);
		}
		else if("YEARLY".equals(type))
		{
			jDailyPanel.setVisible(false);
			jWeeklyPanel.setVisible(false);
			jMonthlyPanel.setVisible(false);
			jQuarterlyPanel.setVisible(false);
			jYearlyPanel.setVisible(true);
			jCustomPanel.setVisible(false);
		}
		else if("CUSTOM".equals(type))
		{
			jDailyPanel.setVisible(false);
			jWeeklyPanel.setVisible(false);
			jMonthlyPanel.setVisible(false);
			jQuarterlyPanel.setVisible(false);
			jYearlyPanel.setVisible(false);
			jCustomPanel.setVisible(true);
		}

		// Regenerates the default name for the newly shown type, overwriting the name field. The
		// exception is when loadPolicy is already running: then the updating flag makes this call
		// return at once.
		loadPolicy((AdvancedRetentionPolicy)null);

		if(this.callback != null)
		{
			// Uses the one-argument form of notifyChanged; save and notifyCallback use the
			// no-argument form.
			this.callback.notifyChanged(null);
		}
	}

	protected void onSelectionChanged()
	{

	}

	/**
	 * Returns the key of the selected ComboItem, such as "WEEKLY", or null when nothing is
	 * selected. save passes the result straight to getNumbersToKeep, which rejects null as an
	 * unknown type.
	 */
	private String getSelectedType()
	{
		Object item = this.typeCombo.getSelectedItem();
		if(item instanceof ComboItem)
		{
			return ((ComboItem)item).getKey();
		}

		return null;
	}

	/**
	 * Get number of backup snapshots to keep.
	 *
	 * @param type        type of Advanced Retention Policy.
	 *
	 * @return -1 for CUSTOM type
	 */
	private int getNumbersToKeep(String type) throws Exception
	{
		// The count is read from the combo's editor, not from getSelectedItem, because the count
		// combos are editable. The editor holds an IntOption when a list entry was picked and may
		// hold the typed text otherwise.
		Object item = null;
		if("DAILY".equals(type))
		{
			item = this.dailyCountCombo.getEditor().getItem();
		}
		else if("WEEKLY".equals(type))
		{
			item = this.weeklyCountCombo.getEditor().getItem();
		}
		else if("MONTHLY".equals(type))
		{
			item = this.monthlyCountCombo.getEditor().getItem();
		}
		else if("QUARTERLY".equals(type))
		{
			item = this.quarterlyCountCombo.getEditor().getItem();
		}
		else if("YEARLY".equals(type))
		{
			item = this.yearlyCountCombo.getEditor().getItem();
		}
		else if("CUSTOM".equals(type))
		{
			// CUSTOM has no count control. save never calls setNumbersToKeep for CUSTOM, so this
			// -1 is not stored.
			return -1;
		}
		else
		{
			// Reached for a null or unrecognised type. save relies on this throw because it calls
			// this method before setting anything on the policy.
			throw new IllegalArgumentException("[JBSetRetentionPolicyItemPanel.getNumbersToKeep] Unknown advanced retention policy type: " + type);
		}

		// A picked list entry is returned as is; every value in the five count lists is positive.
		if(item instanceof IntOption)
		{
			return ((IntOption)item).getValue();
		}

		try
		{
			// Typed text is trimmed and parsed, so " 45 " gives 45, while "0", "-3", "abc" or an
			// empty field fall through to the exception below. A null editor item makes toString
			// throw, and the Throwable catch sends that case to the same exception.
			int value = Integer.parseInt(item.toString().trim());
			if(value > 0)
			{
				return value;
			}
		}catch(Throwable t){

		}

		// the value is not a positive number
		throw new Exception(Messages.instance.getMessage("INVALID_BACKUP_SNAPSHOTS_TO_KEEP_NUM") + " " + Messages.instance.getMessage("INPUT_VALUE", item));
	}

	public final void save() throws Exception
	{
		// An existing policy is edited in place; only a panel opened without a policy creates a
		// fresh object, and this.policy is not reassigned afterwards.
		AdvancedRetentionPolicy newAdvancedRetentionPolicy = this.policy;
		if(this.policy == null)
		{
			newAdvancedRetentionPolicy = new AdvancedRetentionPolicy();
		}

		// The text is trimmed first, so a name made only of spaces becomes "" and is rejected as
		// blank.
		String name = this.nameField.getFieldText().trim();
		if(name == null || "".equals(name))
		{
			throw new Exception(Messages.instance.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
		}
		else if(this.isNameInUse(newAdvancedRetentionPolicy.getID(), name))
		{
			// Reached when another policy already has this name. The edited policy's own ID is
			// passed, so keeping its current name is allowed.
			throw new Exception(Messages.instance.getMessage("THE_NAME_ALREADY_IN_USE"));
		}

		String type = this.getSelectedType();

		// Called before any field of the policy is set. An unknown type or a non-positive count
		// throws here, so a bad count leaves an existing policy untouched. A CUSTOM date is
		// checked on a separate object first. The name and type are then set before the other
		// type-specific checks, so a later YEARLY INVALID_DATE failure leaves the existing policy
		// with the new name and type already written.
		int numbersToKeep = this.getNumbersToKeep(type); // type checking.

		if("CUSTOM".equals(type))
		{
			// The scratch policy absorbs the fields applyCustomDate writes while it validates the
			// year and date.
			this.applyCustomDate(new AdvancedRetentionPolicy());
		}

		newAdvancedRetentionPolicy.setName(name);
		newAdvancedRetentionPolicy.setType(type);

		AdvancedRetentionPolicy r;
		Object item;
		if("DAILY".equals(type))
		{
			// DAILY stores only the count; no date fields are written.
			newAdvancedRetentionPolicy.setNumbersToKeep(numbersToKeep);
		}
		else if("WEEKLY".equals(type))
		{
			// r is the same object as newAdvancedRetentionPolicy. Each weekday flag is copied from
			// its checkbox, including unticked ones, which clears flags left over from earlier
			// edits.
			r = newAdvancedRetentionPolicy;
			r.setSun(this.sundayCheckBox.isSelected());
			r.setMon(this.mondayCheckBox.isSelected());
			r.setTue(this.tuesdayCheckBox.isSelected());
			r.setWed(this.wednesdayCheckBox.isSelected());
			r.setThu(this.thursdayCheckBox.isSelected());
			r.setFri(this.fridayCheckBox.isSelected());
			r.setSat(this.saturdayCheckBox.isSelected());

			newAdvancedRetentionPolicy.setNumbersToKeep(numbersToKeep);
		}
		else if("MONTHLY".equals(type))
		{
			r = newAdvancedRetentionPolicy;

			// The day is read before the radio check but used only in the EXACT branch. It stays 0
			// if the combo holds no IntOption.
			int day = 0;
			try
			{
				item = this.monthlyDayOfMonthCombo.getSelectedItem();
				if(item instanceof IntOption)
				{
					day = ((IntOption)item).getValue();
				}
			}catch(Exception e){}

			// The selected radio decides the date type. WEEK_OF_MONTH stores the weekday value
			// with setDay and the ordinal with setWeek; EXACT stores the day of month with setDay.
			if(this.monthlyWeekRadio.isSelected())
			{
				r.setDateType("WEEK_OF_MONTH");

				int value = 0;
				try
				{
					item = this.monthlyDayOfWeekCombo.getSelectedItem();
					if(item instanceof IntOption)
					{
						value = ((IntOption)item).getValue();
					}
				}catch(Exception e){}

				// A value of 0 means no IntOption was read, and it is not written, so the policy
				// keeps its previous day.
				if(value > 0)
				{
					try
					{
						r.setDay(value);
					}catch(NumberFormatException nfe){}
				}

				value = 0;
				try
				{
					item = this.monthlyWeekOrdinalCombo.getSelectedItem();
					if(item instanceof IntOption)
					{
						value = ((IntOption)item).getValue();
					}
				}catch(Exception e){}

				// Same rule for the ordinal: 0 is skipped and the previous week stays.
				if(value > 0)
				{
					try
					{
						r.setWeek(value);
					}catch(NumberFormatException nfe){}
				}

			}
			else if(this.monthlyDayRadio.isSelected())
			{
				r.setDateType("EXACT");

				r.setDay(day);
			}

			// Every dated type except CUSTOM ends by storing the count from getNumbersToKeep,
			// which was validated before any field was touched.
			newAdvancedRetentionPolicy.setNumbersToKeep(numbersToKeep);
		}
		else if("QUARTERLY".equals(type))
		{
			r = newAdvancedRetentionPolicy;

			// QUARTERLY also stores which month of each quarter to use, 1 to 3 from
			// quarterMonthOptions, before making the same day-or-weekday choice as MONTHLY.
			item = this.quarterMonthCombo.getSelectedItem();
			if(item instanceof IntOption)
			{
				// Written only when the combo holds an IntOption; otherwise the policy keeps its
				// previous month.
				r.setMonth(((IntOption)item).getValue());
			}

			int day = 0;
			try
			{
				item = this.quarterlyDayCombo.getSelectedItem();
				if(item instanceof IntOption)
				{
					day = ((IntOption)item).getValue();
				}
			}catch(Exception e){}

			if(this.quarterlyWeekRadio.isSelected())
			{
				r.setDateType("WEEK_OF_MONTH");

				int value = 0;
				try
				{
					item = this.quarterlyWeekdayCombo.getSelectedItem();
					if(item instanceof IntOption)
					{
						value = ((IntOption)item).getValue();
					}
				}catch(Exception e){}

				if(value > 0)
				{
					try
					{
						r.setDay(value);
					}catch(NumberFormatException nfe){}
				}

				value = 0;
				try
				{
					item = this.quarterlyWeekOrdinalCombo.getSelectedItem();
					if(item instanceof IntOption)
					{
						value = ((IntOption)item).getValue();
					}
				}catch(Exception e){}

				if(value > 0)
				{
					try
					{
						r.setWeek(value);
					}catch(NumberFormatException nfe){}
				}

			}
			else if(this.quarterlyDayRadio.isSelected())
			{
				r.setDateType("EXACT");

				r.setDay(day);
			}

			newAdvancedRetentionPolicy.setNumbersToKeep(numbersToKeep);
		}
		else if("YEARLY".equals(type))
		{
			r = newAdvancedRetentionPolicy;

			// Either isValidDate or a non-null yearlyCalendar must hold for save to continue. The
			// week-based choices set the flag directly, while an exact day is checked against
			// February or built into a calendar.
			boolean isValidDate = false;

			Calendar yearlyCalendar = null;
			if(this.yearlyExactRadio.isSelected())
			{
				int testMonth = -1;
				// month starts at 1 and testMonth at -1. They differ only if the month combo holds
				// no IntOption; in that case the February rule is skipped and the date is built
				// for January.
				int month = 1;

				item = this.yearlyMonthCombo.getSelectedItem();
				if(item instanceof IntOption)
				{
					month = ((IntOption)item).getValue();
					// The month is written as soon as it is read, before the date is validated.
					r.setMonth(month);
					testMonth = month;
				}

				if(this.yearlyDayRadio.isSelected())
				{
					r.setDateType("EXACT");

					// day starts at 32 and stays there, without being written to the policy, if
					// the day combo holds no IntOption.
					int day = 32;
					item = this.yearlyDayCombo.getSelectedItem();
					if(item instanceof IntOption)
					{
						day = ((IntOption)item).getValue();
						r.setDay(day);
					}

					// February accepts days up to 29 only
					if(testMonth == 2)
					{
						yearlyCalendar = null;
						// February 29 passes because 29 <= 29, while February 30 fails both tests
						// and leads to INVALID_DATE below. A day of 32 is also accepted, so the
						// unset starting value passes too.
						if(day > 0 && (day == 32 || day <= 29))
						{
							isValidDate = true;
						}
					}
					else
					{
						// For any other month the date is built with year -1. A null result from
						// DateUtil.createCalendar leaves the check below to throw INVALID_DATE.
						yearlyCalendar = DateUtil.createCalendar(-1, month, day);
					}
				}
				else if(this.yearlyWeekRadio.isSelected())
				{
					// The ordinal and weekday pair is not checked against the month, so any
					// combination is accepted.
					isValidDate = true;

					r.setDateType("WEEK_OF_MONTH");

					item = this.yearlyWeekOrdinalCombo.getSelectedItem();
					if(item instanceof IntOption)
					{
						r.setWeek(((IntOption)item).getValue());
					}

					item = this.yearlyWeekdayCombo.getSelectedItem();
					if(item instanceof IntOption)
					{
						r.setDay(((IntOption)item).getValue());
					}
				}
			}
			else if(this.yearlyWeekOfYearRadio.isSelected())
			{
				isValidDate = true;

				// Any week and day from the combos is accepted without further checking.
				r.setDateType("WEEK_OF_YEAR");

				item = this.yearlyWeekOfYearCombo.getSelectedItem();
				if(item instanceof IntOption)
				{
					r.setWeek(((IntOption)item).getValue());
				}

				item = this.yearlyWeekOfYearDayCombo.getSelectedItem();
				if(item instanceof IntOption)
				{
					r.setDay(((IntOption)item).getValue());
				}
			}

			// Both week-based branches always set isValidDate, so only the exact-day path, or a
			// state with neither yearly sub-radio selected, can reach this throw.
			if(!isValidDate && yearlyCalendar == null)
			{
				throw new Exception(Messages.instance.getMessage("INVALID_DATE"));
			}

			// Set only after the date check passes. On INVALID_DATE, the month, day and date type
			// already written above stay on the policy.
			newAdvancedRetentionPolicy.setNumbersToKeep(numbersToKeep);
		}
		else if("CUSTOM".equals(type))
		{
			// Second call, now on the real policy. The scratch call has already thrown for any
			// invalid year or date, so this pass repeats the same checks and writes the year,
			// month, week, day and date type.
			this.applyCustomDate(newAdvancedRetentionPolicy);
		}

		if(this.callback != null)
		{
			// this.policy tells the two cases apart. A new policy is handed over with
			// onPolicyCreated; an edited one was changed in place, so only notifyChanged() is
			// sent.
			if(this.policy == null)
			{
				this.callback.onPolicyCreated(newAdvancedRetentionPolicy);
			}
			else
			{
				this.callback.notifyChanged();
			}
		}
	}

	/**
	 * Notifies the callback of a change to an existing policy.
	 */
	protected final void notifyCallback()
	{
		// Does nothing for a panel opened without a policy.
		if(this.callback != null && this.policy != null)
		{
			this.callback.notifyChanged();
		}
	}

	/**
	 * Checks whether a name is used by another advanced retention policy, to prevent duplicate names.
	 */
	private boolean isNameInUse(String id, String name)
	{
		ArrayList<AdvancedRetentionPolicy> retentionPolicies = this.policies;
		if(retentionPolicies == null || name == null || "".equals(name))
		{
			return false;
		}

		AdvancedRetentionPolicy r = null;
		for(AdvancedRetentionPolicy advancedRetentionPolicy : retentionPolicies)
		{
			// An entry with the same ID as the policy being saved is skipped, so a policy never
			// conflicts with itself; with a null id every entry is compared. The name match is
			// exact and case-sensitive. For example, editing ID "A" named "Daily" and keeping
			// "Daily" returns false unless another policy is also called "Daily".
			if(id == null || !id.equals(advancedRetentionPolicy.getID()))
			{
				if(name.equals(advancedRetentionPolicy.getName()))
				{
					r = advancedRetentionPolicy;
					break;
				}
			}
		}

		if(r != null)
		{
			return true;
		}

		return false;
	}

	/**
	 * Validates the custom year and date against the backup set's creation date, writing year,
	 * month, week, day and date type onto r along the way, so r is partly written when it throws.
	 * Every path that does not throw returns true, and save ignores the result.
	 */
	private boolean applyCustomDate(AdvancedRetentionPolicy r) throws Exception
	{
		boolean isValidDate = false;
		int year = -1;
		try
		{
			// An exception while reading the year combo becomes INVALID_YEAR. A selection that is
			// not an IntOption leaves year at -1.
			Object item = this.customYearCombo.getSelectedItem();
			if(item instanceof IntOption)
			{
				year = ((IntOption)item).getValue();
			}
		}
		catch(Exception e)
		{
			throw new Exception(Messages.instance.getMessage("INVALID_YEAR"));
		}

		// Whole years are compared first. With a creation year of 2020, a custom year of 2019 is
		// rejected here, while 2020 goes on to the day-level comparison at the end.
		if(year < this.creationCalendar.get(Calendar.YEAR))
		{
			throw new Exception(Messages.instance.getMessage("DATE_CANNOT_BE_PRIOR_TO_BACKUP_SET_CREATION"));
		}

		// The year is written before the date checks, so a later INVALID_DATE leaves it on r.
		r.setYear(year);

		Calendar customCalendar = null;
		if(this.customMonthOfYearRadio.isSelected())
		{
			int testMonth = -1;
			int month = 1;

			Object item = this.customMonthCombo.getSelectedItem();
			if(item instanceof IntOption)
			{
				// Written as soon as it is read, so the month stays on r even if the date below
				// fails.
				month = ((IntOption)item).getValue();
				r.setMonth(month);
				testMonth = month;
			}

			if(this.customDayOfMonthRadio.isSelected())
			{
				r.setDateType("EXACT");

				int day = 32;
				item = this.customDayOfMonthCombo.getSelectedItem();
				if(item instanceof IntOption)
				{
					day = ((IntOption)item).getValue();
					r.setDay(day);
				}

				// February accepts days up to 29 only
				if(year == -1 && testMonth == 2)
				{
					customCalendar = null;
					if(day > 0 && (day == 32 || day <= 29))
					{
						isValidDate = true;
					}
				}
				else
				{
					// For any year other than -1 the February shortcut is skipped and the date is
					// built with DateUtil.createCalendar; a null result leads to INVALID_DATE
					// below.
					customCalendar = DateUtil.createCalendar(year, month, day);
				}
			}
			else if(this.customWeekOfMonthRadio.isSelected())
			{
				r.setDateType("WEEK_OF_MONTH");

				// The starting values 6 and 9 apply only when a combo holds no IntOption, and they
				// are then not written to r. They equal the highest values the ordinal and weekday
				// lists offer.
				int week = 6;
				item = this.customWeekOfMonthCombo.getSelectedItem();
				if(item instanceof IntOption)
				{
					week = ((IntOption)item).getValue();
					r.setWeek(week);
				}

				int day = 9;
				item = this.customDayOfWeekCombo.getSelectedItem();
				if(item instanceof IntOption)
				{
					day = ((IntOption)item).getValue();
					r.setDay(day);
				}

				if(year == -1)
				{
					isValidDate = true;
				}
				else
				{
					// Passes year, month, ordinal and weekday to the four-argument
					// DateUtil.createCalendar. The month comes from the custom month combo read
					// above, or stays 1 if that combo held no IntOption.
					customCalendar = DateUtil.createCalendar(year, month, week, day);
				}
			}
		}
		else if(this.customWeekOfYearRadio.isSelected())
		{
			r.setDateType("WEEK_OF_YEAR");

			// The starting values, week 2 and day 1, are used only if the combos hold no
			// IntOption.
			int week = 2;
			Object item = this.customWeekOfYearCombo.getSelectedItem();
			if(item instanceof IntOption)
			{
				week = ((IntOption)item).getValue();
				r.setWeek(week);
			}

			int day = 1;
			item = this.customDayOfWeekOfYearCombo.getSelectedItem();
			if(item instanceof IntOption)
			{
				day = ((IntOption)item).getValue();
				r.setDay(day);
			}

			if(year == -1)
			{
				isValidDate = true;
			}
			else
			{
				// The calendar for a weekday within a numbered week of the chosen year; a null
				// result leads to INVALID_DATE below.
				customCalendar = DateUtil.createWeekOfYearCalendar(year, week, day);
			}
		}

		// Reached without a flag or a calendar when the built calendar is null, or when neither
		// sub-radio of the month-of-year choice is selected.
		if(!isValidDate && customCalendar == null)
		{
			throw new Exception(Messages.instance.getMessage("INVALID_DATE"));
		}

		// A year of -1 has no calendar to compare, so the method stops here.
		if(year == -1)
		{
			return true;
		}

		// clear the time fields before comparing
		customCalendar.set(Calendar.HOUR_OF_DAY, 0);
		customCalendar.set(Calendar.MINUTE, 0);
		customCalendar.set(Calendar.SECOND, 0);
		customCalendar.set(Calendar.MILLISECOND, 0);
		creationCalendar.set(Calendar.HOUR_OF_DAY, 0);
		creationCalendar.set(Calendar.MINUTE, 0);
		creationCalendar.set(Calendar.SECOND, 0);
		creationCalendar.set(Calendar.MILLISECOND, 0);

		// Compared in epoch millis after both calendars have HOUR_OF_DAY, MINUTE, SECOND and
		// MILLISECOND zeroed, so both sit at the start of their day. The zeroing also changes the shared
		// creationCalendar field in place, and later saves see the altered value.
		if(customCalendar.getTime().getTime() < creationCalendar.getTime().getTime())
		{
			// After zeroing, a creation at 14:30 and a custom date on that same day both sit at
			// midnight, compare equal, and pass. The day before fails.
			throw new Exception(Messages.instance.getMessage("DATE_CANNOT_BE_PRIOR_TO_BACKUP_SET_CREATION"));
		}

		return true;
	}

	/**
	 * Copies a policy into the controls, or writes only a default name when given null. Combo
	 * positions come from looking up stored values in the option arrays, with a fallback to index
	 * 0 or a clamp when a value is missing or out of range, so a policy with odd values still
	 * loads.
	 */
	private void loadPolicy(AdvancedRetentionPolicy policy)
	{
		// guard against re-entrant calls while the controls are being updated
		if (updating)
		{
			// The type selection below fires updateTypePanels, which calls loadPolicy(null).
			// Returning here keeps that nested call from replacing the name just loaded with a
			// default one.
			return;
		}

		try
		{
			updating = true;

			if(policy == null)
			{
				// find a unique default name
				String suggestedName = this.getSelectedType();
				// Starts at 2 because the first attempt below uses 1.
				int index = 2;

				// default name
				String name = BackupSetNamer.nextName(suggestedName, 1);

				// Tries suffix 1, then 2, 3 and so on, until isNameInUse finds no policy with that
				// name; with a null policies list the first name is taken. suggestedName is the
				// selected type key, such as "DAILY", or null if nothing is selected.
				while(this.isNameInUse(null, name))
				{
					name = BackupSetNamer.nextName(suggestedName, index++);
				}

				this.nameField.setFieldText(name);

				// The finally block still clears updating on this early return.
				return;
			}

			this.nameField.setFieldText(policy.getName());

			String type = policy.getType();
			// Selecting the type fires the combo's item listener; the updating check above keeps
			// that from reloading the name.
			int index = ComboItem.indexOfKey(this.retentionTypes, type);
			this.typeCombo.setSelectedIndex(index);

			int value;
			int month;
			int day;
			int week;
			if("DAILY".equals(type))
			{
				value = policy.getNumbersToKeep();
				// A stored count found in the list selects that entry. Otherwise the count is
				// shown as text in the editable combo, and getNumbersToKeep later parses it back;
				// for example 14 selects its entry, while 50 appears as "50".
				index = IntOption.indexOf(this.dailyOptions, value);
				if(index != -1)
				{
					this.dailyCountCombo.setSelectedIndex(index);
				}
				else
				{
					// An editable combo accepts an item that is not in its list and shows it in
					// the editor.
					this.dailyCountCombo.setSelectedItem(Integer.toString(value));
				}
			}
			else if("WEEKLY".equals(type))
			{
				// Each checkbox mirrors one stored weekday flag; the count follows the same
				// list-or-text rule as DAILY.
				this.sundayCheckBox.setSelected(policy.isSun());
				this.mondayCheckBox.setSelected(policy.isMon());
				this.tuesdayCheckBox.setSelected(policy.isTue());
				this.wednesdayCheckBox.setSelected(policy.isWed());
				this.thursdayCheckBox.setSelected(policy.isThu());
				this.fridayCheckBox.setSelected(policy.isFri());
				this.saturdayCheckBox.setSelected(policy.isSat());

				value = policy.getNumbersToKeep();
				index = IntOption.indexOf(this.weeklyOptions, value);
				if(index != -1)
				{
					this.weeklyCountCombo.setSelectedIndex(index);
				}
				else
				{
					this.weeklyCountCombo.setSelectedItem(Integer.toString(value));
				}
			}
			else if("MONTHLY".equals(type))
			{
				String dateType = policy.getDateType();
				// Any date type other than EXACT, including null, is loaded as the
				// weekday-of-month form.
				if("EXACT".equals(dateType))
				{
					this.monthlyDayRadio.setSelected(true);
					day = policy.getDay();
					// The stored day's position in lastDayOptions becomes the index in the
					// day-of-month combo, whose list is built by the same createRange(1, 31,
					// false) call.
					index = IntOption.indexOf(this.lastDayOptions, day);
					if(index == -1) // if day = 0
					{
						index = 0;
					}
					this.monthlyDayOfMonthCombo.setSelectedIndex(index);
				}
				else
				{
					this.monthlyWeekRadio.setSelected(true);

					day = policy.getDay();
					// weekdayOptions is the array behind this combo's model, so the found index
					// points at the matching entry.
					index = IntOption.indexOf(this.weekdayOptions, day);
					if(index == -1) // if day = 0
					{
						index = 0;
					}
					this.monthlyDayOfWeekCombo.setSelectedIndex(index);

					week = policy.getWeek();
					index = IntOption.indexOf(this.weekOrdinalOptions, week);
					if(index == -1) // if week = 0
					{
						index = 0;
					}
					this.monthlyWeekOrdinalCombo.setSelectedIndex(index);
				}

				value = policy.getNumbersToKeep();
				index = IntOption.indexOf(this.monthlyOptions, value);
				if(index != -1)
				{
					this.monthlyCountCombo.setSelectedIndex(index);
				}
				else
				{
					this.monthlyCountCombo.setSelectedItem(Integer.toString(value));
				}

				// Radios selected with setSelected fire no action event, so the enabled states are
				// refreshed here explicitly.
				this.updateMonthlyEnabled();
			}
			else if("QUARTERLY".equals(type))
			{
				month = policy.getMonth();
				index = IntOption.indexOf(this.quarterMonthOptions, month);
				if(index == -1) // if month = 0
				{
					index = 0;
				}
				// The quarter-month values 1 to 3 sit at positions 0 to 2; any other stored month
				// selects the first position.
				this.quarterMonthCombo.setSelectedIndex(index);

				String dateType = policy.getDateType();
				if("EXACT".equals(dateType))
				{
					this.quarterlyDayRadio.setSelected(true);

					day = policy.getDay();
					index = IntOption.indexOf(this.lastDayOptions, day);
					if(index == -1) // if day = 0
					{
						index = 0;
					}
					this.quarterlyDayCombo.setSelectedIndex(index);
				}
				else
				{
					this.quarterlyWeekRadio.setSelected(true);

					day = policy.getDay();
					index = IntOption.indexOf(this.weekdayOptions, day);
					if(index == -1) // if day = 0
					{
						index = 0;
					}
					this.quarterlyWeekdayCombo.setSelectedIndex(index);

					week = policy.getWeek();
					index = IntOption.indexOf(this.weekOrdinalOptions, week);
					if(index == -1) // if week = 0
					{
						index = 0;
					}
					this.quarterlyWeekOrdinalCombo.setSelectedIndex(index);
				}

				value = policy.getNumbersToKeep();
				index = IntOption.indexOf(this.quarterlyOptions, value);
				if(index != -1)
				{
					this.quarterlyCountCombo.setSelectedIndex(index);
				}
				else
				{
					this.quarterlyCountCombo.setSelectedItem(Integer.toString(value));
				}

				// Refreshes enabled states for the radios just selected, as in the MONTHLY branch.
				this.updateQuarterlyEnabled();
			}
			else if("YEARLY".equals(type))
			{
				// Stored day, week and month are first raised to at least 1, so a 0 from an unset
				// field becomes 1; the upper clamps follow in each branch.
				day = policy.getDay();
				if(day <= 0)
				{
					day = 1;
				}

				week = policy.getWeek();
				if(week <= 0)
				{
					week = 1;
				}

				month = policy.getMonth();
				if(month <= 0)
				{
					month = 1;
				}
				else if(month > 12)
				{
					month = 12;
				}

				String dateType = policy.getDateType();
				// Month m selects index m - 1, so month 4 selects April at index 3. This runs for
				// every date type, so the month combo is set even for WEEK_OF_YEAR policies.
				this.yearlyMonthCombo.setSelectedIndex(month - 1);

				if("EXACT".equals(dateType))
				{
					this.yearlyExactRadio.setSelected(true);
					this.yearlyDayRadio.setSelected(true);

					// Clamped to 32, then mapped to index day - 1; a day of 15 selects index 14.
					if(day > 32)
					{
						day = 32;
					}

					this.yearlyDayCombo.setSelectedIndex(day - 1);
				}
				else if("WEEK_OF_MONTH".equals(dateType))
				{
					this.yearlyExactRadio.setSelected(true);
					this.yearlyWeekRadio.setSelected(true);

					// A week above 6 becomes 6, which is index 5, the LAST ordinal. A weekday
					// above 9 becomes 9, which is index 8, the WEEKEND entry.
					if(week > 6)
					{
						week = 6;
					}

					this.yearlyWeekOrdinalCombo.setSelectedIndex(week - 1);

					if(day > 9)
					{
						day = 9;
					}

					this.yearlyWeekdayCombo.setSelectedIndex(day - 1);
				}
				else
				{
					// Any other date type, including null, loads as week of year. The week clamps
					// to 54, index 53, the LAST_WEEK entry; the day clamps to 7, index 6,
					// Saturday.
					this.yearlyWeekOfYearRadio.setSelected(true);

					if(week > 54)
					{
						week = 54;
					}

					this.yearlyWeekOfYearCombo.setSelectedIndex(week - 1);

					if(day > 7)
					{
						day = 7;
					}

					this.yearlyWeekOfYearDayCombo.setSelectedIndex(day - 1);
				}

				value = policy.getNumbersToKeep();
				index = IntOption.indexOf(this.yearlyOptions, value);
				if(index != -1)
				{
					this.yearlyCountCombo.setSelectedIndex(index);
				}
				else
				{
					this.yearlyCountCombo.setSelectedItem(Integer.toString(value));
				}

				// Refreshes the two-level enabled state for the radios set above.
				this.updateYearlyEnabled();
			}
			else if("CUSTOM".equals(type))
			{
				int year = policy.getYear();
				// A year outside yearOptions, such as one before 2013, selects the first year
				// through indexOfOption.
				this.customYearCombo.setSelectedIndex(indexOfOption(this.yearOptions, year));

				day = policy.getDay();
				if(day <= 0)
				{
					day = 1;
				}

				week = policy.getWeek();
				if(week <= 0)
				{
					week = 1;
				}

				month = policy.getMonth();
				if(month <= 0)
				{
					month = 1;
				}
				else if(month > 12)
				{
					month = 12;
				}

				// From here on the custom controls are filled with the same clamps and index rules
				// as the YEARLY branch.
				String dateType = policy.getDateType();
				this.customMonthCombo.setSelectedIndex(month - 1);

				if("EXACT".equals(dateType))
				{
					this.customMonthOfYearRadio.setSelected(true);
					this.customDayOfMonthRadio.setSelected(true);

					if(day > 32)
					{
						day = 32;
					}

					this.customDayOfMonthCombo.setSelectedIndex(day - 1);
				}
				else if("WEEK_OF_MONTH".equals(dateType))
				{
					this.customMonthOfYearRadio.setSelected(true);
					this.customWeekOfMonthRadio.setSelected(true);

					if(week > 6)
					{
						week = 6;
					}

					this.customWeekOfMonthCombo.setSelectedIndex(week - 1);

					if(day > 9)
					{
						day = 9;
					}

					this.customDayOfWeekCombo.setSelectedIndex(day - 1);
				}
				else
				{
					this.customWeekOfYearRadio.setSelected(true);

					if(week > 54)
					{
						week = 54;
					}

					this.customWeekOfYearCombo.setSelectedIndex(week - 1);

					if(day > 7)
					{
						day = 7;
					}

					this.customDayOfWeekOfYearCombo.setSelectedIndex(day - 1);
				}

				// Refreshes the custom enabled state for the radios set above.
				this.updateCustomEnabled();
			}
		}
		finally
		{
			// Cleared in finally so that an exception while loading cannot leave later type
			// changes ignored for good.
			updating = false;
		}
	}

	/**
	 * Returns the position of value in options, or 0 when it is absent, so callers can pass the
	 * result to setSelectedIndex without a -1 check; a year of 2010 in yearOptions gives 0.
	 */
	private static int indexOfOption(IntOption[] options, int value)
	{
		int index = IntOption.indexOf(options, value);
		if(index == -1)
		{
			index = 0;
		}
		return index;
	}

	/**
	 * popupPanel is created in initComboModels, so this requires that method to have run.
	 */
	public final void refreshPopupPanel()
	{
		this.popupPanel.refresh();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">                          
	private void initComponents()
	{
		// Creates every control, sets English placeholder texts that the constructor later
		// replaces, registers the listener objects, and nests the panels. Only structure is set
		// here; models, localized text, panel visibility and enabled state come afterwards from
		// the constructor, initComboModels and the update methods.
		GridBagConstraints gridBagConstraints;

		buttonGroup1 = new javax.swing.ButtonGroup();
		buttonGroup2 = new javax.swing.ButtonGroup();
		buttonGroup3 = new javax.swing.ButtonGroup();
		buttonGroup4 = new javax.swing.ButtonGroup();
		buttonGroup5 = new javax.swing.ButtonGroup();
		buttonGroup6 = new javax.swing.ButtonGroup();
		scrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		scrollablePanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
		contentPanel = new com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel();
		jRetentionPolicyPanel = new javax.swing.JPanel();
		titleLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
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
		dailyDescription = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
		dailyCountCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jWeeklyPanel = new javax.swing.JPanel();
		weeklyDescription = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
		jKeepDayOfWeekPanel = new javax.swing.JPanel();
		sundayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		mondayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		tuesdayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		wednesdayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		thursdayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		fridayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		saturdayCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		// Zero minimum and preferred size with a maximum width of 32767, giving a stretchable gap
		// that takes no room unless space is left over.
		filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
		jNumOfWeeksToKeepPanel = new javax.swing.JPanel();
		weeklyCountLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		weeklyCountCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jMonthlyPanel = new javax.swing.JPanel();
		monthlyDescription = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
		jKeepDayOfMonthPanel = new javax.swing.JPanel();
		jMonthlyDayOfMonthPanel = new javax.swing.JPanel();
		monthlyDayRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		monthlyDayOfMonthCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jMonthlyDayOfWeekPanel = new javax.swing.JPanel();
		monthlyDayOfWeekCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		monthlyWeekOrdinalCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		monthlyWeekRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		jNumOfMonthsToKeepPanel = new javax.swing.JPanel();
		monthlyCountLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		monthlyCountCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jQuarterlyYearlyCustomPanel = new javax.swing.JPanel();
		jQuarterlyPanel = new javax.swing.JPanel();
		jQuarterlyDayOfMonthPanel = new javax.swing.JPanel();
		quarterlyDescription = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
		jQuarterlyDayOfMonthWeekPanel = new javax.swing.JPanel();
		quarterlyWeekRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		quarterlyWeekOrdinalCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		quarterlyWeekdayCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jQuarterlyDayOfMonthDayPanel = new javax.swing.JPanel();
		quarterlyDayRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		quarterlyDayCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jQuarterlyMonthPanel = new javax.swing.JPanel();
		quarterMonthLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		quarterMonthCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jNumOfQuartersToKeepPanel = new javax.swing.JPanel();
		quarterlyCountLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		quarterlyCountCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jYearlyPanel = new javax.swing.JPanel();
		yearlyDescription = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
		jYearlySettingPanel = new javax.swing.JPanel();
		yearlyExactRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		yearlyMonthCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jYearlyMonthOfYearSettingPanel = new javax.swing.JPanel();
		jYearlyMonthOfYearDayPanel = new javax.swing.JPanel();
		yearlyDayRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		yearlyDayCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jYearlyMonthPanel = new javax.swing.JPanel();
		yearlyWeekRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		yearlyWeekOrdinalCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		yearlyWeekdayCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		yearlyWeekOfYearRadio = new com.ixdaria.afc.uicomponent.JIxdariaRadioButton();
		jYearlyWeekOfYearSettingPanel = new javax.swing.JPanel();
		yearlyWeekOfYearCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		yearlyOfLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		yearlyWeekOfYearDayCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jNumOfYearsToKeepPanel = new javax.swing.JPanel();
		yearlyCountLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		yearlyCountCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jCustomPanel = new javax.swing.JPanel();
		customDescription = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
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
		customDayOfWeekOfYearCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jCustomYearsPanel = new javax.swing.JPanel();
		customYearLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		customYearCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		// No horizontal scrollbar is ever shown, and the mouse wheel does not scroll this pane.
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setWheelScrollingEnabled(false);

		// scrollablePanel holds contentPanel in a single GridBag cell with weightx and weighty 1
		// and fill VERTICAL, which stretches it vertically while keeping its own width and
		// centring it across.
		scrollablePanel.setLayout(new java.awt.GridBagLayout());

		// Empty border of 32 pixels above and 50 below the content.
		contentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 50, 0));
		contentPanel.setLayout(new java.awt.BorderLayout());

		jRetentionPolicyPanel.setOpaque(false);
		jRetentionPolicyPanel.setLayout(new java.awt.BorderLayout(0, 14));

		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		// Placeholder text; the constructor sets NEW_RETENTION_POLICY or RETENTION_POLICY instead.
		titleLabel.setText("Retention Policy");
		jRetentionPolicyPanel.add(titleLabel, java.awt.BorderLayout.NORTH);

		jRetentionPolicyContentPanel.setOpaque(false);
		jRetentionPolicyContentPanel.setLayout(new java.awt.BorderLayout(0, 15));

		jRetentionNameTypePanel.setOpaque(false);
		jRetentionNameTypePanel.setLayout(new java.awt.BorderLayout(0, 15));

		jRetentionNamePanel.setOpaque(false);
		java.awt.GridBagLayout jRetentionNamePanelLayout = new java.awt.GridBagLayout();
		jRetentionNamePanelLayout.columnWidths = new int[] {0};
		// Rows 0 and 2 hold the label and the field, and row 1 is a 4-pixel spacer. Most GridBag
		// panels in this method use this pattern, with gaps of 4 or 5 pixels.
		jRetentionNamePanelLayout.rowHeights = new int[] {0, 4, 0};
		jRetentionNamePanel.setLayout(jRetentionNamePanelLayout);

		nameLabel.setText("Name");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jRetentionNamePanel.add(nameLabel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jRetentionNamePanel.add(nameField, gridBagConstraints);

		jRetentionNameTypePanel.add(jRetentionNamePanel, java.awt.BorderLayout.CENTER);

		jRetentionTypePanel.setOpaque(false);
		java.awt.GridBagLayout jRetentionTypePanelLayout = new java.awt.GridBagLayout();
		jRetentionTypePanelLayout.columnWidths = new int[] {0};
		jRetentionTypePanelLayout.rowHeights = new int[] {0, 4, 0};
		jRetentionTypePanel.setLayout(jRetentionTypePanelLayout);

		typeLabel.setText("Type");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jRetentionTypePanel.add(typeLabel, gridBagConstraints);

		// ItemListener for the type combo. Besides user changes it also receives the selections
		// that loadPolicy and initComboModels make.
		typeCombo.addItemListener(new JBSetRetentionPolicyItemPanelClosure(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jRetentionTypePanel.add(typeCombo, gridBagConstraints);

		jRetentionNameTypePanel.add(jRetentionTypePanel, java.awt.BorderLayout.PAGE_END);

		jRetentionPolicyContentPanel.add(jRetentionNameTypePanel, java.awt.BorderLayout.NORTH);

		jTypeSpecificPanel.setOpaque(false);
		// jTypeSpecificPanel stacks two containers. The NORTH one holds daily, weekly and monthly,
		// and the CENTER one holds quarterly, yearly and custom, each panel in its own NORTH,
		// CENTER or SOUTH slot.
		jTypeSpecificPanel.setLayout(new java.awt.BorderLayout());

		jDailyWeeklyMonthlyPanel.setOpaque(false);
		jDailyWeeklyMonthlyPanel.setLayout(new java.awt.BorderLayout());

		jDailyPanel.setOpaque(false);
		java.awt.GridBagLayout jDailyPanelLayout = new java.awt.GridBagLayout();
		jDailyPanelLayout.columnWidths = new int[] {0};
		jDailyPanelLayout.rowHeights = new int[] {0, 4, 0};
		jDailyPanel.setLayout(jDailyPanelLayout);

		dailyDescription.setText("The past number of days when different versions of your files are retained");
		dailyDescription.setAlignment(javax.swing.SwingConstants.CENTER);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jDailyPanel.add(dailyDescription, gridBagConstraints);

		// Editable so any count can be typed; getNumbersToKeep accepts any positive integer it
		// finds in the editor.
		dailyCountCombo.setEditable(true);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jDailyPanel.add(dailyCountCombo, gridBagConstraints);

		jDailyWeeklyMonthlyPanel.add(jDailyPanel, java.awt.BorderLayout.NORTH);

		jWeeklyPanel.setOpaque(false);
		java.awt.GridBagLayout jWeeklyPanelLayout = new java.awt.GridBagLayout();
		jWeeklyPanelLayout.columnWidths = new int[] {0};
		jWeeklyPanelLayout.rowHeights = new int[] {0, 4, 0, 4, 0};
		jWeeklyPanel.setLayout(jWeeklyPanelLayout);

		weeklyDescription.setText("The days within a week when different versions of your files are retained");
		weeklyDescription.setAlignment(javax.swing.SwingConstants.CENTER);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jWeeklyPanel.add(weeklyDescription, gridBagConstraints);

		jKeepDayOfWeekPanel.setOpaque(false);
		java.awt.GridBagLayout jKeepDayOfWeekPanelLayout = new java.awt.GridBagLayout();
		// Even columns hold the seven checkboxes and odd columns are 15-pixel gaps. Column 14
		// holds filler3 with weightx 1, which takes the spare width so the boxes stay packed at
		// the left.
		jKeepDayOfWeekPanelLayout.columnWidths = new int[] {0, 15, 0, 15, 0, 15, 0, 15, 0, 15, 0, 15, 0, 15, 0};
		jKeepDayOfWeekPanelLayout.rowHeights = new int[] {0};
		jKeepDayOfWeekPanel.setLayout(jKeepDayOfWeekPanelLayout);

		sundayCheckBox.setText("Sun");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jKeepDayOfWeekPanel.add(sundayCheckBox, gridBagConstraints);

		mondayCheckBox.setText("Mon");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		jKeepDayOfWeekPanel.add(mondayCheckBox, gridBagConstraints);

		tuesdayCheckBox.setText("Tue");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		jKeepDayOfWeekPanel.add(tuesdayCheckBox, gridBagConstraints);

		wednesdayCheckBox.setText("Wed");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 0;
		jKeepDayOfWeekPanel.add(wednesdayCheckBox, gridBagConstraints);

		thursdayCheckBox.setText("Thu");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		jKeepDayOfWeekPanel.add(thursdayCheckBox, gridBagConstraints);

		fridayCheckBox.setText("Fri");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 10;
		gridBagConstraints.gridy = 0;
		jKeepDayOfWeekPanel.add(fridayCheckBox, gridBagConstraints);

		saturdayCheckBox.setText("Sat");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 12;
		gridBagConstraints.gridy = 0;
		jKeepDayOfWeekPanel.add(saturdayCheckBox, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 14;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		jKeepDayOfWeekPanel.add(filler3, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jWeeklyPanel.add(jKeepDayOfWeekPanel, gridBagConstraints);

		jNumOfWeeksToKeepPanel.setOpaque(false);
		java.awt.GridBagLayout jNumOfWeeksToKeepPanelLayout = new java.awt.GridBagLayout();
		jNumOfWeeksToKeepPanelLayout.columnWidths = new int[] {0, 5, 0};
		jNumOfWeeksToKeepPanelLayout.rowHeights = new int[] {0, 4, 0};
		jNumOfWeeksToKeepPanel.setLayout(jNumOfWeeksToKeepPanelLayout);

		weeklyCountLabel.setText("The number of weeks to repeat the above selection");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jNumOfWeeksToKeepPanel.add(weeklyCountLabel, gridBagConstraints);

		weeklyCountCombo.setEditable(true);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jNumOfWeeksToKeepPanel.add(weeklyCountCombo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(11, 0, 0, 0);
		// Adds 11 pixels above the count panel, on top of the 4-pixel spacer row.
		jWeeklyPanel.add(jNumOfWeeksToKeepPanel, gridBagConstraints);

		jDailyWeeklyMonthlyPanel.add(jWeeklyPanel, java.awt.BorderLayout.CENTER);

		jMonthlyPanel.setOpaque(false);
		java.awt.GridBagLayout jMonthlyPanelLayout = new java.awt.GridBagLayout();
		jMonthlyPanelLayout.columnWidths = new int[] {0};
		jMonthlyPanelLayout.rowHeights = new int[] {0, 4, 0, 4, 0};
		jMonthlyPanel.setLayout(jMonthlyPanelLayout);

		monthlyDescription.setText("The day within a month when different versions of your files are retained");
		monthlyDescription.setAlignment(javax.swing.SwingConstants.CENTER);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jMonthlyPanel.add(monthlyDescription, gridBagConstraints);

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

		// buttonGroup3 pairs monthlyDayRadio with monthlyWeekRadio. The day radio starts selected,
		// matching the enabled state that updateMonthlyEnabled computes in initComboModels.
		buttonGroup3.add(monthlyDayRadio);
		monthlyDayRadio.setSelected(true);
		monthlyDayRadio.setText("Day");
		// Action listeners fire on user clicks, not on setSelected calls from loadPolicy.
		monthlyDayRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure6(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jMonthlyDayOfMonthPanel.add(monthlyDayRadio, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jMonthlyDayOfMonthPanel.add(monthlyDayOfMonthCombo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jKeepDayOfMonthPanel.add(jMonthlyDayOfMonthPanel, gridBagConstraints);

		jMonthlyDayOfWeekPanel.setOpaque(false);
		java.awt.GridBagLayout jMonthlyDayOfWeekPanelLayout = new java.awt.GridBagLayout();
		jMonthlyDayOfWeekPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
		jMonthlyDayOfWeekPanelLayout.rowHeights = new int[] {0};
		jMonthlyDayOfWeekPanel.setLayout(jMonthlyDayOfWeekPanelLayout);

		// In this row the weekday combo is in column 4 and the ordinal combo in column 2, right of
		// the radio in column 0. The row therefore reads radio, ordinal, weekday, although the
		// components are added in another order.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jMonthlyDayOfWeekPanel.add(monthlyDayOfWeekCombo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jMonthlyDayOfWeekPanel.add(monthlyWeekOrdinalCombo, gridBagConstraints);

		buttonGroup3.add(monthlyWeekRadio);
		monthlyWeekRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure7(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jMonthlyDayOfWeekPanel.add(monthlyWeekRadio, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jKeepDayOfMonthPanel.add(jMonthlyDayOfWeekPanel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jMonthlyPanel.add(jKeepDayOfMonthPanel, gridBagConstraints);

		jNumOfMonthsToKeepPanel.setOpaque(false);
		java.awt.GridBagLayout jNumOfMonthsToKeepPanelLayout = new java.awt.GridBagLayout();
		jNumOfMonthsToKeepPanelLayout.columnWidths = new int[] {0};
		jNumOfMonthsToKeepPanelLayout.rowHeights = new int[] {0, 4, 0};
		jNumOfMonthsToKeepPanel.setLayout(jNumOfMonthsToKeepPanelLayout);

		monthlyCountLabel.setText("The number of months to repeat the above selection");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jNumOfMonthsToKeepPanel.add(monthlyCountLabel, gridBagConstraints);

		monthlyCountCombo.setEditable(true);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jNumOfMonthsToKeepPanel.add(monthlyCountCombo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(11, 0, 0, 0);
		jMonthlyPanel.add(jNumOfMonthsToKeepPanel, gridBagConstraints);

		jDailyWeeklyMonthlyPanel.add(jMonthlyPanel, java.awt.BorderLayout.SOUTH);

		jTypeSpecificPanel.add(jDailyWeeklyMonthlyPanel, java.awt.BorderLayout.NORTH);

		jQuarterlyYearlyCustomPanel.setOpaque(false);
		jQuarterlyYearlyCustomPanel.setLayout(new java.awt.BorderLayout());

		jQuarterlyPanel.setOpaque(false);
		jQuarterlyPanel.setLayout(new java.awt.BorderLayout(0, 15));

		jQuarterlyDayOfMonthPanel.setOpaque(false);
		java.awt.GridBagLayout jQuarterlyDayOfMonthPanelLayout = new java.awt.GridBagLayout();
		jQuarterlyDayOfMonthPanelLayout.columnWidths = new int[] {0};
		jQuarterlyDayOfMonthPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0};
		jQuarterlyDayOfMonthPanel.setLayout(jQuarterlyDayOfMonthPanelLayout);

		quarterlyDescription.setText("The day within a quarter when different versions of your files are retained");
		quarterlyDescription.setAlignment(javax.swing.SwingConstants.CENTER);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jQuarterlyDayOfMonthPanel.add(quarterlyDescription, gridBagConstraints);

		jQuarterlyDayOfMonthWeekPanel.setOpaque(false);
		java.awt.GridBagLayout jQuarterlyDayOfMonthWeekPanelLayout = new java.awt.GridBagLayout();
		jQuarterlyDayOfMonthWeekPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
		jQuarterlyDayOfMonthWeekPanelLayout.rowHeights = new int[] {0};
		jQuarterlyDayOfMonthWeekPanel.setLayout(jQuarterlyDayOfMonthWeekPanelLayout);

		// buttonGroup4 pairs the quarterly week and day radios; the day radio is selected further
		// down.
		buttonGroup4.add(quarterlyWeekRadio);
		quarterlyWeekRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure8(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jQuarterlyDayOfMonthWeekPanel.add(quarterlyWeekRadio, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		jQuarterlyDayOfMonthWeekPanel.add(quarterlyWeekOrdinalCombo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jQuarterlyDayOfMonthWeekPanel.add(quarterlyWeekdayCombo, gridBagConstraints);

		// The week row goes into row 4 and the day row into row 2, so the day choice appears above
		// the week choice.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jQuarterlyDayOfMonthPanel.add(jQuarterlyDayOfMonthWeekPanel, gridBagConstraints);

		jQuarterlyDayOfMonthDayPanel.setOpaque(false);
		java.awt.GridBagLayout jQuarterlyDayOfMonthDayPanelLayout = new java.awt.GridBagLayout();
		jQuarterlyDayOfMonthDayPanelLayout.columnWidths = new int[] {0, 5, 0};
		jQuarterlyDayOfMonthDayPanelLayout.rowHeights = new int[] {0};
		jQuarterlyDayOfMonthDayPanel.setLayout(jQuarterlyDayOfMonthDayPanelLayout);

		buttonGroup4.add(quarterlyDayRadio);
		quarterlyDayRadio.setSelected(true);
		quarterlyDayRadio.setText("Day");
		quarterlyDayRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure9(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jQuarterlyDayOfMonthDayPanel.add(quarterlyDayRadio, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		jQuarterlyDayOfMonthDayPanel.add(quarterlyDayCombo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jQuarterlyDayOfMonthPanel.add(jQuarterlyDayOfMonthDayPanel, gridBagConstraints);

		jQuarterlyPanel.add(jQuarterlyDayOfMonthPanel, java.awt.BorderLayout.NORTH);

		jQuarterlyMonthPanel.setOpaque(false);
		java.awt.GridBagLayout jQuarterlyMonthPanelLayout = new java.awt.GridBagLayout();
		jQuarterlyMonthPanelLayout.columnWidths = new int[] {0};
		jQuarterlyMonthPanelLayout.rowHeights = new int[] {0, 4, 0};
		jQuarterlyMonthPanel.setLayout(jQuarterlyMonthPanelLayout);

		quarterMonthLabel.setText("Months of quarter");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jQuarterlyMonthPanel.add(quarterMonthLabel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weighty = 1.0;
		jQuarterlyMonthPanel.add(quarterMonthCombo, gridBagConstraints);

		// The quarter-month chooser takes the CENTER slot and the count the SOUTH slot, with the
		// 15-pixel gaps of this BorderLayout.
		jQuarterlyPanel.add(jQuarterlyMonthPanel, java.awt.BorderLayout.CENTER);

		jNumOfQuartersToKeepPanel.setOpaque(false);
		java.awt.GridBagLayout jNumOfQuartersToKeepPanelLayout = new java.awt.GridBagLayout();
		jNumOfQuartersToKeepPanelLayout.columnWidths = new int[] {0};
		jNumOfQuartersToKeepPanelLayout.rowHeights = new int[] {0, 4, 0};
		jNumOfQuartersToKeepPanel.setLayout(jNumOfQuartersToKeepPanelLayout);

		quarterlyCountLabel.setText("The number of quarters to repeat the above selection");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jNumOfQuartersToKeepPanel.add(quarterlyCountLabel, gridBagConstraints);

		quarterlyCountCombo.setEditable(true);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jNumOfQuartersToKeepPanel.add(quarterlyCountCombo, gridBagConstraints);

		jQuarterlyPanel.add(jNumOfQuartersToKeepPanel, java.awt.BorderLayout.SOUTH);

		jQuarterlyYearlyCustomPanel.add(jQuarterlyPanel, java.awt.BorderLayout.NORTH);

		jYearlyPanel.setOpaque(false);
		java.awt.GridBagLayout jYearlyPanelLayout = new java.awt.GridBagLayout();
		jYearlyPanelLayout.columnWidths = new int[] {0};
		jYearlyPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0};
		jYearlyPanel.setLayout(jYearlyPanelLayout);

		yearlyDescription.setText("The day within a year when different versions of your files are retained");
		yearlyDescription.setAlignment(javax.swing.SwingConstants.CENTER);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jYearlyPanel.add(yearlyDescription, gridBagConstraints);

		jYearlySettingPanel.setOpaque(false);
		java.awt.GridBagLayout jYearlySettingPanelLayout = new java.awt.GridBagLayout();
		jYearlySettingPanelLayout.columnWidths = new int[] {0, 5, 0};
		jYearlySettingPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0};
		jYearlySettingPanel.setLayout(jYearlySettingPanelLayout);

		// buttonGroup1 pairs the exact-date radio with the week-of-year radio; exact date starts
		// selected.
		buttonGroup1.add(yearlyExactRadio);
		yearlyExactRadio.setSelected(true);
		yearlyExactRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure10(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jYearlySettingPanel.add(yearlyExactRadio, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jYearlySettingPanel.add(yearlyMonthCombo, gridBagConstraints);

		jYearlyMonthOfYearSettingPanel.setOpaque(false);
		jYearlyMonthOfYearSettingPanel.setLayout(new java.awt.BorderLayout(0, 5));

		jYearlyMonthOfYearDayPanel.setOpaque(false);
		java.awt.GridBagLayout jYearlyMonthOfYearDayPanelLayout = new java.awt.GridBagLayout();
		jYearlyMonthOfYearDayPanelLayout.columnWidths = new int[] {0, 5, 0};
		jYearlyMonthOfYearDayPanelLayout.rowHeights = new int[] {0};
		jYearlyMonthOfYearDayPanel.setLayout(jYearlyMonthOfYearDayPanelLayout);

		// buttonGroup5 pairs the day and weekday sub-radios under the exact date; day starts
		// selected.
		buttonGroup5.add(yearlyDayRadio);
		yearlyDayRadio.setSelected(true);
		yearlyDayRadio.setText("Day");
		yearlyDayRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure11(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jYearlyMonthOfYearDayPanel.add(yearlyDayRadio, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jYearlyMonthOfYearDayPanel.add(yearlyDayCombo, gridBagConstraints);

		jYearlyMonthOfYearSettingPanel.add(jYearlyMonthOfYearDayPanel, java.awt.BorderLayout.NORTH);

		jYearlyMonthPanel.setOpaque(false);
		java.awt.GridBagLayout jYearlyMonthPanelLayout = new java.awt.GridBagLayout();
		jYearlyMonthPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
		jYearlyMonthPanelLayout.rowHeights = new int[] {0};
		jYearlyMonthPanel.setLayout(jYearlyMonthPanelLayout);

		buttonGroup5.add(yearlyWeekRadio);
		yearlyWeekRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure12(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jYearlyMonthPanel.add(yearlyWeekRadio, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jYearlyMonthPanel.add(yearlyWeekOrdinalCombo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jYearlyMonthPanel.add(yearlyWeekdayCombo, gridBagConstraints);

		jYearlyMonthOfYearSettingPanel.add(jYearlyMonthPanel, java.awt.BorderLayout.CENTER);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		// The day and weekday sub-panel sits in column 2 of row 2, under the month combo, which
		// places it visually under the exact-date choice.
		jYearlySettingPanel.add(jYearlyMonthOfYearSettingPanel, gridBagConstraints);

		buttonGroup1.add(yearlyWeekOfYearRadio);
		yearlyWeekOfYearRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure13(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		jYearlySettingPanel.add(yearlyWeekOfYearRadio, gridBagConstraints);

		jYearlyWeekOfYearSettingPanel.setOpaque(false);
		java.awt.GridBagLayout jYearlyWeekOfYearSettingPanelLayout = new java.awt.GridBagLayout();
		jYearlyWeekOfYearSettingPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
		jYearlyWeekOfYearSettingPanelLayout.rowHeights = new int[] {0};
		jYearlyWeekOfYearSettingPanel.setLayout(jYearlyWeekOfYearSettingPanelLayout);

		// The week-of-year row reads, from left to right in columns 0, 2 and 4: day combo, the
		// "of" label, week combo.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jYearlyWeekOfYearSettingPanel.add(yearlyWeekOfYearCombo, gridBagConstraints);

		yearlyOfLabel.setText("of");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		jYearlyWeekOfYearSettingPanel.add(yearlyOfLabel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		jYearlyWeekOfYearSettingPanel.add(yearlyWeekOfYearDayCombo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jYearlySettingPanel.add(jYearlyWeekOfYearSettingPanel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jYearlyPanel.add(jYearlySettingPanel, gridBagConstraints);

		jNumOfYearsToKeepPanel.setOpaque(false);
		java.awt.GridBagLayout jNumOfYearsToKeepPanelLayout = new java.awt.GridBagLayout();
		jNumOfYearsToKeepPanelLayout.columnWidths = new int[] {0};
		jNumOfYearsToKeepPanelLayout.rowHeights = new int[] {0, 4, 0};
		jNumOfYearsToKeepPanel.setLayout(jNumOfYearsToKeepPanelLayout);

		yearlyCountLabel.setText("The number of years to repeat the above selection");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jNumOfYearsToKeepPanel.add(yearlyCountLabel, gridBagConstraints);

		yearlyCountCombo.setEditable(true);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jNumOfYearsToKeepPanel.add(yearlyCountCombo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		// Adds 10 pixels above the count panel, on top of the 5-pixel spacer row.
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		jYearlyPanel.add(jNumOfYearsToKeepPanel, gridBagConstraints);

		jQuarterlyYearlyCustomPanel.add(jYearlyPanel, java.awt.BorderLayout.CENTER);

		jCustomPanel.setOpaque(false);
		java.awt.GridBagLayout jCustomPanelLayout = new java.awt.GridBagLayout();
		jCustomPanelLayout.columnWidths = new int[] {0};
		jCustomPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0};
		jCustomPanel.setLayout(jCustomPanelLayout);

		customDescription.setText("A specific day when the version of your files are retained");
		customDescription.setAlignment(javax.swing.SwingConstants.CENTER);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jCustomPanel.add(customDescription, gridBagConstraints);

		jCustomSettingPanel.setOpaque(false);
		java.awt.GridBagLayout jCustomSettingPanelLayout = new java.awt.GridBagLayout();
		jCustomSettingPanelLayout.columnWidths = new int[] {0, 5, 0};
		jCustomSettingPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0};
		jCustomSettingPanel.setLayout(jCustomSettingPanelLayout);

		// buttonGroup2 pairs the custom month-of-year and week-of-year radios, and buttonGroup6
		// below pairs the day and weekday sub-radios. Both groups start on their first radio.
		buttonGroup2.add(customMonthOfYearRadio);
		customMonthOfYearRadio.setSelected(true);
		customMonthOfYearRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure2(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jCustomSettingPanel.add(customMonthOfYearRadio, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jCustomSettingPanel.add(customMonthCombo, gridBagConstraints);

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
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jCustomMonthOfYearDayPanel.add(customDayOfMonthRadio, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jCustomMonthOfYearDayPanel.add(customDayOfMonthCombo, gridBagConstraints);

		jCustomMonthOfYearSettingPanel.add(jCustomMonthOfYearDayPanel, java.awt.BorderLayout.NORTH);

		jCustomMonthPanel.setOpaque(false);
		java.awt.GridBagLayout jCustomMonthPanelLayout = new java.awt.GridBagLayout();
		jCustomMonthPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
		jCustomMonthPanelLayout.rowHeights = new int[] {0};
		jCustomMonthPanel.setLayout(jCustomMonthPanelLayout);

		buttonGroup6.add(customWeekOfMonthRadio);
		customWeekOfMonthRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure4(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jCustomMonthPanel.add(customWeekOfMonthRadio, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jCustomMonthPanel.add(customWeekOfMonthCombo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jCustomMonthPanel.add(customDayOfWeekCombo, gridBagConstraints);

		jCustomMonthOfYearSettingPanel.add(jCustomMonthPanel, java.awt.BorderLayout.CENTER);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jCustomSettingPanel.add(jCustomMonthOfYearSettingPanel, gridBagConstraints);

		buttonGroup2.add(customWeekOfYearRadio);
		customWeekOfYearRadio.addActionListener(new JBSetRetentionPolicyItemPanelClosure5(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		jCustomSettingPanel.add(customWeekOfYearRadio, gridBagConstraints);

		jCustomWeekOfYearSettingPanel.setOpaque(false);
		java.awt.GridBagLayout jCustomWeekOfYearSettingPanelLayout = new java.awt.GridBagLayout();
		jCustomWeekOfYearSettingPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
		jCustomWeekOfYearSettingPanelLayout.rowHeights = new int[] {0};
		jCustomWeekOfYearSettingPanel.setLayout(jCustomWeekOfYearSettingPanelLayout);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jCustomWeekOfYearSettingPanel.add(customWeekOfYearCombo, gridBagConstraints);

		customOfLabel.setText("of");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		jCustomWeekOfYearSettingPanel.add(customOfLabel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		jCustomWeekOfYearSettingPanel.add(customDayOfWeekOfYearCombo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		// Same column and row placement as the yearly week-of-year row, so the two panels line up
		// when either is shown.
		jCustomSettingPanel.add(jCustomWeekOfYearSettingPanel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jCustomPanel.add(jCustomSettingPanel, gridBagConstraints);

		jCustomYearsPanel.setOpaque(false);
		java.awt.GridBagLayout jCustomYearsPanelLayout = new java.awt.GridBagLayout();
		jCustomYearsPanelLayout.columnWidths = new int[] {0};
		jCustomYearsPanelLayout.rowHeights = new int[] {0, 4, 0};
		jCustomYearsPanel.setLayout(jCustomYearsPanelLayout);

		customYearLabel.setText("Year");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jCustomYearsPanel.add(customYearLabel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jCustomYearsPanel.add(customYearCombo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		// The year row goes in row 4, below the date settings, with a 10-pixel inset.
		jCustomPanel.add(jCustomYearsPanel, gridBagConstraints);

		// The custom panel fills the SOUTH slot. Once updateTypePanels has run, only one of the
		// six type panels is visible at a time.
		jQuarterlyYearlyCustomPanel.add(jCustomPanel, java.awt.BorderLayout.SOUTH);

		jTypeSpecificPanel.add(jQuarterlyYearlyCustomPanel, java.awt.BorderLayout.CENTER);

		jRetentionPolicyContentPanel.add(jTypeSpecificPanel, java.awt.BorderLayout.CENTER);

		jRetentionPolicyPanel.add(jRetentionPolicyContentPanel, java.awt.BorderLayout.CENTER);

		contentPanel.add(jRetentionPolicyPanel, java.awt.BorderLayout.NORTH);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(contentPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		// The scroll pane is this panel's only child and fills its CENTER.
		add(scrollPane, java.awt.BorderLayout.CENTER);
	}// </editor-fold>                        

	// event handlers, called from the listener classes

	static void onTypeItemChanged(JBSetRetentionPolicyItemPanel panel, ItemEvent evt)
	{
		// A combo change raises DESELECTED for the old item and SELECTED for the new one. Only
		// SELECTED is acted on, so each change updates the panels once.
		if(evt.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		panel.updateTypePanels();
	}

	static void onMonthlyDayToggled(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
	{
		// The handler ignores the event and recomputes the whole enabled state of the group, so
		// the same method serves both radios of a pair.
		panel.updateMonthlyEnabled();
	}

	static void onMonthlyWeekToggled(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
	{
		panel.updateMonthlyEnabled();
	}

	static void onQuarterlyWeekToggled(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
	{
		// Both quarterly handlers call updateQuarterlyEnabled, which reads both radios afresh.
		panel.updateQuarterlyEnabled();
	}

	static void onQuarterlyDayToggled(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
	{
		panel.updateQuarterlyEnabled();
	}

	static void onYearlyMonthToggled(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
	{
		// All four yearly handlers call updateYearlyEnabled, which reads every yearly radio
		// afresh, including the sub-radios of the other level.
		panel.updateYearlyEnabled();
	}

	static void onYearlyDayToggled(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
	{
		panel.updateYearlyEnabled();
	}

	static void onYearlyWeekToggled(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
	{
		panel.updateYearlyEnabled();
	}

	static void onYearlyWeekOfYearToggled(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
	{
		panel.updateYearlyEnabled();
	}

	static void onCustomMonthToggled(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
	{
		// All four custom handlers call updateCustomEnabled, which applies the same two-level rule
		// as the yearly one.
		panel.updateCustomEnabled();
	}

	static void onCustomDayToggled(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
	{
		panel.updateCustomEnabled();
	}

	static void onCustomWeekToggled(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
	{
		panel.updateCustomEnabled();
	}

	static void onCustomWeekOfYearToggled(JBSetRetentionPolicyItemPanel panel, ActionEvent evt)
	{
		panel.updateCustomEnabled();
	}

	static AdvancedRetentionPolicy getPolicy(JBSetRetentionPolicyItemPanel panel)
	{
		// Returns the policy this panel was opened with. It stays null for a new policy even after
		// save, because save does not store the object it creates, so each save of such a panel
		// builds a fresh object and reports it through onPolicyCreated.
		return panel.policy;
	}
}
