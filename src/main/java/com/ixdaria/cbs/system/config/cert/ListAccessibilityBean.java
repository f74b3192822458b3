package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

/**
 * The sub-admins that may use an SSL certificate (NewSslBean's accessibility table, shown by
 * editAccessibilityTop.jsp; EditSsl fills it with AccessibilityView rows): Create runs EditSsl's
 * addSubAdminTrigger, Delete its removeSubAdminTrigger (which reads the checked rows of this bean).
 * Written for this build from its callers (in no file).
 */
public class ListAccessibilityBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListAccessibilityBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditSsl.addSubAdminTrigger);
	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditSsl.removeSubAdminTrigger);

	public ListAccessibilityBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, null, AccessibilityView.viewList, AccessibilityView.defaultView, 1, 1, null, EMPTY_CALL_TRIGGER, null, null, Integer.MAX_VALUE, Integer.MAX_VALUE, null, null, null);
		setCurrentPage(1);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
}
