package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;

/**
 * Form of the message popup (showMessage.jsp, written from that page; in no file): the page lays
 * it out through /atl/editTabs.jsp inside a form (useForm) and gives its one right button, Close,
 * an ajax cancel. No tabs; the buttons are set by the action that shows the message.
 */
public class ShowMessageBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ShowMessageBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	public ShowMessageBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/** The message the popup shows (ShowMessage sets it from the message list of the monitor page). */
	private IndexBean.MessageBean messageBean = new IndexBean.MessageBean();

	public IndexBean.MessageBean getMessageBean()
	{
		return messageBean;
	}

	public void setMessageBean(IndexBean.MessageBean messageBean)
	{
		this.messageBean = messageBean;
	}
}
