/*
 * Configures a list-table form bean for the usage listing. It hands ListTableBean the shared views
 * list, UsageView.backupServersView as the default view, no edit action or heading, and a 900 by
 * 500 edit dialog. The reflected setter array is built once per class.
 */
package com.ixdaria.cbs.system.lic.usage;

import com.ixdaria.atl.jsp.ListTableBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class ListUsageModuleBean extends ListTableBean
{
	/**
	 * Built once at class load and returned by getSetterMethods, so each instance reuses it
	 * instead of looking the setters up again.
	 */
	private static final Method[] SETTER_METHODS =
		ListTableBean.initSetterMethods(ListUsageModuleBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final List<UsageView> views = new LinkedList<UsageView>();

	private static final String EDIT_ACTION = null;
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = 900;
	private static final int EDIT_DIALOG_HEIGHT = 500;

	private static final String HEADING = null;

	public ListUsageModuleBean()
	{
		super(null,
			null,
			null,
			views,
			UsageView.backupServersView,
			1,
			1,
			null,
			EMPTY_CALL_TRIGGER,
			EDIT_ACTION,
			EDIT_VIEW_ACTION,
			EDIT_DIALOG_WIDTH,
			EDIT_DIALOG_HEIGHT,
			HEADING
		);
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		super.reset(mapping, request);
	}
}
