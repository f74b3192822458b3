// Written for this build: the payment list of a sub-admin's general tab, on the tree's ListTableBean pattern (e.g. obs.replicate.ListTrafficLimitBean); members from its callers (EditSysUser payment rows, EditGeneralBean).
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Read-only rows of receipts (SubadminPaymentsView columns): no row buttons, no edit action.
 */
public class ListSubadminPaymentsBean extends ListTableBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListSubadminPaymentsBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON = null;
	private static final ButtonInfo DELETE_ROW_BUTTON = null;
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	private static final String EDIT_ACTION = null;
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/** Starts on SubadminPaymentsView.defaultInstance. */
	public ListSubadminPaymentsBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, new ArrayList<SubadminPaymentsView>(SubadminPaymentsView.viewList),
			SubadminPaymentsView.defaultInstance, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
