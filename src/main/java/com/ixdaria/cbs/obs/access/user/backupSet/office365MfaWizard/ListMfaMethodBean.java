/*
 * Struts list-table bean for the method table of the Office 365 MFA wizard. All its settings are
 * fixed constants passed once to the ListTableBean constructor, and row edits point at the
 * VerifyO365Mfa action. UpdateMfaSettingsBean holds one instance as its mfaMethodTable.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListMfaMethodBean extends ListTableBean implements IConstant
{
	/**
	 * Built once per class load by reflection and returned by getSetterMethods, so every bean
	 * instance reuses the same array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListMfaMethodBean.class);
	
	@Override
	protected Method[] getSetterMethods()
	{
		return ListMfaMethodBean.SETTER_METHODS;
	}

	private static final ButtonInfo CREATE_ROW_BUTTON = null;
	
	private static final ButtonInfo DELETE_ROW_BUTTON = null;
	
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	
	private static final String EDIT_ACTION = "/obs/access/user/backupSet/office365MfaWizard/VerifyO365Mfa.do";
	
	private static final String EDIT_VIEW_ACTION = null;
	
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	/**
	 * This empty list is static final, so every instance passes the same list object to the
	 * superclass as its initial views.
	 */
	private static final List<MfaMethodView> views = new ArrayList<MfaMethodView>(0);
	
	private static final String HEADING = null;
	
	private static final String CREATE_VIEW_PRIVILEGE = "CREATE_VIEW_PRIVILEGE";
	
	private static final String EDIT_VIEW_PRIVILEGE = "EDIT_VIEW_PRIVILEGE";

	public ListMfaMethodBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, MfaMethodView.defaultInstance, 1, 1, null, EMPTY_CALL_TRIGGER,
				EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE);
	}

	/** Whether the table holds no method rows yet (VerifyO365Mfa rebuilds it then). */
	public boolean isEmpty()
	{
		// A null row list counts as empty, so callers need not check for null first.
		return getRows() == null || getRows().isEmpty();
	}
}
