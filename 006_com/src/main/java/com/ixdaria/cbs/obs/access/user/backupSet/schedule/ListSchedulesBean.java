/*
 * Configures the schedule list table. Its Create and Delete buttons fire the backup set's schedule
 * triggers and carry the BackupScheduleSettings read and write privilege names. The table uses
 * ScheduleListView's single view and the EditSchedule.do path.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.schedule;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.Collection;

public class ListSchedulesBean extends ListTableBean implements IConstant
{
	private final static ButtonInfo createButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditBackupSet.scheduleCreateTrigger, true, PrivilegeConstant$Privilege.BackupScheduleSettings.getReadName(), PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
	private final static ButtonInfo deleteButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditBackupSet.scheduleDeleteTrigger, true, PrivilegeConstant$Privilege.BackupScheduleSettings.getReadName(), PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
	private final static ButtonInfo extraButton = null;
	private final static String helpText = null;
	/**
	 * This collection is static and never filled here, so every instance passes the same empty
	 * collection.
	 */
	private final static Collection<View> views = new ArrayList<View>();
	
	public ListSchedulesBean()
	{
		// ScheduleListView.allView is passed alongside the empty views collection.
		super(createButton, deleteButton, extraButton,
					views, ScheduleListView.allView,
					1, 1,
					null, EMPTY_CALL_TRIGGER,
					"/obs/access/user/backupSet/schedule/EditSchedule.do"
					, helpText
					, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
}
