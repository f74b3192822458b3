/*
 * Sets up the allowed IP list table with create and delete buttons wired to the backup set
 * actions, no search button, the entry edit action and no view action.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.allowedIP;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListAllowedIPsBean extends ListTableBean implements IConstant {
	private static final Method[] SETTER_METHODS = initSetterMethods(ListAllowedIPsBean.class);

	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}

	/**
	 * Tied to the write name of the AllowedIPSettings privilege, as is the delete button below.
	 */
	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create",
  "images/ico_24_add.png", EditBackupSet.createAction, true,
			PrivilegeConstant$Privilege.AllowedIPSettings.getWriteName(), null);

	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete",
	  "images/ico_24_delete.png", EditBackupSet.deleteAction, true,
			PrivilegeConstant$Privilege.AllowedIPSettings.getWriteName(), null);

	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

	private static final 	String EDIT_ACTION = "/obs/access/user/backupSet/allowedIP/EditAllowedIP.do";
	private static final String EDIT_VIEW_ACTION = null;

	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	private static final List<AllowedIPView> views = new ArrayList<>(0);

	public ListAllowedIPsBean() {

		// allView is passed as the default view while the view list itself stays empty.
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, AllowedIPView.allView, // the view list's only default view (AllowedIPView.defaultViews)
				1, 1, null, EMPTY_CALL_TRIGGER,
				EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
