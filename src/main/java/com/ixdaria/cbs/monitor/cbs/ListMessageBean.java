package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

/**
 * The system message list of the monitor page (IndexBean.messageTable; in no file, written from
 * the 009 Index action, which fills its rows and pages): read-only (no create or delete), viewed
 * through ListMessageView.defaultView (the type filter), a row opened in the message popup
 * (ShowMessage.do).
 */
public class ListMessageBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListMessageBean.class);
	/** The row viewer: the message popup's action. */
	private static final String EDIT_ACTION = "/monitor/cbs/ShowMessage.do";

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListMessageBean()
	{
		super(null, null, null, ListMessageView.viewList, ListMessageView.defaultView, 1, 1, null, EMPTY_CALL_TRIGGER,
			EDIT_ACTION, null, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
}
