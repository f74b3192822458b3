// Written for this build: the delegate administrator list of a system user's general tab, on the tree's ListTableBean pattern (e.g. obs.replicate.ListTrafficLimitBean); members from its callers (EditSysUser list/add/remove delegate admin, EditGeneralBean, system.config.Index).
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUser;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Rows are the system users this one delegates to (SysUserView columns); the create and delete
 * buttons post EditSysUser's add and remove delegate admin triggers.
 */
public class ListDelegateAdminBean extends ListTableBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListDelegateAdminBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png",
		EditSysUser.addDelegateAdminTrigger);
	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png",
		EditSysUser.removeDelegateAdminTrigger);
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

	/** Starts on SysUserView.defaultView (EditSysUser pages by its items per page). */
	public ListDelegateAdminBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, new ArrayList<SysUserView>(SysUserView.viewList), SysUserView.defaultView, 1, 1,
			null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
