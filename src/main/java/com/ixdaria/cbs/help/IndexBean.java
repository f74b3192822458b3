package com.ixdaria.cbs.help;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;

/**
 * Form of the online help request (in no file, written from 009's help Index action, which passes
 * it to the shared tab handling before it picks the help page from the Tab, HelpItemOrdinal,
 * TabIndex, Type and From parameters): it holds nothing of its own, and the help window has no
 * tabs and no buttons.
 */
public class IndexBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(IndexBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] NO_BUTTONS = new ButtonInfo[0];

	public IndexBean()
	{
		super(TAB_LABELS, USE_FORM, NO_BUTTONS, NO_BUTTONS, NO_BUTTONS);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
}
