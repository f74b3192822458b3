/*
 * Configures the table that lists a backup set's schedules by passing fixed settings to
 * ListTableBean: create and delete row buttons guarded by the backup schedule settings write
 * privilege, no search button, an empty view list, and the action that opens a single schedule for
 * editing. The class adds no state or behaviour of its own beyond a cached setter table.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.schedule;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListSchedulesBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListSchedulesBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * Both row buttons fire the trigger names defined on EditBackupSet and require the write
	 * privilege name of BackupScheduleSettings.
	 */
	private static final ButtonInfo CREATE_ROW_BUTTON		= new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png"	, EditBackupSet.CREATE_TRIGGER, true, PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName(), null);
	private static final ButtonInfo DELETE_ROW_BUTTON	= new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png"	, EditBackupSet.DELETE_TRIGGER, true, PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName(), null);
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

	/**
	 * Row edits go through this action; no separate view-only action is set.
	 */
	private static final String EDIT_ACTION = "/obs/access/user/backupSet/schedule/EditSchedule.do";
	private static final String EDIT_VIEW_ACTION = null;

	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	/**
	 * Static and shared by every instance, with no entries.
	 */
	private static final List<ScheduleListView> views = new ArrayList<ScheduleListView>(0);

	public ListSchedulesBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, ScheduleListView.allView, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
