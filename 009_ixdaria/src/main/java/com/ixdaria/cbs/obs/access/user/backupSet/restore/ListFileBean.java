/*
 * Table bean with no create, delete or search buttons, no views and an edit action of "", which
 * keeps track of one previous page number.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Display list of files to be restored
 */
public class ListFileBean extends ListTableBean implements IConstant
{
	/**
	 * Setter methods are found once for the class and shared by every instance through
	 * getSetterMethods.
	 */
	private static final Method SETTER_METHODS[] = initSetterMethods(ListFileBean.class);

	private static final ButtonInfo CREATE_ROW_BUTTON = null;
	private static final ButtonInfo DELETE_ROW_BUTTON = null;
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	private static final String EDIT_ACTION = "";
	private static final String EDIT_VIEW_ACTION = null;
	/**
	 * Integer.MAX_VALUE is passed as the edit dialog's width and height.
	 */
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
	private static final List<ViewInfo> views = new ArrayList<ViewInfo>(0);
	private static final String HEADING = null;
	private static final String CREATE_VIEW_PRIVILEGE = "ListFileViewPriv";
	private static final String EDIT_VIEW_PRIVILEGE = "ListFileEditViewPriv";

	private int previousPage;

	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListFileBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, ViewInfo.DEFAULT, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE);

		// Starts at page 1, the same value passed to the parent as the starting page numbers.
		previousPage = 1;
	}

	public int getPreviousPage()
	{
		return previousPage;
	}

	public void setPreviousPage(int previousPage)
	{
		this.previousPage = previousPage;
	}
}
