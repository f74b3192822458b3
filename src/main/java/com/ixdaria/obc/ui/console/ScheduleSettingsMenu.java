/*
 * Top-level console template for a backup set's schedules. It holds an Enable field tied to the
 * backup set's run-on-this-computer flag, plus sub-templates for daily, weekly, monthly and custom
 * schedules. On apply, every schedule in the list must have a unique name, must keep duration -1
 * if it is a periodic daily or weekly schedule, and must pass the profile's schedule check.
 * Visibility follows the schedule privileges, which only OBC projects check.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.Iterator;

class ScheduleSettingsMenu extends SettingsPageBase
{
	@Override
	protected KeyTemplate createGroup()
	{
		return new KeyTemplate("com.ixdaria.obx.cxp.cloud.ScheduleSettings", "Schedule Settings", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Settings for your scheduled backups" }, getPasteHint("schedules"))
		{
			@Override
			public void applyChanges(IKey sourcekey, IKey actualkey, boolean validation) throws Exception
			{
				super.applyChanges(sourcekey, actualkey, validation);

				if (!(actualkey instanceof ScheduleSettings))
				{
					throw new IllegalArgumentException("This is not schedule setting");
				}

				ScheduleSettings settings = (ScheduleSettings) actualkey;

				// Holds the names seen so far; a repeated name stops the apply with an error when
				// its second occurrence is reached.
				ArrayList scheduleNames = new ArrayList();
				for (Iterator it = settings.getScheduleList().iterator(); it.hasNext();)
				{
					AbstractSchedule s = (AbstractSchedule) it.next();

					String name = s.getName();
					if (scheduleNames.contains(name))
					{
						throw new Exception("Schedule setting \"" + name + "\" already exist!");
					}

					// A periodic daily or weekly schedule must keep duration -1, so a periodic
					// daily schedule with duration 60 is rejected; monthly and custom schedules
					// are not checked here.
					if ((s instanceof DailySchedule && ((DailySchedule) s).isPeriodic() && s.getDuration() != -1) || (s instanceof WeeklySchedule && ((WeeklySchedule) s).isPeriodic() && s.getDuration() != -1))									
					{
						throw new Exception("Schedule setting \"" + name + "\" is periodic, field \"Duration\" can only be -1!");
					}
					
					scheduleNames.add(name);

					profileType.checkSchedule(s);
				}
			}
		};
	}

	protected static boolean hasSchedulePrivilege(ProjectInfo project)
	{
		// Non-OBC projects skip the privilege check; OBC projects need both the schedule tab and
		// schedule settings privileges to be visible.
		if (!project.isOBC())
		{
			return true;
		}

		return PrivilegeChecker.isPrivilegeVisible(PrivilegeConstant$Privilege.BackupScheduleTab.getID()) && PrivilegeChecker.isPrivilegeVisible(PrivilegeConstant$Privilege.BackupScheduleSettings.getID());
	}

	protected static boolean hasScheduleSettingsPrivilege(ProjectInfo project)
	{
		if (!project.isOBC())
		{
			return true;
		}

		return PrivilegeChecker.isPrivilegeEditable(PrivilegeConstant$Privilege.BackupScheduleSettings.getID());
	}

	@Override
	protected boolean isVisible()
	{
		return hasSchedulePrivilege(project);
	}

	@Override
	protected boolean isReadOnly()
	{
		return hasSchedulePrivilege(project);
	}

	@Override
	protected void addFields(KeyTemplate coderoot)
	{
		coderoot.addField(new BooleanSettingItem("NonExistScheduledBackupEnableDummyTag", "Enable", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Enable scheduled backup on this computer" })
		{
			@Override
			protected boolean effectiveValue(boolean selected)
			{
				// Reports true whatever selection is passed in.
				return true;
			}
			
			@Override
			protected void replaceValue(Key key, Value value, boolean replaced)
			{
				// The changed flag comes from the page's update flags, not from the value, and is
				// written both to the key and to the replacement BooleanValue.
				boolean changed = ScheduleSettingsMenu.this.getUpdateFlags().enabled; 
				key.updateValue(value.getName(), changed);
				super.replaceValue(key, new BooleanValue((BooleanValue) value, value.getValueAlias(), value.getComment(), changed), replaced);
			}

			@Override
			protected void applyValue(IKey sourcekey, IKey actualkey) throws Exception
			{
				// A backup set is required because the flag is written straight onto it; a missing
				// source value leaves the flag unchanged.
				if (ScheduleSettingsMenu.this.getUpdateTarget().backupSet == null)
				{
					throw new Exception("Backup set is NULL");
				}

				Value value = getSourceValue(sourcekey);
				if (value == null)
				{
					return;
				}

				if (!(value instanceof BooleanValue))
				{
					throw new IllegalArgumentException("It is not a boolean value");
				}
				ScheduleSettingsMenu.this.getUpdateTarget().backupSet.setRunScheduleOnThisComputer(((BooleanValue) value).getBoolean());
			}
		});
	}

	@Override
	protected void addExtraFields(KeyTemplate coderoot)
	{
		// Sub-templates are added in the order daily, weekly, monthly, custom.
		coderoot.addSubTemplate(buildFromPage(new DailyScheduleSettings()));
		coderoot.addSubTemplate(buildFromPage(new WeeklyScheduleSettings()));
		coderoot.addSubTemplate(buildFromPage(new MonthlyScheduleSettings()));
		coderoot.addSubTemplate(buildFromPage(new CustomScheduleMenu()));
	}
}
