/*
 * Backs a list table of custom destinations. Create and delete buttons fire the EditPolicy
 * destination triggers, DestinationView.allView is the view, and EDIT_ACTION is the edit path, all
 * passed once to the ListTableBean constructor.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.policy.EditPolicy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListCustomDestinationsBean extends ListTableBean implements IConstant
{
	/**
	 * Computed once at class load by initSetterMethods for this class and handed back by
	 * getSetterMethods.
	 */
	private static final Method SETTER_METHODS[] = initSetterMethods(ListCustomDestinationsBean.class);

	public static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditPolicy.CREATE_DESTINATION_TRIGGER);

	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditPolicy.DELETE_DESTINATION_TRIGGER);

	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

	private static final String EDIT_ACTION = "/obs/policy/userSettings/EditCustomDestination.do";

	private static final String EDIT_VIEW_ACTION = null;

	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;

	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	/**
	 * An empty list given to the superclass, alongside allView as the default view.
	 */
	private static final List<DestinationView> views = new ArrayList<DestinationView>(0);

	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListCustomDestinationsBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON,

				views, DestinationView.allView,

				1, 1, null,

				EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}

}
