/*
 * Dialog that wraps a JOBMScheduleEditor to add or edit one backup schedule of a backup set, and
 * reports the outcome through a ScheduleEvent. The constructors store the set, event and schedule
 * and build the editor. initialize then sets the title by mode, adds the editor and registers a
 * JOBMScheduleDialogListener. In onOk the editor's input is validated and turned into a schedule,
 * an extra confirmation may be required, and then an added or updated event is fired. A null
 * starting schedule means add mode.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSchedule;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ScheduleEvent;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.editor.JOBMScheduleEditor;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.border.EmptyBorder;

public class JOBMScheduleDialog
    extends JBasicCtrlDialog
{
    BackupSchedule schedule = null;
    ScheduleEvent scheduleEvent = null;
    JOBMScheduleEditor scheduleEditor = null;

    protected BackupSet backupSet = null;

    public JOBMScheduleDialog(Dialog owner, BackupSet backupSet, ScheduleEvent scheduleEvent,
                              BackupSchedule schedule)
    {
        super(owner);
        this.backupSet = backupSet;
        this.scheduleEvent = scheduleEvent;
        this.schedule = schedule;
        scheduleEditor = new JOBMScheduleEditor(schedule, backupSet, scheduleEvent);
        initialize();
    }

    public JOBMScheduleDialog(Frame owner, BackupSet backupSet, ScheduleEvent scheduleEvent,
                              BackupSchedule schedule)
    {
        super(owner);
        this.backupSet = backupSet;
        this.scheduleEvent = scheduleEvent;
        this.schedule = schedule;
        scheduleEditor = new JOBMScheduleEditor(schedule, backupSet, scheduleEvent);
        initialize();
    }

    private void initialize()
    {
        if (schedule == null)
        {
            this.setTitle(Messages.messages.getMessage("ADD_NEW_BACKUP_SCHEDULE"));
        }
        else
        {
            this.setTitle(Messages.messages.getMessage("V0_PROPERTIES", schedule.getName()));
        }

        scheduleEditor.setBorder(new EmptyBorder(4, 4, 4, 4));
        this.getContentPanel().add(scheduleEditor, BorderLayout.NORTH);

        scheduleEvent.addListener(new JOBMScheduleDialogListener(this));

    }

    protected void onOk()
    {
        disableActions();

        // Failed validation returns with the actions re-enabled and the dialog left open;
        // buildSchedule is called only after validation passes.
        if (!scheduleEditor.validateInput())
        {
            enableActions();
            return;
        }

        BackupSchedule schedule = scheduleEditor.buildSchedule();

        // The confirmation applies only when the set's type equals this exact string, full backup
        // is enforced for the set's id, and the built schedule's type is not DATABASE.
        if ("ShadowProtect Bare Metal".equals(backupSet.getType()))
        {
            if (backupSet.isFullBackupEnforced(backupSet.getId()))
            {
                if (!schedule.getType().equals("DATABASE"))
                {
                    // Any return value other than 2 from the confirm dialog abandons the save and
                    // keeps the dialog open with its actions re-enabled.
                    if (JBasicConfirmDialog.confirm(this,
                                                    Messages.messages.getMessage("CONFIRM_FULL_BACKUP_TITLE"),
                                                    Messages.messages.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"))
                        != 2)
                    {
                        enableActions();
                        return;
                    }
                }
            }
        }

        if (this.schedule == null)
        {
            scheduleEvent.fireAdded(schedule);
        }
        else
        {
            scheduleEvent.fireUpdated(schedule);
        }

        enableActions();

        super.onOk();
    }
}
