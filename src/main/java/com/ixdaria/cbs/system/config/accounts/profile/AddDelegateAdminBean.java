// Written for this build: the form of the add-delegate-admin dialog (AddDelegateAdmin, addDelegateAdmin.jsp as "AddDelegateAdminBean",
// addDelegateAdminTop.jsp lists its "selectDelegateAdminBean"), in no file; members from its callers, on the EditLanguageBean pattern.
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;

/**
 * The reseller admins that may become delegate admins of the system user being edited, with OK (checks at
 * least one row; the page's first right-button function), Cancel and Help.
 */
public class AddDelegateAdminBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(AddDelegateAdminBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", AddDelegateAdmin.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", AddDelegateAdmin.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", AddDelegateAdmin.nullTrigger)
	};

	private SelectDelegateAdminBean selectDelegateAdminBean;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public AddDelegateAdminBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public SelectDelegateAdminBean getSelectDelegateAdminBean()
	{
		return selectDelegateAdminBean;
	}

	public void setSelectDelegateAdminBean(SelectDelegateAdminBean selectDelegateAdminBean)
	{
		this.selectDelegateAdminBean = selectDelegateAdminBean;
	}
}
