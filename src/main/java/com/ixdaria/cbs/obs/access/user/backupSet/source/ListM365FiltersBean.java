/*
 * Specialises the filter list for M365 filters. Its Create and Delete buttons fire EditBackupSet's
 * M365 add and remove triggers and its rows open EditM365Filter.do. The search button, view action
 * and dialog sizes come unchanged from ListFiltersBean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListM365FiltersBean extends ListFiltersBean implements IConstant
{
	/**
	 * Keyed to this class, so the override below returns this subclass's setters instead of the
	 * parent's array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListM365FiltersBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create",
			"images/ico_24_add.png",
			EditBackupSet.addM365Filter,
			true, PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName(),
			null);

	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete",
			"images/ico_24_delete.png",
			EditBackupSet.removeM365Filters,
			true, PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName(),
			null);

	private static final String EDIT_ACTION = "/obs/access/user/backupSet/source/EditM365Filter.do";
	/**
	 * Hides the parent's list of the same name; only BackupSetFilterView.ALL_VIEW is used.
	 */
	private static final List<BackupSetFilterView> views = new ArrayList<BackupSetFilterView>(0);

	/**
	 * Goes through the parent's protected constructor, so only the buttons, views, view and edit
	 * action differ from ListFiltersBean.
	 */
	public ListM365FiltersBean()
	{
		super(CREATE_ROW_BUTTON,
				DELETE_ROW_BUTTON,
				views,
				BackupSetFilterView.ALL_VIEW,
				EDIT_ACTION);
	}
}
