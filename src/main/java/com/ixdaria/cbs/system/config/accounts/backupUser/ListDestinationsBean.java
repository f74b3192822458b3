// Written for this build (in no copy of this package): the sub-admin's allowed-destination table
// (backupUser.EditDestinationBean's listDestinationsBean; rows made by EditSysUser.listDestinations),
// with the add and remove buttons of EditSysUser's addDestinationTrigger / deleteDestinationTrigger
// (the sibling ListAllowedIPOnServerBean pattern).
package com.ixdaria.cbs.system.config.accounts.backupUser;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.system.config.accounts.EditSysUser;

import java.lang.reflect.Method;

public class ListDestinationsBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListDestinationsBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditSysUser.addDestinationTrigger);
	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditSysUser.deleteDestinationTrigger);
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	private static final String EDIT_ACTION = null;
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListDestinationsBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, BackupUserDestinationTable.VIEW_LIST, BackupUserDestinationTable.DEFAULT_VIEW, 1, 1, null,
			EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
