package com.ixdaria.cbs.system.lic;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.system.lic.obs.EditLicenseForm;
import com.ixdaria.cbs.system.lic.usage.EditUsageBean;

import java.lang.reflect.Method;

/**
 * Form of the licence pages (index.jsp and its tabs, kept in the session as ShowLicenseIndexBean;
 * in no file, written from those pages and UpdateLic): the licence form that UpdateLic posts to
 * the UpdateLicense API (the server decides; nothing is checked here) and the usage tab's
 * EditUsageBean (indexTab3.jsp). Tabs and buttons are set by the action that shows the page.
 */
public class IndexBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(IndexBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	private EditLicenseForm licForm = new EditLicenseForm();
	private EditUsageBean editUsageBean = new EditUsageBean();

	public IndexBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditLicenseForm getLicForm()
	{
		return licForm;
	}

	public void setLicForm(EditLicenseForm licForm)
	{
		this.licForm = licForm;
	}

	public EditUsageBean getEditUsageBean()
	{
		return editUsageBean;
	}

	public void setEditUsageBean(EditUsageBean editUsageBean)
	{
		this.editUsageBean = editUsageBean;
	}
}
