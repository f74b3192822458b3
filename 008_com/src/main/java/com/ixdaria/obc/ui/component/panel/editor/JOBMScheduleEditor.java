/*
 * Builds a Swing panel for editing one backup schedule. The panel holds a name, a schedule type
 * (daily, weekly, monthly or a single custom date), a run time and a skip-if-running option; the
 * run time is either a start time with a stop rule or a periodic interval. The public constructor
 * lays out and fills the controls and applies limits taken from the backup set's type. It then
 * copies an existing schedule into the controls through loadSchedule, or proposes a free name when
 * there is none. validateSchedule checks the same controls that buildSchedule reads back into a
 * new schedule object with the same id. The visibility methods keep the type and time panels in
 * step with the combos and notify the shared ScheduleEvent so the surrounding layout can resize.
 */
package com.ixdaria.obc.ui.component.panel.editor;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.BackupSchedule;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.CustomSchedule;
import com.ixdaria.obc.DailyRunTime;
import com.ixdaria.obc.DailySchedule;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.MonthlySchedule;
import com.ixdaria.obc.ScheduleEvent;
import com.ixdaria.obc.ScheduleRule;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.JBackupTypePanel;
import com.ixdaria.obc.ui.component.panel.JMonthlyDayPanel;
import com.ixdaria.obc.ui.component.panel.JOBMScheduleSettingPanel;
import com.ixdaria.obc.ui.window.JMessageDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Schedule Editor for OBM client side.
 */
public class JOBMScheduleEditor extends JEditor
{
	protected static final Icon backupTitleIcon = new ImageIcon(JOBMScheduleEditor.class.getResource("/images/subtitle_bktype.png"));
	protected static final Icon typeTitleIcon   = new ImageIcon(JOBMScheduleEditor.class.getResource("/images/subtitle_scheduletype.png"));
	protected static final Icon timeTitleIcon   = new ImageIcon(JOBMScheduleEditor.class.getResource("/images/subtitle_scheduletime.png"));

	/**
	 * Keys of the schedule type combo. validateSchedule, buildSchedule, loadSchedule and
	 * updateTypeVisibility compare against these exact strings. DAILY comes first, so it stays
	 * selected until loadSchedule picks another type.
	 */
	protected BackupSetComboItem[] scheduleTypes = {
		new BackupSetComboItem("DAILY", Messages.messages.getMessage("DAILY")),
		new BackupSetComboItem("WEEKLY", Messages.messages.getMessage("WEEKLY")),
		new BackupSetComboItem("MONTHLY", Messages.messages.getMessage("MONTHLY")),
		new BackupSetComboItem("CUSTOM", Messages.messages.getMessage("CUSTOM"))
	};

	protected IntOption[] monthDays;
	/**
	 * Month and day choices for the custom date. initModels and setCustomDate look up positions in
	 * these same arrays, so they must stay the arrays used as the combo models.
	 */
	protected IntOption[] months;
	protected IntOption[] customDays;

	/**
	 * Holds 12-hour values in 12-hour display mode and 24-hour values otherwise. setStartHour
	 * converts a 0 to 23 hour into this array's range before looking it up.
	 */
	protected IntOption[] startHours;
	protected IntOption[] startMinutes;
	protected IntOption[] stopHours;

	/**
	 * NP selects a fixed start time and P a periodic run. buildSchedule passes interval -1 for NP,
	 * which each create method treats as "store the run time".
	 */
	protected BackupSetComboItem[] timeOptionTypes = {
		new BackupSetComboItem("NP", Messages.messages.getMessage("AT")),
		new BackupSetComboItem("P", Messages.messages.getMessage("PERIODICALLY"))
	};

	/**
	 * Values are minutes, so 60 through 720 are the hourly choices. setPeriodicalInterval selects
	 * the first entry (1 minute) for any stored interval not listed here, such as 7.
	 */
	protected IntOption[] periodicalIntervals = {
		new IntOption(1, Messages.messages.getMessage("V0_MINUTE", "1")),
		new IntOption(2, Messages.messages.getMessage("V0_MINUTES", "2")),
		new IntOption(3, Messages.messages.getMessage("V0_MINUTES", "3")),
		new IntOption(4, Messages.messages.getMessage("V0_MINUTES", "4")),
		new IntOption(5, Messages.messages.getMessage("V0_MINUTES", "5")),
		new IntOption(6, Messages.messages.getMessage("V0_MINUTES", "6")),
		new IntOption(10, Messages.messages.getMessage("V0_MINUTES", "10")),
		new IntOption(12, Messages.messages.getMessage("V0_MINUTES", "12")),
		new IntOption(15, Messages.messages.getMessage("V0_MINUTES", "15")),
		new IntOption(20, Messages.messages.getMessage("V0_MINUTES", "20")),
		new IntOption(30, Messages.messages.getMessage("V0_MINUTES", "30")),
		new IntOption(60, Messages.messages.getMessage("V0_HOUR", "1")),
		new IntOption(120, Messages.messages.getMessage("V0_HOURS", "2")),
		new IntOption(180, Messages.messages.getMessage("V0_HOURS", "3")),
		new IntOption(240, Messages.messages.getMessage("V0_HOURS", "4")),
		new IntOption(360, Messages.messages.getMessage("V0_HOURS", "6")),
		new IntOption(480, Messages.messages.getMessage("V0_HOURS", "8")),
		new IntOption(720, Messages.messages.getMessage("V0_HOURS", "12"))
	};

	/**
	 * getStartHour adds 12 to the hour only when the selected key is PM.
	 */
	protected BackupSetComboItem[] amPmOptions = {
		new BackupSetComboItem("AM", Messages.messages.getMessage("AM")),
		new BackupSetComboItem("PM", Messages.messages.getMessage("PM"))
	};

	protected Color separatorColor = ColorUtil.parseColor("CECECE");
	/**
	 * A new schedule gets an id taken from the current time in milliseconds. The public
	 * constructor replaces it with the edited schedule's id, so buildSchedule's result keeps that
	 * id.
	 */
	protected String scheduleId = Long.toString(System.currentTimeMillis());
	protected boolean initialized = true;
	/**
	 * Schedule being edited, or null for a new one. applyBackupType reads its stored backup type,
	 * and validateSchedule uses its id to let it keep its own name.
	 */
	protected BackupSchedule schedule = null;
	/**
	 * Both visibility methods notify this with null so listeners can resize. It must be assigned
	 * before either method runs.
	 */
	private ScheduleEvent scheduleEvent = null;
	/**
	 * Backup set that owns the schedules. Its type drives the stop, skip and time-option controls,
	 * and it is the set searched for name clashes. A null source is treated as a FILE set.
	 */
	protected BackupSet source = null;

	BorderLayout thisBorderLayout = new BorderLayout();
	JPanel jNamePanel = new JPanel();
	JPanel jCThisPanel = new JPanel();
	BorderLayout jNamePanelBorderLayout = new BorderLayout(8, 0);
	JIxdariaLabel jNameLabel = new JIxdariaLabel(Messages.messages.getMessage("NAME") + " :");
	JIxdariaTextField jNameTextField = new JIxdariaTextField();
	BorderLayout jCThisPanelBorderLayout = new BorderLayout();
	JDefaultTitledLineBorderPanel jScheduleTypePanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("TYPE"), typeTitleIcon, 4);
	JDefaultTitledLineBorderPanel jTimePanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("TIME"), timeTitleIcon, 4);
	JPanel jTimeCPanel = new JPanel();
	BorderLayout jTimePanelBorderLayout = new BorderLayout();
	JPanel jTypeCPanel = new JPanel();
	BorderLayout jTypePanelBorderLayout = new BorderLayout();
	JPanel jTimeOptionsPanel = new JPanel();
	BorderLayout jTimeCPanelBorderLayout = new BorderLayout();
	JPanel jPeriodicalTimePanel = new JPanel();
	JPanel jAtTimePanel = new JPanel();
	JIxdariaLabel jPeriodicalTimeLabel = new JIxdariaLabel(Messages.messages.getMessage("EVERY") + " :");
	FlowLayout jPeriodicalTimePanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaComboBox jPeriodicalTimeComboBox = new JIxdariaComboBox();
	BorderLayout jAtTimePanelBorderLayout = new BorderLayout(8, 2);
	JPanel jWAtTimePanel = new JPanel();
	JPanel jCAtTimePanel = new JPanel();
	JIxdariaLabel jStartTimeLabel = new JIxdariaLabel(Messages.messages.getMessage("START") + " :");
	JIxdariaLabel jStopTimeLabel = new JIxdariaLabel(Messages.messages.getMessage("STOP") + " :");
	JIxdariaRadioButtonPanel jStopOnCompleteRadioButton = new JIxdariaRadioButtonPanel();
	JPanel jStartTimePanel = new JPanel();
	JPanel jStopAfterPanel = new JPanel();
	FlowLayout jStartTimePanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaComboBox jStartMinuteComboBox = new JIxdariaComboBox();
	JIxdariaLabel jStartTimeColonLabel = new JIxdariaLabel(":");
	JIxdariaComboBox jStartHourComboBox = new JIxdariaComboBox();
	FlowLayout jStopAfterPanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaRadioButtonPanel jStopAfterRadioButton = new JIxdariaRadioButtonPanel();
	JIxdariaLabel jStopAfterHourLabel = new JIxdariaLabel(Messages.messages.getMessage("STOP_AFTER_SOME_HOURS_2"));
	BorderLayout jTimeOptionsPanelBorderLayout = new BorderLayout();
	JIxdariaComboBox jTimeOptionsComboBox = new JIxdariaComboBox();
	OptionsBorder timeOptionsBorder = new OptionsBorder(this);
	BorderLayout jTypeCPanelBorderLayout = new BorderLayout();
	JPanel jTypeOptionsPanel = new JPanel();
	OptionsBorder typeOptionsBorder = new OptionsBorder(this);
	JPanel jOBMTypePanel = new JPanel();
	JPanel jWeeklyTypePanel = new JPanel();
	BorderLayout jTypeOptionsPanelBorderLayout = new BorderLayout();
	JIxdariaComboBox jTypeOptionsComboBox = new JIxdariaComboBox();
	BorderLayout jWeeklyTypePanelBorderLayout = new BorderLayout(0, 2);
	JIxdariaLabel jWeeklyMsgLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_DAYS_EVERY_WEEK") + " :");
	JPanel jWeeklyOptionsPanel = new JPanel();
	GridLayout jWeeklyOptionsPanelGridLayout = new GridLayout(0, 3, 8, 2);
	JIxdariaCheckBoxPanel jSunCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("SUNDAY"));
	JIxdariaCheckBoxPanel jMonCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("MONDAY"));
	JIxdariaCheckBoxPanel jTueCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("TUESDAY"));
	JIxdariaCheckBoxPanel jWedCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("WEDNESDAY"));
	JIxdariaCheckBoxPanel jThuCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("THURSDAY"));
	JIxdariaCheckBoxPanel jFriCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("FRIDAY"));
	JIxdariaCheckBoxPanel jSatCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("SATURDAY"));
	JPanel jCustomTypePanel = new JPanel();
	JPanel jMonthlyTypePanel = new JPanel();
	BorderLayout jOBMTypePanelBorderLayout = new BorderLayout();
	JIxdariaLabel jDailyMsgLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_EVERYDAY"));
	BorderLayout jMonthlyTypePanelBorderLayout = new BorderLayout(0, 2);
	JIxdariaLabel jMonthlyMsgLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_DAY_EVERY_MONTH") + " :");
	BorderLayout jCustomTypePanelBorderLayout = new BorderLayout(0, 2);
	JIxdariaLabel jCustomMsgLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_DAY_ONCE") + " :");
	JPanel jCustomDatePanel = new JPanel();
	FlowLayout jCustomDatePanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaLabel jCustomDateLabel = new JIxdariaLabel(Messages.messages.getMessage("DATE") + " (yyyy-mm-dd) :");
	JIxdariaTextField jCustomYearTextField = new JIxdariaTextField();
	JIxdariaLabel jCustomYMDashLabel = new JIxdariaLabel("-");
	JIxdariaComboBox jCustomMonthComboBox = new JIxdariaComboBox();
	JIxdariaLabel jCustomMDDashLabel = new JIxdariaLabel("-");
	JIxdariaComboBox jCustomDayComboBox = new JIxdariaComboBox();
	ButtonGroup monthlyTypeButtonGroup = new ButtonGroup();
	JPanel jStopOnCompletePanel = new JPanel();
	JIxdariaLabel jStopAfterLabel = new JIxdariaLabel(Messages.messages.getMessage("AFTER"));
	FlowLayout jStopOnCompletePanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaLabel jStopOnCompleteLabel = new JIxdariaLabel(Messages.messages.getMessage("ON_COMPLETION"));
	/**
	 * Makes the two stop rules exclusive. initLayout fills it with the inner buttons of the two
	 * radio panels.
	 */
	ButtonGroup stopTimeButtonGroup = new ButtonGroup();
	/**
	 * Editable, so the user can type an hour count outside the list. For that reason getStopHour
	 * reads the editor's item, which may be a typed String rather than an IntOption.
	 */
	JIxdariaComboBox jStopAfterComboBox = new JIxdariaComboBox();
	JIxdariaComboBox jStartAMPMComboBox = new JIxdariaComboBox();
	JBackupTypePanel jBackupTypePanel = new JBackupTypePanel(4);
	JMonthlyDayPanel jMonthlyDayPanel = new JMonthlyDayPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jSThisPanel = new JPanel();
	BorderLayout sThisBorderLayout = new BorderLayout();
	/**
	 * Shown only for the set types listed in applyBackupType. Its state is copied to and from the
	 * schedule's skip-if-running flag.
	 */
	JIxdariaCheckBoxPanel jSkipBackupCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("SKIP_BACKUP_IF_RUNNING"));

	/**
	 * Builds the controls only. A failure in layout, models or listeners is printed, and the panel
	 * is still returned. initOpaque runs here before source is known; the public constructor runs
	 * it again after setting source.
	 */
	protected JOBMScheduleEditor()
	{
		try
		{
			// Listeners are attached last, so the default selections made in initModels reach the
			// combos before any listener exists.
			initLayout();
			initModels();
			initListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		initOpaque();
	}

	public JOBMScheduleEditor(BackupSchedule schedule, BackupSet source, ScheduleEvent sEvent)
	{
		this();

		// These fields are set before anything that reads them: applyBackupType reads schedule,
		// and the visibility methods need scheduleEvent.
		this.source = source;
		this.schedule = schedule;
		scheduleEvent = sEvent;

		if (schedule != null)
		{
			scheduleId = schedule.getId();
		}

		// Must run before loadSchedule. It decides whether the stop controls are visible, and
		// setStopHour ignores its input when they are hidden. A null source is shown as a FILE set
		// with an empty engine version.
		applyBackupType(((source != null) ? source.getType() : "FILE"), ((source != null) ? source.getEngineVersion() : ""));
		updateTypeVisibility();
		updateTimeVisibility();

		loadSchedule(schedule);

		// Runs the permission check again now that source is set.
		initOpaque();
	}

	/**
	 * Returns false for a read-only source. Otherwise the result comes from
	 * DialogUtil.isFeatureEnabled with one of two feature keys, chosen by whether BackupSetUtil
	 * counts the source as a special backup set.
	 */
	protected boolean initialize()
	{
		if (source != null && source.isReadOnly())
		{
			return false;
		}

		return DialogUtil.isFeatureEnabled((BackupSetUtil.isSpecialBackupSet(source) ? "OBM-NBSW-10002" : "OBM-BSD-10005"));
	}

	/**
	 * Only ever disables: it passes the whole panel to DialogUtil.setComponentEnabled with false.
	 * Because nothing here re-enables the panel, a failed first check is not undone by a later one
	 * that passes.
	 */
	protected void initOpaque()
	{
		if (!initialize())
		{
			DialogUtil.setComponentEnabled(this, false);
		}
	}

	/**
	 * Nests the panels: the name sits at the top and the skip checkbox at the bottom. The centre
	 * holds the backup type strip, then the type panel, then the time panel. The type panel stacks
	 * the type combo, the daily label with the monthly and custom panels, and the weekly panel.
	 * The time panel stacks the time option combo, the start/stop panel and the periodic panel.
	 */
	private void initLayout()
	{
		setLayout(thisBorderLayout);
		jNamePanel.setLayout(jNamePanelBorderLayout);
		jCThisPanel.setLayout(jCThisPanelBorderLayout);
		jTimePanel.setLayout(jTimePanelBorderLayout);
		jScheduleTypePanel.setLayout(jTypePanelBorderLayout);

		jNamePanel.setOpaque(false);
		jCThisPanel.setOpaque(false);
		
		jTimeCPanel.setLayout(jTimeCPanelBorderLayout);

		jPeriodicalTimePanel.setLayout(jPeriodicalTimePanelFlowLayout);

		jTimeCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jTimeCPanel.setOpaque(false);
		// Negative side insets cancel the 4-pixel gap that FlowLayout leaves before the first and
		// after the last component, so the row lines up with the panel edge.
		jPeriodicalTimePanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
		jPeriodicalTimePanel.setOpaque(false);
		jAtTimePanel.setLayout(jAtTimePanelBorderLayout);
		jWAtTimePanel.setLayout(borderLayout1);
		jCAtTimePanel.setLayout(borderLayout2);

		jStartTimePanel.setLayout(jStartTimePanelFlowLayout);
		jStartTimePanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
		jStartTimePanel.setOpaque(false);

		jStopAfterPanel.setLayout(jStopAfterPanelFlowLayout);
		jStopAfterPanel.setBorder(BorderFactory.createEmptyBorder(2, -4, 0, -4));
		jStopAfterPanel.setOpaque(false);

		jAtTimePanel.setOpaque(false);
		jWAtTimePanel.setOpaque(false);
		jCAtTimePanel.setOpaque(false);

		jTimeOptionsPanel.setLayout(jTimeOptionsPanelBorderLayout);
		jTimeOptionsPanel.setBorder(timeOptionsBorder);
		jTimeOptionsPanel.setOpaque(false);

		jTypeCPanel.setLayout(jTypeCPanelBorderLayout);
		jTypeOptionsPanel.setLayout(jTypeOptionsPanelBorderLayout);

		jTypeCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jTypeCPanel.setOpaque(false);

		jTypeOptionsPanel.setBorder(typeOptionsBorder);
		jTypeOptionsPanel.setOpaque(false);

		jWeeklyTypePanel.setLayout(jWeeklyTypePanelBorderLayout);
		jWeeklyOptionsPanel.setLayout(jWeeklyOptionsPanelGridLayout);

		jWeeklyOptionsPanel.setOpaque(false);
		jWeeklyTypePanel.setOpaque(false);

		jOBMTypePanel.setLayout(jOBMTypePanelBorderLayout);
		jOBMTypePanel.setOpaque(false);

		jMonthlyTypePanel.setLayout(jMonthlyTypePanelBorderLayout);
		jMonthlyTypePanel.setOpaque(false);

		jCustomTypePanel.setLayout(jCustomTypePanelBorderLayout);
		jCustomDatePanel.setLayout(jCustomDatePanelFlowLayout);

		jCustomTypePanel.setOpaque(false);

		jCustomDatePanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
		jCustomDatePanel.setOpaque(false);

		jCustomYearTextField.setColumns(4);

		jCustomDateLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));
		jStopOnCompletePanel.setLayout(jStopOnCompletePanelFlowLayout);
		jStopOnCompletePanel.setBorder(BorderFactory.createEmptyBorder(2, -4, 0, -4));
		jStopOnCompletePanel.setOpaque(false);

		// Stop on completion is the default rule. The after label, hour combo and unit label
		// therefore start disabled, matching what updateStopControls(true) sets.
		jStopOnCompleteRadioButton.setSelected(true);

		jStopAfterLabel.setEnabled(false);
		jStopAfterHourLabel.setEnabled(false);

		jStopAfterComboBox.setEnabled(false);
		jStopAfterComboBox.setEditable(true);

		jStopTimeLabel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
		jStopTimeLabel.setVerticalAlignment(SwingConstants.TOP);

		jSThisPanel.setLayout(sThisBorderLayout);
		jSThisPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
		jSThisPanel.setOpaque(false);
		
		add(jCThisPanel, BorderLayout.CENTER);
		jNamePanel.add(jNameTextField, BorderLayout.CENTER);
		jNamePanel.add(jNameLabel, BorderLayout.WEST);
		jCThisPanel.add(jTimePanel, BorderLayout.SOUTH);
		jCThisPanel.add(jScheduleTypePanel, BorderLayout.CENTER);
		jAtTimePanel.add(jWAtTimePanel, BorderLayout.WEST);
		jTimePanel.add(jTimeCPanel, BorderLayout.NORTH);
		jScheduleTypePanel.add(jTypeCPanel, BorderLayout.NORTH);
		jPeriodicalTimePanel.add(jPeriodicalTimeLabel, null);
		jPeriodicalTimePanel.add(jPeriodicalTimeComboBox);
		jAtTimePanel.add(jCAtTimePanel, BorderLayout.CENTER);
		jStartTimePanel.add(jStartHourComboBox);
		jStartTimePanel.add(jStartTimeColonLabel);
		jStartTimePanel.add(jStartMinuteComboBox);
		jStartTimePanel.add(jStartAMPMComboBox);
		jStopOnCompletePanel.add(jStopOnCompleteRadioButton);
		jStopOnCompletePanel.add(jStopOnCompleteLabel);
		jStopAfterPanel.add(jStopAfterRadioButton);
		jStopAfterPanel.add(jStopAfterLabel);
		jStopAfterPanel.add(jStopAfterComboBox);
		jStopAfterPanel.add(jStopAfterHourLabel);
		
		jTimeCPanel.add(jTimeOptionsPanel, BorderLayout.NORTH);
		jTimeCPanel.add(jPeriodicalTimePanel, BorderLayout.SOUTH);
		jTimeCPanel.add(jAtTimePanel, BorderLayout.CENTER);
		jTimeOptionsPanel.add(jTimeOptionsComboBox, BorderLayout.EAST);
		jTypeCPanel.add(jTypeOptionsPanel, BorderLayout.NORTH);
		jTypeCPanel.add(jWeeklyTypePanel, BorderLayout.SOUTH);
		jTypeCPanel.add(jOBMTypePanel, BorderLayout.CENTER);
		jTypeOptionsPanel.add(jTypeOptionsComboBox, BorderLayout.EAST);
		jWeeklyTypePanel.add(jWeeklyOptionsPanel, BorderLayout.CENTER);
		jWeeklyOptionsPanel.add(jSunCheckBox);
		jWeeklyOptionsPanel.add(jMonCheckBox);
		jWeeklyOptionsPanel.add(jTueCheckBox);
		jWeeklyOptionsPanel.add(jWedCheckBox);
		jWeeklyOptionsPanel.add(jThuCheckBox);
		jWeeklyTypePanel.add(jWeeklyMsgLabel, BorderLayout.NORTH);
		jWeeklyOptionsPanel.add(jFriCheckBox);
		jWeeklyOptionsPanel.add(jSatCheckBox);
		jOBMTypePanel.add(jMonthlyTypePanel, BorderLayout.CENTER);
		jOBMTypePanel.add(jDailyMsgLabel, BorderLayout.NORTH);
		jOBMTypePanel.add(jCustomTypePanel, BorderLayout.SOUTH);
		jCustomTypePanel.add(jCustomDatePanel, BorderLayout.CENTER);
		jCustomTypePanel.add(jCustomMsgLabel, BorderLayout.NORTH);
		jCThisPanel.add(jBackupTypePanel, BorderLayout.NORTH);
		jCustomDatePanel.add(jCustomDateLabel);
		jCustomDatePanel.add(jCustomYearTextField);
		jCustomDatePanel.add(jCustomYMDashLabel);
		jCustomDatePanel.add(jCustomMonthComboBox);
		jCustomDatePanel.add(jCustomMDDashLabel);
		jCustomDatePanel.add(jCustomDayComboBox);

		// The group holds the buttons inside the radio panels, not the panels themselves.
		stopTimeButtonGroup.add(jStopOnCompleteRadioButton.getRadioButton());
		stopTimeButtonGroup.add(jStopAfterRadioButton.getRadioButton());

		jMonthlyTypePanel.add(jMonthlyMsgLabel, BorderLayout.NORTH);
		jMonthlyTypePanel.add(jMonthlyDayPanel, BorderLayout.CENTER);
		jWAtTimePanel.add(jStartTimeLabel, BorderLayout.NORTH);
		jWAtTimePanel.add(jStopTimeLabel, BorderLayout.CENTER);
		jCAtTimePanel.add(jStartTimePanel, BorderLayout.NORTH);
		jCAtTimePanel.add(jStopOnCompletePanel, BorderLayout.CENTER);
		jCAtTimePanel.add(jStopAfterPanel, BorderLayout.SOUTH);

		add(jNamePanel, BorderLayout.NORTH);
		add(jSThisPanel, BorderLayout.SOUTH);
		
		jSThisPanel.add(jSkipBackupCheckBox, BorderLayout.CENTER);
	}

	private void initModels()
	{
		jTypeOptionsComboBox.setModel(new DefaultComboBoxModel(scheduleTypes));

		monthDays = IntOption.createRange(1, 31, false);

		// Saturday is the default weekly day, so a new weekly schedule passes the at-least-one-day
		// check unchanged.
		jSatCheckBox.setSelected(true);

		months = IntOption.createRange(1, 12);
		jCustomMonthComboBox.setModel(new DefaultComboBoxModel(months));

		customDays = IntOption.createRange(1, 31);
		jCustomDayComboBox.setModel(new DefaultComboBoxModel(customDays));

		// the custom date defaults to today
		Calendar today = Calendar.getInstance();

		jCustomYearTextField.setText(Integer.toString(today.get(Calendar.YEAR)));

		// Calendar.MONTH counts from 0, so subtracting JANUARY (0) and adding 1 gives 1 to 12:
		// March gives 2 - 0 + 1 = 3. A value missing from the list selects the first entry.
		int monthPos = IntOption.indexOf(months, (today.get(Calendar.MONTH) - Calendar.JANUARY + 1));
		if (monthPos == -1)
			monthPos = 0;
		jCustomMonthComboBox.setSelectedIndex(monthPos);

		int dayPos = IntOption.indexOf(customDays, (today.get(Calendar.DATE)));
		if (dayPos == -1)
			dayPos = 0;
		jCustomDayComboBox.setSelectedIndex(dayPos);

		
		jTimeOptionsComboBox.setModel(new DefaultComboBoxModel(timeOptionTypes));
		jPeriodicalTimeComboBox.setModel(new DefaultComboBoxModel(periodicalIntervals));

		// The AM/PM combo is hidden in 24-hour mode. getStartHour and setStartHour use its
		// visibility as the 12/24-hour switch, so this must match the hour list chosen here.
		if (DateFormats.is24HourFormat())
		{
			startHours = IntOption.createRange(23);
			jStartAMPMComboBox.setVisible(false);
		}
		else
		{
			startHours = IntOption.createRange(1, 12);
			jStartAMPMComboBox.setModel(new DefaultComboBoxModel(amPmOptions));
		}

		jStartHourComboBox.setModel(new DefaultComboBoxModel(startHours));

		startMinutes = IntOption.createRange(59);
		jStartMinuteComboBox.setModel(new DefaultComboBoxModel(startMinutes));

		stopHours = IntOption.createRange(1, 24, false);
		jStopAfterComboBox.setModel(new DefaultComboBoxModel(stopHours));

		// The default start is 23:00, shown as 11 PM in 12-hour mode. This call must follow the
		// AM/PM model setup above, because setStartHour selects by index in that model.
		setStartHour(23);

		// The eighth entry of the stop-hour list is the default "after" value.
		jStopAfterComboBox.setSelectedIndex(7);
	}

	private void initListeners()
	{
		jTypeOptionsComboBox.addItemListener(new TypeOptionListener(this));
		jStopOnCompleteRadioButton.addSelectionListener(new StopCompleteListener(this));

		// Typed keys are caught on the combo's editor component, and only when that component is a
		// JTextField. Any other editor gets no key listener.
		Component c = jStopAfterComboBox.getEditor().getEditorComponent();
		if (c instanceof JTextField)
			((JTextField) c).addKeyListener(new StopAfterKeyListener(this));

		jCustomYearTextField.addKeyListener(new YearKeyListener(this));

		jTimeOptionsComboBox.addItemListener(new TimeOptionListener(this));
	}

	/**
	 * Shows the backup type strip with the schedule's stored backup type, or an empty string for a
	 * new schedule, and then sets two visibilities. FILE and both Exchange Mail types keep the
	 * stop-on-completion radio and the stop-after row visible; every other type hides them, which
	 * makes getStopHour return -1. Skip-if-running is shown for the listed server types. It is
	 * also shown for System State when any of the three AppConfig skip flags is set.
	 */
	protected void applyBackupType(String type, String engineVersion)
	{
		String ds = "";

		if (schedule != null)
			ds = schedule.getBackupType();

		jBackupTypePanel.showBackupType(type, engineVersion, ds);

		boolean skipVisible = false;
		boolean stopVisible = true;

		if ("FILE".equals(type) || "Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
		{
			stopVisible = false;
		}
		else if ("Lotus Domino".equals(type) || "Lotus Notes".equals(type) ||
				"Microsoft Exchange Server".equals(type) ||
				"Microsoft SQL Server".equals(type) ||
				"MySQL".equals(type) ||
				"Oracle Database Server".equals(type) ||
				("System State".equals(type) &&
						(AppConfig.SYSTEM_STATE_SKIP_PRIMARY ||
								AppConfig.SYSTEM_STATE_SKIP_SECONDARY ||
								AppConfig.SYSTEM_STATE_SKIP_TERTIARY)))
		{
			skipVisible = true;
		}

		jStopOnCompleteRadioButton.setVisible(!stopVisible);
		jStopAfterPanel.setVisible(!stopVisible);
		jSkipBackupCheckBox.setVisible(skipVisible);
	}

	protected boolean isValidInput()
	{
		return true;
	}

	/**
	 * Opens a JMessageDialog on the top-level Dialog or Frame. If the panel has neither as its
	 * ancestor, the message is dropped without notice.
	 */
	private void showMessage(String message)
	{
		Container container = getTopLevelAncestor();
		if (container instanceof Dialog)
			new JMessageDialog( (Dialog) container, message, 0).setVisible(true);
		else if (container instanceof Frame)
			new JMessageDialog( (Frame) container, message, 0).setVisible(true);
	}

	/**
	 * Returns false at the first failing check after showing its message. The stop-hour check is
	 * the exception: it fails without a message.
	 */
	public boolean validateSchedule()
	{
		// check name
		String name = jNameTextField.getText().trim();
		BackupSchedule s = JOBMScheduleSettingPanel.findSchedule(source, name);
		// A clash counts only when the found schedule is another one. For a new schedule any match
		// fails; for an edited one, a match with the same id is its own entry.
		if (s != null && (schedule == null || !s.getId().equals(schedule.getId())))
		{
			showMessage(Messages.messages.getMessage("BSCHEDULE_NAME_INUSE"));
			return false;
		}

		String stype = "";
		Object item = jTypeOptionsComboBox.getSelectedItem();
		if (item instanceof BackupSetComboItem)
			stype = ( (BackupSetComboItem) item).getKey();

		if ("WEEKLY".equals(stype))
		{
			// check any of the backup day is checked?
			if (!jSunCheckBox.isSelected()
					&& !jMonCheckBox.isSelected()
					&& !jTueCheckBox.isSelected()
					&& !jWedCheckBox.isSelected()
					&& !jThuCheckBox.isSelected()
					&& !jFriCheckBox.isSelected()
					&& !jSatCheckBox.isSelected())
			{
				showMessage(Messages.messages.getMessage("PLEASE_SELECT_AT_LEAST_ONE_BACKUP_DAY"));
				return false;
			}

		}
		else if ("CUSTOM".equals(stype))
		{
			int Y = 0;
			int M = 0;
			int D = 0;
			String date = "";

			date = jCustomYearTextField.getText().trim();
			// An empty year becomes 0, which lies in the past and so fails as an invalid date
			// below.
			if ("".equals(date))
			{
				Y = 0;
			}
			else
			{
				Y = Integer.parseInt(date);
			}

			item = jCustomMonthComboBox.getSelectedItem();
			if (item instanceof IntOption)
			{
				M = ( (IntOption) item).getValue();
			}
			
			item = jCustomDayComboBox.getSelectedItem();
			if (item instanceof IntOption)
			{
				D = ( (IntOption) item).getValue();
			}

			Calendar cNow = Calendar.getInstance();
			// t starts as a copy of now, so setting only the date keeps now's time of day. Any
			// earlier date fails, while today equals now and passes. The second set replaces the
			// hour and minute but keeps now's seconds, so today with a start minute before the
			// current one fails. A day past the month's end, such as 31 in a 30-day month, is not
			// rejected: the lenient Calendar rolls it into the next month.
			Calendar t = (Calendar) cNow.clone();

			t.set(Y, M - 1, D);
			if (t.before(cNow))
			{
				showMessage(Messages.messages.getMessage("INVALID_DATE"));
				return false;
			}

			t.set(Y, M - 1, D, getStartHour(), getStartMinute());
			if (t.before(cNow))
			{
				showMessage(Messages.messages.getMessage("INVALID_START_TIME"));
				return false;
			}
		}

		// check time
		try
		{
			// Called only for its exception. A typed stop value that is not a whole number, or is
			// negative, makes the schedule invalid.
			getStopHour();
		}
		catch (Exception ex)
		{
			return false;
		}

		return true;
	}

	/**
	 * Reads the controls into a new schedule of the selected type, keeping scheduleId. An
	 * unreadable stop hour becomes 1 here instead of failing; only validateSchedule rejects it.
	 */
	public BackupSchedule buildSchedule()
	{
		String sname = "", stype = "", stime = "";
		String name = jNameTextField.getText().trim();
		String engineVersion = jBackupTypePanel.getBackupType();

		int interval = -1;

		int stopHour = 1;
		try
		{
			stopHour = getStopHour();
		}
		catch (Exception ex)
		{
			stopHour = 1;
		}
		
		DailyRunTime runTime = new DailyRunTime(getStartHour(), getStartMinute(), stopHour);
		// A periodic interval is used only while the time option row is visible. Monthly, custom
		// and the two set types singled out in updateTypeVisibility therefore always get interval
		// -1 and a fixed run time.
		if (jTimeOptionsPanel.isVisible())
		{
			Object item = jTimeOptionsComboBox.getSelectedItem();

			if (item instanceof BackupSetComboItem && "P".equals( ( (BackupSetComboItem) item).getKey()))
				interval = getPeriodicalInterval();
		}

		Object item = jTypeOptionsComboBox.getSelectedItem();
		if (item instanceof BackupSetComboItem)
			stype = ( (BackupSetComboItem) item).getKey();

		// Any key other than WEEKLY, MONTHLY or CUSTOM, including no selection, falls back to a
		// daily schedule.
		BackupSchedule newSchedule = null;
		if ("WEEKLY".equals(stype))
			newSchedule = createWeeklySchedule(scheduleId, name, engineVersion, runTime, interval);
		else if ("MONTHLY".equals(stype))
			newSchedule = createMonthlySchedule(scheduleId, name, engineVersion, runTime, interval);
		else if ("CUSTOM".equals(stype))
			newSchedule = createCustomSchedule(scheduleId, name, engineVersion, runTime, interval);
		else
			newSchedule = createDailySchedule(scheduleId, name, engineVersion, runTime, interval);

		if (newSchedule != null)
			newSchedule.setSkipIfRunning(jSkipBackupCheckBox.isSelected());

		return newSchedule;
	}

	/**
	 * Interval -1 means a fixed daily run time. Any other interval is stored on its own, and the
	 * run time is left unset.
	 */
	protected BackupSchedule createDailySchedule(String scheduleId, String name, String backupType, DailyRunTime runTime,
			int timeInterval)
	{
		DailySchedule ds = new DailySchedule();
		ds.setId(scheduleId);
		ds.setName(name);
		ds.setBackupType(backupType);
		ds.setInterval(timeInterval);

		if (timeInterval == -1)
			ds.setRunTime(runTime);

		return ds;
	}

	protected BackupSchedule createWeeklySchedule(String scheduleId, String name, String backupType, DailyRunTime runTime,
			int timeInterval)
	{
		ScheduleRule sr = new ScheduleRule();
		sr.setId(scheduleId);
		sr.setName(name);
		sr.setBackupType(backupType);
		sr.setInterval(timeInterval);

		if (timeInterval == -1)
			sr.setRunTime(runTime);

		// days are numbered from 0 (Sunday) to 6 (Saturday)
		if (jSunCheckBox.isSelected())
			sr.addDay(0);
		else
			sr.removeDay(0);

		if (jMonCheckBox.isSelected())
			sr.addDay(1);
		else
			sr.removeDay(1);

		if (jTueCheckBox.isSelected())
			sr.addDay(2);
		else
			sr.removeDay(2);

		if (jWedCheckBox.isSelected())
			sr.addDay(3);
		else
			sr.removeDay(3);

		if (jThuCheckBox.isSelected())
			sr.addDay(4);
		else
			sr.removeDay(4);

		if (jFriCheckBox.isSelected())
			sr.addDay(5);
		else
			sr.removeDay(5);

		if (jSatCheckBox.isSelected())
			sr.addDay(6);
		else
			sr.removeDay(6);

		return sr;
	}

	/**
	 * The day triple is saved so that loadSchedule can map it back to the same panel choice.
	 */
	protected BackupSchedule createMonthlySchedule(String scheduleId, String name, String backupType, DailyRunTime runTime,
			int timeInterval)
	{
		MonthlySchedule ms = new MonthlySchedule();
		ms.setScheduleId(scheduleId);
		ms.setScheduleName(name);
		ms.setBackupType(backupType);
		ms.setInterval(timeInterval);

		if (timeInterval == -1)
			ms.setRunTime(runTime);

		// 32 stands for the last day of the month
		int selectedDay = jMonthlyDayPanel.getDayOfMonth();
		// The last day of the month is saved as day 0, week "Last" and day "Day". loadSchedule
		// recognises exactly this triple and selects 32 again.
		if (selectedDay == 32)
		{
			ms.setDayOfMonth(0);
			ms.setWeekOfMonth("Last");
			ms.setDayOfWeek("Day");
		}
		else
		{
			ms.setDayOfMonth(selectedDay);
			ms.setWeekOfMonth(jMonthlyDayPanel.getWeekOfMonth());
			ms.setDayOfWeek(jMonthlyDayPanel.getDayOfWeek());
		}

		return ms;
	}

	protected BackupSchedule createCustomSchedule(String scheduleId, String name, String backupType, DailyRunTime runTime,
			int timeInterval)
	{
		CustomSchedule cs = new CustomSchedule();
		cs.setId(scheduleId);
		cs.setName(name);
		cs.setBackupType(backupType);
		cs.setInterval(timeInterval);

		if (timeInterval == -1)
			cs.setRunTime(runTime);

		// The date comes from getCustomDate, so the year is the field text as typed.
		cs.setDate(getCustomDate());

		return cs;
	}

	/**
	 * For a null schedule, proposes a name not yet used in source: first the plain message text,
	 * then the text with (2), (3) and so on. If the plain name and "(2)" both exist, the result is
	 * "(3)". For an existing schedule, the concrete class picks the type key and fills that type's
	 * controls. An unknown class leaves everything except the name at its defaults.
	 */
	protected void loadSchedule(BackupSchedule s)
	{
		if (s == null)
		{
			String sugName = Messages.messages.getMessage("NEW_BSCHEDULE");
			String actName = sugName;
			int i = 1;
			while (JOBMScheduleSettingPanel.findSchedule(source, actName) != null)
			{
				i++;
				actName = sugName + " (" + i + ")";
			}
			jNameTextField.setText(actName);
			return;
		}

		jNameTextField.setText(s.getName());

		boolean legal = true;
		String stype = "";
		DailyRunTime runTime = null;
		if (s instanceof DailySchedule)
		{
			stype = "DAILY";
			runTime = ((DailySchedule) s).getRunTime();
		}
		else if (s instanceof ScheduleRule)
		{
			stype = "WEEKLY";
			jSunCheckBox.setSelected(((ScheduleRule) s).isDaySelected(0));
			jMonCheckBox.setSelected(((ScheduleRule) s).isDaySelected(1));
			jTueCheckBox.setSelected(((ScheduleRule) s).isDaySelected(2));
			jWedCheckBox.setSelected(((ScheduleRule) s).isDaySelected(3));
			jThuCheckBox.setSelected(((ScheduleRule) s).isDaySelected(4));
			jFriCheckBox.setSelected(((ScheduleRule) s).isDaySelected(5));
			jSatCheckBox.setSelected(((ScheduleRule) s).isDaySelected(6));
			runTime = ((ScheduleRule) s).getRunTime();
		}
		else if (s instanceof MonthlySchedule)
		{
			stype = "MONTHLY";
			int selectedDay = ((MonthlySchedule) s).getDayOfMonth();
			String week = ((MonthlySchedule) s).getWeekOfMonth();
			String day = ((MonthlySchedule) s).getDayOfWeek();

			if (selectedDay == 0 && "Last".equals(week) && "Day".equals(day))
				jMonthlyDayPanel.setDayOfMonth(32);
			else
			{
				jMonthlyDayPanel.setDayOfMonth(selectedDay);
				jMonthlyDayPanel.setWeekOfMonth(((MonthlySchedule) s).getWeekOfMonth());
				jMonthlyDayPanel.setDayOfWeek(((MonthlySchedule) s).getDayOfWeek());
			}

			runTime = ((MonthlySchedule) s).getRunTime();
		}
		else if (s instanceof CustomSchedule)
		{
			stype = "CUSTOM";
			setCustomDate(((CustomSchedule) s).getDate());

			runTime = ((CustomSchedule) s).getRunTime();
		}
		else
			legal = false;

		if (legal)
		{
			// The position is looked up by key in scheduleTypes, so this array and the combo model
			// must keep the same order.
			jTypeOptionsComboBox.setSelectedIndex(BackupSetComboItem.indexOf(scheduleTypes, stype));

			String time = "";
			int interval = s.getInterval();
			// -1 means a fixed time: the hour, minute and stop rule are copied when a run time
			// exists. Any other value is a periodic interval in minutes.
			if (interval == -1)
			{
				time = "NP";

				if (runTime != null)
				{
					setStartHour(runTime.getHour());
					setStartMinute(runTime.getMinute());
					setStopHour(runTime.getStopHour());
				}
			}
			else
			{
				time = "P";
				setPeriodicalInterval(interval);
			}

			setTimeOption(time);
			
			jSkipBackupCheckBox.setSelected(s.isSkipIfRunning());
		}
	}

	/**
	 * Any value other than P selects the fixed-time option NP.
	 */
	private void setTimeOption(String type)
	{
		String time = "NP";
		if ("P".equals(type))
			time = "P";

		jTimeOptionsComboBox.setSelectedIndex(BackupSetComboItem.indexOf(timeOptionTypes, time));
	}

	/**
	 * Returns -1 for stop on completion, and also when the stop radio is hidden for this set type.
	 * Otherwise the editor's item is used: an IntOption gives its value and other text is parsed.
	 * Text that is not a whole number, such as "abc", or is below 0, such as "-2", throws with
	 * that text in the message. A typed 0 passes.
	 */
	protected int getStopHour() throws Exception
	{
		int hours = -1;

		if (jStopOnCompleteRadioButton.isVisible() && !jStopOnCompleteRadioButton.isSelected())
		{
			Object item = jStopAfterComboBox.getEditor().getItem();
			if (item instanceof IntOption)
				hours = ( (IntOption) item).getValue();
			else
			{
				String t = item.toString();
				try
				{
					hours = Integer.parseInt(t);
				}
				catch (Exception ex)
				{
					throw new Exception(Messages.messages.getMessage("INVALID_SCHEDULE_STOP_HOUR_NUM") + " (" + Messages.messages.getMessage("TIME") + ")" + " - " + t);
				}

				if (hours < 0)
					throw new Exception(Messages.messages.getMessage("INVALID_SCHEDULE_STOP_HOUR_NUM") + " (" + Messages.messages.getMessage("TIME") + ")" + " - " + t);
			}
		}

		return hours;
	}

	/**
	 * Does nothing while the stop controls are hidden. -1 selects stop on completion. Any other
	 * value selects stop after and raises values below 1 to 1, so 0 becomes 1. A value absent from
	 * stopHours is placed as text in the editable combo instead of being rejected.
	 */
	protected void setStopHour(int hours)
	{
		if (!jStopOnCompleteRadioButton.isVisible())
			return;

		if (-1 == hours)
			jStopOnCompleteRadioButton.setSelected(true);
		else
		{
			jStopAfterRadioButton.setSelected(true);
			if (hours < 1)
				hours = 1;
			int pos = IntOption.indexOf(stopHours, hours);
			if (pos == -1)
				jStopAfterComboBox.setSelectedItem(Integer.toString(hours));
			else
				jStopAfterComboBox.setSelectedIndex(pos);
		}
	}

	/**
	 * Returns -1 when no IntOption is selected, the same value that marks a fixed time.
	 */
	protected int getPeriodicalInterval()
	{
		int interval = -1;

		Object item = jPeriodicalTimeComboBox.getSelectedItem();
		if (item instanceof IntOption)
			interval = ( (IntOption) item).getValue();

		return interval;
	}

	protected void setPeriodicalInterval(int interval)
	{
		int pos = IntOption.indexOf(periodicalIntervals, interval);
		if (pos == -1)
			pos = 0;

		jPeriodicalTimeComboBox.setSelectedIndex(pos);
	}

	/**
	 * Joins the year text and the month and day labels with dashes. setCustomDate reads this form
	 * back by fixed positions.
	 */
	protected String getCustomDate()
	{
		String year = "", month = "", day = "";

		year = jCustomYearTextField.getText();
		month = jCustomMonthComboBox.getSelectedItem().toString();
		day = jCustomDayComboBox.getSelectedItem().toString();

		return year + "-" + month + "-" + day;
	}

	/**
	 * Expects the yyyy-mm-dd layout: the year from characters 0 to 3, the month from 5 and 6, and
	 * the day from 8 onward. The year is copied without checks. A month or day that cannot be
	 * parsed, or is not in its list, selects the first entry.
	 */
	protected void setCustomDate(String date)
	{
		jCustomYearTextField.setText(date.substring(0, 4));

		int pos = 0;

		try
		{
			pos = IntOption.indexOf(months, Integer.parseInt(date.substring(5, 7)));
		}
		catch (Exception ex)
		{
			pos = 0;
		}

		if (pos == -1)
			pos = 0;

		jCustomMonthComboBox.setSelectedIndex(pos);

		try
		{
			pos = IntOption.indexOf(customDays, Integer.parseInt(date.substring(8)));
		}
		catch (Exception ex)
		{
			pos = 0;
		}

		if (pos == -1)
			pos = 0;

		jCustomDayComboBox.setSelectedIndex(pos);
	}

	/**
	 * Converts the 12-hour display to 0 to 23. 12 is first taken as 0 and PM then adds 12, so 12
	 * AM gives 0, 12 PM gives 12 and 3 PM gives 15. In 24-hour mode the selected value is returned
	 * unchanged. No selection gives 0.
	 */
	protected int getStartHour()
	{
		int hours = 0;

		Object item = jStartHourComboBox.getSelectedItem();
		if (item instanceof IntOption)
		{
			hours = ( (IntOption) item).getValue();
			if (jStartAMPMComboBox.isVisible())
			{
				// 12 AM is hour 0, 12 PM is hour 12
				if (hours == 12)
				{
					hours = 0;
				}
				item = jStartAMPMComboBox.getSelectedItem();
				if (item instanceof BackupSetComboItem && "PM".equals( ( (BackupSetComboItem) item).getKey()))
					hours += 12;
			}
		}

		return hours;
	}

	/**
	 * Reverses getStartHour in 12-hour mode: 0 becomes 12 AM, 12 becomes 12 PM and 13 becomes 1
	 * PM. The converted value is then looked up in startHours, and a miss selects the first entry.
	 */
	protected void setStartHour(int hours)
	{
		if (jStartAMPMComboBox.isVisible())
		{
			String ampm = "AM";
			if (hours >= 12)
			{
				ampm = "PM";
				hours = hours - 12;
			}

			if (hours == 0)
			{
				hours = 12;
			}
			jStartAMPMComboBox.setSelectedIndex(BackupSetComboItem.indexOf(amPmOptions, ampm));
		}

		int pos = IntOption.indexOf(startHours, hours);
		if (pos == -1)
		{
			pos = 0;
		}

		jStartHourComboBox.setSelectedIndex(pos);
	}

	protected int getStartMinute()
	{
		int minutes = 0;

		Object item = jStartMinuteComboBox.getSelectedItem();
		if (item instanceof IntOption)
			minutes = ( (IntOption) item).getValue();

		return minutes;
	}

	/**
	 * A minute not in the list selects the first entry.
	 */
	protected void setStartMinute(int minutes)
	{
		int pos = 0;

		pos = IntOption.indexOf(startMinutes, minutes);
		if (pos == -1)
			pos = 0;

		jStartMinuteComboBox.setSelectedIndex(pos);
	}

	/**
	 * Shows the panel of the selected type and hides the others. Daily and weekly let the user
	 * choose a fixed or periodic time and defer to updateTimeVisibility. Monthly and custom force
	 * the start/stop panel. An unknown key returns before any notification.
	 */
	protected void updateTypeVisibility()
	{
		Object item = jTypeOptionsComboBox.getSelectedItem();
		if (!(item instanceof BackupSetComboItem))
			return;

		String type = ( (BackupSetComboItem) item).getKey();

		if ("DAILY".equals(type))
		{
			jDailyMsgLabel.setVisible(true);
			jWeeklyTypePanel.setVisible(false);
			jMonthlyTypePanel.setVisible(false);
			jCustomTypePanel.setVisible(false);

			jTimeOptionsPanel.setVisible(true);
			updateTimeVisibility();
		}
		else if ("WEEKLY".equals(type))
		{
			jDailyMsgLabel.setVisible(false);
			jWeeklyTypePanel.setVisible(true);
			jMonthlyTypePanel.setVisible(false);
			jCustomTypePanel.setVisible(false);

			jTimeOptionsPanel.setVisible(true);
			updateTimeVisibility();
		}
		else if ("MONTHLY".equals(type))
		{
			jDailyMsgLabel.setVisible(false);
			jWeeklyTypePanel.setVisible(false);
			jMonthlyTypePanel.setVisible(true);
			jCustomTypePanel.setVisible(false);

			jTimeOptionsPanel.setVisible(false);
			jAtTimePanel.setVisible(true);
			jPeriodicalTimePanel.setVisible(false);
		}
		else if ("CUSTOM".equals(type))
		{
			jDailyMsgLabel.setVisible(false);
			jWeeklyTypePanel.setVisible(false);
			jMonthlyTypePanel.setVisible(false);
			jCustomTypePanel.setVisible(true);

			jTimeOptionsPanel.setVisible(false);
			jAtTimePanel.setVisible(true);
			jPeriodicalTimePanel.setVisible(false);
		}
		else return;

		String engineVersion = ((source != null) ? source.getType() : "FILE");

		// Sets of either of these types always get the fixed start/stop panel, whatever the
		// schedule type. This runs after updateTimeVisibility so that it takes precedence.
		if ("ShadowProtect Bare Metal".equals(engineVersion)
				|| "Microsoft Windows System Backup".equals(engineVersion))
		{
			jTimeOptionsPanel.setVisible(false);
			jAtTimePanel.setVisible(true);
			jPeriodicalTimePanel.setVisible(false);
		}

		// force the size to change.
		scheduleEvent.notifyListeners((Object) null);

		fireReset();
	}

	/**
	 * true enables the on-completion label and disables the after label, hour combo and unit
	 * label; false does the opposite. Either way, only one rule's controls are active.
	 */
	protected void updateStopControls(boolean isComplete)
	{
		if (isComplete)
		{
			jStopOnCompleteLabel.setEnabled(true);
			jStopAfterLabel.setEnabled(false);

			jStopAfterComboBox.setEnabled(false);
			jStopAfterHourLabel.setEnabled(false);
		}
		else
		{
			jStopOnCompleteLabel.setEnabled(false);
			jStopAfterLabel.setEnabled(true);

			jStopAfterComboBox.setEnabled(true);
			jStopAfterHourLabel.setEnabled(true);
		}
	}

	/**
	 * P shows the interval panel and hides the start/stop panel; any other key shows start/stop.
	 * It does not look at the schedule or set type, so updateTypeVisibility applies those limits
	 * after calling it.
	 */
	protected void updateTimeVisibility()
	{
		Object item = jTimeOptionsComboBox.getSelectedItem();
		if (!(item instanceof BackupSetComboItem))
			return;

		String type = ( (BackupSetComboItem) item).getKey();
		if ("P".equals(type))
		{
			jAtTimePanel.setVisible(false);
			jPeriodicalTimePanel.setVisible(true);
		}
		else
		{
			jAtTimePanel.setVisible(true);
			jPeriodicalTimePanel.setVisible(false);
		}

		// force the size to change.
		scheduleEvent.notifyListeners((Object) null);

		fireReset();
	}

}
