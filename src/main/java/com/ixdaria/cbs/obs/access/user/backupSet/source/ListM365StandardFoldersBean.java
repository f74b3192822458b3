package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * List-table bean of the standard folders (Inbox, Sent Items, ...) of a Microsoft 365 mail filter
 * (EditM365FilterBean.getListStandardFolders): create and delete fire EditM365Filter's standard folder
 * triggers under the filter write privilege, rows open in EditM365StandardFolder.
 * In no file: written from its callers (EditM365Filter, EditM365FilterBean, EditUser).
 */
public class ListM365StandardFoldersBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListM365StandardFoldersBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditM365Filter.addStandardFolderTrigger, true, PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName(), null);

	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditM365Filter.removeStandardFoldersTrigger, true, PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName(), null);

	private static final String EDIT_ACTION = "/obs/access/user/backupSet/source/EditM365StandardFolder.do";

	/** Empty, so StandardFolderView.ALL_VIEW is the only view. */
	private static final List<View<?, ?>> views = new ArrayList<View<?, ?>>(0);

	public ListM365StandardFoldersBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, null, views, StandardFolderView.ALL_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, null, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
}
