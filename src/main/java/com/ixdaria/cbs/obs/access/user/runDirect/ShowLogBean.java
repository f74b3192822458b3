/*
 * Form bean for the ShowLog page. It carries the ListLogBean of log rows that ShowLog.setLog
 * fills, and declares right-hand buttons wired to ShowLog's Cancel and Help triggers.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

/**
 * Stores the information about the form for <code>ShowLog</code> action.
 *
 *
 */
public class ShowLogBean extends EditTabsBean implements IConstant
{
	/**
	 * Setter lookup runs once per class; getSetterMethods returns this cached array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ShowLogBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * Null until ShowLog stores one; later loads reuse it.
	 */
	private ListLogBean listLogBean;

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = {};

	private static final ButtonInfo[] LEFT_BUTTONS = {};

	private static final ButtonInfo[] MID_BUTTONS = {};

	/**
	 * Default buttons given to the base constructor; ShowLog switches to RIGHT_BUTTONS_NO_HELP
	 * when help is not shown.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowLog.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", ShowLog.helpTrigger)
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowLog.cancelTrigger)
	};

	public ShowLogBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public ListLogBean getListLogBean()
	{
		return listLogBean;
	}

	public void setListLogBean(ListLogBean listLogBean)
	{
		this.listLogBean = listLogBean;
	}

}
