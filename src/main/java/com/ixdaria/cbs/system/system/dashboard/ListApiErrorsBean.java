// Written for this build (in no copy): the API errors table that ShowDashboardBean holds (its
// apiErrorsTable property; the ListDebugsBean pattern). No row buttons or edit action; the dashboard
// code that fills the rows also sets the table's views and current view.
package com.ixdaria.cbs.system.system.dashboard;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ListApiErrorsBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListApiErrorsBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON = null;
	private static final ButtonInfo DELETE_ROW_BUTTON = null;
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	private static final String EDIT_ACTION = null;
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = 600;
	private static final int EDIT_DIALOG_HEIGHT = 300;
	private static final View DEFAULT_VIEW = null;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListApiErrorsBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, new ArrayList<View>(0), DEFAULT_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER,
			EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
