// Written for this build (in no copy): the form of EditAdminContact (one admin contact of the
// system settings), on its sibling EditEmailServerSettingBean: the edited contact (a copy of the
// stored EditConfigBean$EmailBean), its id (the stored contact's hashCode, or the new one's) and
// the OK / Cancel / Help buttons of EditAdminContact's triggers.
package com.ixdaria.cbs.system.config.email;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class EditAdminContactBean extends EditTabsBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditAdminContactBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final boolean USE_FORM = true;
	private static final TabInfo[] TAB_LABELS = {};
	private static final ButtonInfo[] LEFT_BUTTONS = {};
	private static final ButtonInfo[] MID_BUTTONS = {};
	public static final ButtonInfo[] RIGHT_BUTTONS =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",     "images/btn_ico_ok_72.png",     EditAdminContact.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdminContact.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",   "images/btn_ico_help_72.png",   EditAdminContact.emptyTrigger)
	};
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",     "images/btn_ico_ok_72.png",     EditAdminContact.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdminContact.cancelTrigger)
	};

	private int id;
	private EditConfigBean$EmailBean emailBean;

	public EditAdminContactBean()
	{
		this(0, new EditConfigBean$EmailBean());
	}

	public EditAdminContactBean(int id, EditConfigBean$EmailBean emailBean)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.id = id;
		this.emailBean = emailBean;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public EditConfigBean$EmailBean getEmailBean()
	{
		return emailBean;
	}

	public void setEmailBean(EditConfigBean$EmailBean emailBean)
	{
		this.emailBean = emailBean;
	}

	/** As EditEmailServerSettingBean: the posted contact is cleared only when EditTabs confirms a reset for this page. */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.SYSTEM_CONFIG_EMAIL_EDITADMINCONTACT)))
		{
			return;
		}
		super.reset(mapping, request);
		if (getEmailBean() != null)
		{
			getEmailBean().reset(mapping, request);
		}
	}
}
