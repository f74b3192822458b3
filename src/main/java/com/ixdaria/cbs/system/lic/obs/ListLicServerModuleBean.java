/*
 * List-table bean for the server-module license table, set up solely through its superclass
 * constructor. It passes no buttons, edit actions or heading, an empty shared view list, and the
 * static LicServerModuleView.defaultView; unlike the client-module bean, it needs no request.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListLicServerModuleBean extends ListTableBean
{
	/**
	 * Computed once when the class loads and handed out by getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS= initSetterMethods(ListLicServerModuleBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON= null;
	private static final ButtonInfo DELETE_ROW_BUTTON= null;
	private static final ButtonInfo SEARCH_ROW_BUTTON= null;
	private static final String EDIT_ACTION= null;
	private static final String EDIT_VIEW_ACTION= null;
	private static final int EDIT_DIALOG_WIDTH= Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT= Integer.MAX_VALUE;
	private static final List<LicServerModuleView> views= new ArrayList<LicServerModuleView>(0);
	private static final String HEADING= null;
	/**
	 * These privilege names match the client-module list's, so the same grants govern both lists.
	 */
	private static final String CREATE_VIEW_PRIVILEGE= "LicClientModViewPriv";
	private static final String EDIT_VIEW_PRIVILEGE= "LicClientModEditPriv";

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListLicServerModuleBean()
	{
		super(CREATE_ROW_BUTTON,
			  DELETE_ROW_BUTTON,
			  SEARCH_ROW_BUTTON,
			  views,
			  LicServerModuleView.defaultView,
			  1,
			  1,
			  null,
			  EMPTY_CALL_TRIGGER,
			  EDIT_ACTION,
			  EDIT_VIEW_ACTION,
			  EDIT_DIALOG_WIDTH,
			  EDIT_DIALOG_HEIGHT,
			  HEADING,
			  CREATE_VIEW_PRIVILEGE,
			  EDIT_VIEW_PRIVILEGE);
	}
}
