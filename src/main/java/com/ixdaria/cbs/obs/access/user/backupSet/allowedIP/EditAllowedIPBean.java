/*
 * Holds one allowed IP range (an ID, from and to strings, and a read-only flag) as a form bean on
 * top of EditTabsBean, with no tabs and no left or middle buttons. The right-side button arrays
 * pair label keys and icons with EditAllowedIP triggers, and the constructor always starts the
 * bean with the edit set. The two clone methods copy the four fields into a new or given bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.allowedIP;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

public class EditAllowedIPBean extends EditTabsBean implements IConstant
{
	/**
	 * Built once by reflection over this class and shared by all instances through
	 * getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditAllowedIPBean.class);
	private static final boolean USE_FORM = true;
	/**
	 * USE_FORM is always true, so the tabs and the left and middle buttons are empty arrays, never
	 * null.
	 */
	private static final TabInfo[] TAB_LABELS = USE_FORM ? new TabInfo[] { } : null;

	public static final ButtonInfo[] LEFT_BUTTONS = USE_FORM ? new ButtonInfo[] { } : null;
	private static final ButtonInfo[] MID_BUTTONS = USE_FORM ? new ButtonInfo[] { } : null;
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditAllowedIP.okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAllowedIP.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditAllowedIP.helpTrigger)};
	/**
	 * The add and no-help variants are public and not used anywhere in this class.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[] {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditAllowedIP.okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAllowedIP.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditAllowedIP.helpTrigger)};

	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditAllowedIP.okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAllowedIP.cancelTrigger)};
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[] {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditAllowedIP.okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAllowedIP.cancelTrigger)};

	private String allowedIPId;
	private String from;
	private String to;
	private boolean readOnly;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditAllowedIPBean()
	{
		// Each default bean gets a freshly generated ID, empty range ends and an editable state.
		this(Key.generateID(), "", "", false);
	}

	public EditAllowedIPBean(String id, String from, String to, boolean readOnly)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
		this.allowedIPId = id;
		this.from = from;
		this.to = to;
		this.readOnly = readOnly;
	}

	public String getAllowedIPId()
	{
		return allowedIPId;
	}

	public void setAllowedIPId(String allowedIPId)
	{
		this.allowedIPId = allowedIPId;
	}

	public String getFrom()
	{
		return from;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public String getTo()
	{
		return to;
	}

	public void setTo(String to)
	{
		this.to = to;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	@Override
	public EditAllowedIPBean clone()
	{
		// The generated ID of the new bean is overwritten with this bean's ID by clone(dst).
		return clone(new EditAllowedIPBean());
	}

	public EditAllowedIPBean clone(EditAllowedIPBean dst)
	{
		// A null target falls back to a fresh bean, so the result is never null.
		if (dst == null)
			return clone();

		// Only these four fields are copied, and the target keeps the base-class state its own
		// constructor set.
		dst.setAllowedIPId(getAllowedIPId());
		dst.setFrom(getFrom());
		dst.setTo(getTo());
		dst.setReadOnly(isReadOnly());

		return dst;
	}

}
