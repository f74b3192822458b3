package com.ixdaria.cbs.obs.access.user.restoreDrill;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListDestinationsBean extends ListTableBean
{
	/**
	 * Built once for the class by reflection and returned for every instance by getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListDestinationsBean.class);
	
	/**
	 * No CREATE ROW button.
	 */
	private static final ButtonInfo CREATE_ROW_BUTTON = null;
	
	/**
	 * No DELETE ROW button.
	 */
	private static final ButtonInfo DELETE_ROW_BUTTON = null;
	
	/**
	 * No SEARCH ROW button.
	 */
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	
	/**
	 * List of views available.
	 */
	private static final List<ListDestinationsView> views = new ArrayList<ListDestinationsView>(0);
	
	/**
	 * No edit action
	 */
	private static final String EDIT_ACTION = null;
	
	/**
	 * Edit view action.
	 */
	private static final String EDIT_VIEW_ACTION = "";
	
	/**
	 * Edit dialog box width
	 */
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	
	/**
	 * Edit dialog box height
	 */
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	/**
	 * Creates a new instance of ListDestinationsBean.
	 */
	public ListDestinationsBean()
	{
		// The null buttons and null edit action leave the list without create, delete, search or
		// edit. The views list is empty, so DEFAULT_VIEW is the only view offered.
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, ListDestinationsView.DEFAULT_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
