/*
 * Shows the list of allowed IP address ranges on the server by filling a ListTableBean with fixed
 * settings: a create button and a delete button wired to the Index triggers, the edit action path,
 * the view and edit privilege names, and an empty view list with a default view. The only
 * behaviour added here is getSetterMethods, which returns a reflective setter array worked out
 * once for the class.
 */
package com.ixdaria.cbs.system.advanced.allowedIP;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.system.advanced.Index;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListAllowedIPOnServerBean extends ListTableBean implements IConstant
{
	/**
	 * Worked out once when the class loads and shared by every instance, so getSetterMethods does
	 * no reflection per request.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListAllowedIPOnServerBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create",
																		"images/ico_24_add.png",
																		Index.addAllowedIPOnServerTrigger);
	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete",
																		"images/ico_24_delete.png",
																		Index.removeAllowedIPOnServerTrigger);
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

	private static final String EDIT_ACTION = "/system/advanced/allowedIP/editAllowedIPOnServer.do";
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	/**
	 * An empty list with capacity 0, so any view choice rests on
	 * AllowedIPOnServerView.DEFAULT_VIEW passed next to it in the constructor.
	 */
	private static final List<AllowedIPOnServerView> VIEWS = new ArrayList<AllowedIPOnServerView>(0);
	private static final String HEADING = null;
	/**
	 * Privilege names passed to the superclass, which uses them for the create and edit views of
	 * this list.
	 */
	private static final String CREATE_VIEW_PRIVILEGE = "DebugViewPriv";
	private static final String EDIT_VIEW_PRIVILEGE = "DebugEditPriv";
	private static final ButtonInfo[] CUSTOM_BUTTONS = null;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListAllowedIPOnServerBean()
	{
		// The superclass constructor takes its arguments by position, so this order has to match
		// its parameter list exactly.
		super(CREATE_ROW_BUTTON,
				DELETE_ROW_BUTTON,
				SEARCH_ROW_BUTTON,
				VIEWS,
				AllowedIPOnServerView.DEFAULT_VIEW,
				1,
				1,
				null, EMPTY_CALL_TRIGGER,
				EDIT_ACTION,
				EDIT_VIEW_ACTION,
				EDIT_DIALOG_WIDTH,
				EDIT_DIALOG_HEIGHT,
				HEADING,
				CREATE_VIEW_PRIVILEGE,
				EDIT_VIEW_PRIVILEGE,
				CUSTOM_BUTTONS);
	}
}
