/*
 * Configures the table that lists a backup set's advanced retention policies, entirely through the
 * ListTableBean constructor. It passes create and delete buttons wired to EditBackupSet's
 * advanced-policy actions and guarded by the retention policy settings write privilege, with no
 * search button. It also passes an empty view list with RetentionPolicyListView.allView as the
 * view, the edit action path, and Integer.MAX_VALUE for both dialog dimensions. Setters are
 * reflected once per class and returned through getSetterMethods.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListAdvancedPoliciesBean extends ListTableBean implements IConstant {
	private static final Method[] SETTER_METHODS = initSetterMethods(ListAdvancedPoliciesBean.class);
	
	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", 
			EditBackupSet.CREATE_ADVANCED_POLICY_ACTION, true, PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName(), null);
	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", 
			EditBackupSet.DELETE_ADVANCED_POLICY_ACTION, true, PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName(), null);
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	
	private static final String EDIT_ACTION = "/obs/access/user/backupSet/retentionPolicy/EditAdvancedPolicy.do";
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
	
	/**
	 * An empty list with capacity zero, held statically and shared by every instance, so no view
	 * other than allView is offered.
	 */
	private static final List<RetentionPolicyListView> views = new ArrayList<RetentionPolicyListView>(0);
	
	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}
	
	public ListAdvancedPoliciesBean() {
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, RetentionPolicyListView.allView, 1, 1, null, EMPTY_CALL_TRIGGER, 
				EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
