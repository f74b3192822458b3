/*
 * List-table bean for the supported-language license table, set up solely through its superclass
 * constructor. It passes no buttons, edit actions or heading, an empty shared view list, and the
 * static SupportLangView.defaultView as the starting view.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListLicSupportLangBean extends ListTableBean
{
	/**
	 * Computed once per class and handed to the superclass through getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS= initSetterMethods(ListLicSupportLangBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON= null;
	private static final ButtonInfo DELETE_ROW_BUTTON= null;
	private static final ButtonInfo SEARCH_ROW_BUTTON= null;
	private static final String EDIT_ACTION= null;
	private static final String EDIT_VIEW_ACTION= null;
	private static final int EDIT_DIALOG_WIDTH= Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT= Integer.MAX_VALUE;
	private static final List<SupportLangView> views= new ArrayList<SupportLangView>(0);
	private static final String HEADING= null;
	/**
	 * Unlike the module lists, this list has its own view and edit privilege names.
	 */
	private static final String CREATE_VIEW_PRIVILEGE= "LicSupportLangViewPriv";
	private static final String EDIT_VIEW_PRIVILEGE= "LicSupportLangEditPriv";

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListLicSupportLangBean()
	{
		super(CREATE_ROW_BUTTON,
			  DELETE_ROW_BUTTON,
			  SEARCH_ROW_BUTTON,
			  views,
			  SupportLangView.defaultView,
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
