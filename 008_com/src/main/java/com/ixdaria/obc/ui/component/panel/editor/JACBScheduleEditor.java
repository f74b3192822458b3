/*
 * Edits the schedule of one backup set as a single weekly rule, using a run checkbox plus the day
 * checkboxes and start and stop time controls inherited from JOBMScheduleEditor. setJobSettings
 * takes the first ScheduleRule from the set's schedule list, creating and inserting one if needed,
 * forces it to the day-based type, and loads days, time and run flag into the controls. initModels
 * checks that a day is picked when scheduling is on, then writes the run flag, days and time back
 * into the set and rule. The source and scheduleRule fields are the shared state the load and save
 * methods read.
 */
package com.ixdaria.obc.ui.component.panel.editor;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ColorBorder;
import com.ixdaria.obc.DailyRunTime;
import com.ixdaria.obc.ScheduleRule;
import com.ixdaria.obc.ui.BackupSetTypeRegistry;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JACBScheduleEditor extends JOBMScheduleEditor
{

    protected Color settingGroupBorderColor = ColorUtil.fromHex("CECECE");

    protected ScheduleRule scheduleRule = null;

    JPanel jDayPanel = new JPanel();

    /**
     * Built from settingGroupBorderColor, which is declared above, so it is already set when this
     * initializer runs.
     */
    ColorBorder dayPanelBorder = new ColorBorder(settingGroupBorderColor, 1);

    BorderLayout dayBorderLayout = new BorderLayout();

    JIxdariaCheckBoxPanel jRunScheduleCheckBox = new JIxdariaCheckBoxPanel(Messages.messages
        .getMessage("RUN_SCHEDULED_BACKUP_ON_THIS_COMPUTER"));

    /**
     * Vertical gap of 4 pixels between the run checkbox, the day panel and the time panel.
     */
    BorderLayout thisBorderLayout = new BorderLayout(0, 4);

    public JACBScheduleEditor()
    {
        initEditor();
    }

    private void initEditor()
    {
        try
        {
            initDayPanel();
            initContent();
            addListeners();
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    private void initDayPanel()
    {

        this.setLayout(thisBorderLayout);

        jDayPanel.setOpaque(false);
        jDayPanel.setBorder(dayPanelBorder);
        jDayPanel.setLayout(dayBorderLayout);

        // Checked by default; loadRunFlag later overwrites it from the backup set.
        jRunScheduleCheckBox.setChecked(true);
    }

    private void initContent()
    {
        // Drops any children already on the panel so only the three regions added below remain.
        removeAll();

        this.add(jRunScheduleCheckBox, BorderLayout.NORTH);

        jWeeklyTypePanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        jDayPanel.add(jWeeklyTypePanel, BorderLayout.NORTH);

        this.add(jDayPanel, BorderLayout.CENTER);

        jTimeOptionsPanel.setVisible(false);
        jPeriodicalTimePanel.setVisible(false);

        this.add(jTimePanel, BorderLayout.SOUTH);
    }

    protected boolean isEditable()
    {
        // A read-only set is never editable; otherwise the permission code checked depends on
        // whether BackupSetUtil reports the set as new.
        if (source != null && source.isReadOnly())
        {
            return false;
        }
        return DialogUtil.hasPermission(BackupSetUtil.isNewBackupSet(source) ? "ACB-NBSW-10002"
            : "ACB-BSCD-10001");
    }

    protected void refreshControls()
    {
        // may be called from the super constructor before the fields are set
        if (jRunScheduleCheckBox == null)
        {
            return;
        }

        super.refreshControls();
    }

    private void addListeners()
    {
        jRunScheduleCheckBox.addItemListener(new RunScheduleListener(this));
    }

    private void onRunScheduleChanged(ItemEvent e)
    {
        boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);
        if (isSelected)
        {
            // The setup dialog appears only when the registry requires setup and the set is not
            // yet set up; any error from it is ignored and the check repeated, and a set that is
            // still not set up unchecks the box and returns before any control is enabled.
            if (BackupSetTypeRegistry.needsScheduleSetup() && source != null && !BackupSetUtil.isScheduleSetUp(source))
            {
                try
                {
                    ErrorDialogs.showScheduleSetup(getTopLevelAncestor(), source);
                }
                catch (Throwable t)
                {}
                // if still not set up, exiting
                if (!BackupSetUtil.isScheduleSetUp(source))
                {
                    jRunScheduleCheckBox.setChecked(false);
                    return;
                }
            }
        }
        jWeeklyMsgLabel.setEnabled(isSelected);
        jSunCheckBox.setEnabled(isSelected);
        jMonCheckBox.setEnabled(isSelected);
        jTueCheckBox.setEnabled(isSelected);
        jWedCheckBox.setEnabled(isSelected);
        jThuCheckBox.setEnabled(isSelected);
        jFriCheckBox.setEnabled(isSelected);
        jSatCheckBox.setEnabled(isSelected);

        jStartTimeLabel.setEnabled(isSelected);
        jStartHourComboBox.setEnabled(isSelected);
        jStartTimeColonLabel.setEnabled(isSelected);
        jStartMinuteComboBox.setEnabled(isSelected);
        jStartAMPMComboBox.setEnabled(isSelected);

        jStopTimeLabel.setEnabled(isSelected);

        // Each stop option's radio follows the checkbox, but its label and inputs also need that
        // radio selected; e.g. checked with stop-after selected enables the hour combo box while
        // the stop-on-complete label stays disabled.
        boolean hasStopCondition = isSelected && jStopOnCompleteRadioButton.isSelected();
        jStopOnCompleteRadioButton.setEnabled(isSelected);
        jStopOnCompleteLabel.setEnabled(hasStopCondition);

        hasStopCondition = isSelected && jStopAfterRadioButton.isSelected();
        jStopAfterRadioButton.setEnabled(isSelected);
        jStopAfterLabel.setEnabled(hasStopCondition);
        jStopAfterComboBox.setEnabled(hasStopCondition);
        jStopAfterHourLabel.setEnabled(hasStopCondition);
    }

    public void setJobSettings(BackupSet source)
    {
        // Resets scheduleRule first so that a null source loads the defaults of loadDays, loadTime
        // and loadRunFlag.
        this.source = source;
        this.scheduleRule = null;
        if (source != null)
        {
            // get scheduleRule list
            ArrayList scheduleRuleList = source.getScheduleList();

            // check if scheduleRule list is null
            if (scheduleRuleList == null)
            {
                // A missing list is replaced and stored back on the set, so the rule added below
                // is kept with it.
                scheduleRuleList = new ArrayList<Object>();
                source.setScheduleList(scheduleRuleList);
            }

            // use the first entry if it is a schedule rule
            if (scheduleRuleList.size() > 0)
            {
                Object rule = scheduleRuleList.get(0);
                // Only a ScheduleRule at index 0 is used; any other entry there is kept but
                // shifted to index 1 when a new rule is inserted.
                if (rule instanceof ScheduleRule)
                {
                    scheduleRule = (ScheduleRule) rule;
                }
            }

            // check if is there a schedule from existing profile
            // if not, create default schedule
            if (scheduleRule == null)
            {
                scheduleRule = new ScheduleRule();
                // The current time in milliseconds, as a string, becomes the new rule's id.
                scheduleRule.setId(Long.toString(System.currentTimeMillis()));
                scheduleRuleList.add(0, scheduleRule);
            }

            // convert any other type to the day based type
            if (scheduleRule.getType() != -1)
            {
                // Any type other than -1 is overwritten in the model right away, before anything
                // is saved from the controls.
                scheduleRule.setType(-1);
            }
        }

        loadAll();
        refreshControls();
    }

    public void initLayout()
    {
        // Starts from a fresh set from BackupSetUtil, which goes through the same rule setup as
        // any loaded set.
        setJobSettings(BackupSetUtil.createBackupSet(0));
    }

    public void initModels()
    {
        try
        {
            // Validation runs before any save, so this error leaves the set and rule untouched;
            // the run flag, days and time are then written in that order.
            if (jRunScheduleCheckBox.isChecked() && !jSunCheckBox.isChecked()
                && !jMonCheckBox.isChecked() && !jTueCheckBox.isChecked()
                && !jWedCheckBox.isChecked() && !jThuCheckBox.isChecked()
                && !jFriCheckBox.isChecked() && !jSatCheckBox.isChecked())
            {
                throw new Exception(Messages.messages.getMessage("NO_DAY_SELECTED_MSG"));
            }

            saveRunFlag();
            initListeners();
            saveTime();
        }
        catch (Throwable t)
        {
            // The NO_DAY_SELECTED_MSG exception and any save error reach the caller unwrapped,
            // without a throws clause.
            throw rethrow(t);
        }
    }

    protected void initListeners()
    {
        // Writes the day checkboxes into the rule, 0 for Sunday through 6 for Saturday, adding
        // checked days and removing unchecked ones so each of the seven days is set from its box.
        if (this.scheduleRule == null)
        {
            return;
        }
        // save days of week
        // Sunday
        if (jSunCheckBox.isChecked())
        {
            this.scheduleRule.addDay(0);
        }
        else
        {
            this.scheduleRule.removeDay(0);
        }

        // Monday
        if (jMonCheckBox.isChecked())
        {
            this.scheduleRule.addDay(1);
        }
        else
        {
            this.scheduleRule.removeDay(1);
        }

        // Tuesday
        if (jTueCheckBox.isChecked())
        {
            this.scheduleRule.addDay(2);
        }
        else
        {
            this.scheduleRule.removeDay(2);
        }

        // Wednesday
        if (jWedCheckBox.isChecked())
        {
            this.scheduleRule.addDay(3);
        }
        else
        {
            this.scheduleRule.removeDay(3);
        }

        // Thursday
        if (jThuCheckBox.isChecked())
        {
            this.scheduleRule.addDay(4);
        }
        else
        {
            this.scheduleRule.removeDay(4);
        }

        // Friday
        if (jFriCheckBox.isChecked())
        {
            this.scheduleRule.addDay(5);
        }
        else
        {
            this.scheduleRule.removeDay(5);
        }

        // Saturday
        if (jSatCheckBox.isChecked())
        {
            this.scheduleRule.addDay(6);
        }
        else
        {
            this.scheduleRule.removeDay(6);
        }
    }

    protected void loadDays()
    {
        // Without a rule, all seven days start checked.
        boolean hasSunday = true;
        boolean hasMonday = true;
        boolean hasTuesday = true;
        boolean hasWedsday = true;
        boolean hasThursday = true;
        boolean hasFriday = true;
        boolean hasSaturday = true;

        if (this.scheduleRule != null)
        {
            hasSunday = this.scheduleRule.hasDay(0);
            hasMonday = this.scheduleRule.hasDay(1);
            hasTuesday = this.scheduleRule.hasDay(2);
            hasWedsday = this.scheduleRule.hasDay(3);
            hasThursday = this.scheduleRule.hasDay(4);
            hasFriday = this.scheduleRule.hasDay(5);
            hasSaturday = this.scheduleRule.hasDay(6);
        }
        this.jSunCheckBox.setChecked(hasSunday);
        this.jMonCheckBox.setChecked(hasMonday);
        this.jTueCheckBox.setChecked(hasTuesday);
        this.jWedCheckBox.setChecked(hasWedsday);
        this.jThuCheckBox.setChecked(hasThursday);
        this.jFriCheckBox.setChecked(hasFriday);
        this.jSatCheckBox.setChecked(hasSaturday);
    }

    protected void saveTime()
    {
        if (this.scheduleRule == null)
        {
            return;
        }

        int stopHour;
        try
        {
            // If reading the stop hour fails, 1 is stored as the duration instead.
            stopHour = this.getStopHour();
        }
        catch (Exception e)
        {
            stopHour = 1;
        }

        // Set DailyRunTime
        DailyRunTime runTime = new DailyRunTime(this.getStartHour(), this.getStartMinute(),
            stopHour);
        this.scheduleRule.setDailyRunTime(runTime);
    }

    protected void loadTime()
    {
        // Defaults used when there is no rule or it has no DailyRunTime: start 21:00 and a stop
        // value of -1, passed to setStopHour as is.
        int startHour = 21;
        int startMin = 0;
        int stopHour = -1;

        if (this.scheduleRule != null)
        {
            DailyRunTime dailyRunTime = this.scheduleRule.getDailyRunTime();
            if (dailyRunTime != null)
            {
                startHour = dailyRunTime.getHour();
                startMin = dailyRunTime.getMinute();
                stopHour = dailyRunTime.getDuration();
            }
        }
        this.setStartHour(startHour);
        this.setStartMinute(startMin);
        this.setStopHour(stopHour);
    }

    protected void saveRunFlag()
    {
        // Without a source, the checkbox state is not stored anywhere.
        if (source == null)
        {
            return;
        }

        source.setScheduleEnabled(jRunScheduleCheckBox.isChecked());
    }

    protected void loadRunFlag()
    {
        // Defaults to checked when there is no source.
        boolean isRun = true;
        if (source != null)
        {
            isRun = source.isScheduleEnabled();
        }
        jRunScheduleCheckBox.setChecked(isRun);
    }

    protected void loadAll()
    {
        loadDays();
        loadTime();
        loadRunFlag();

    }

    /** Throws the given throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The same unchecked rethrow as in the encryption editor: the cast is erased and the
        // original throwable propagates.
        throw (T) thrown;
    }
}
