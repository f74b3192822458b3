/*
 * Sets up a list table of license clients by passing a fixed set of static settings to the
 * ListTableBean constructor. The class adds no behavior beyond returning its cached setter
 * methods.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is for displaying the list of license clients.
 */
public class ListLicClientBean extends ListTableBean
{
	/**
	 * Built once when the class loads and shared by every instance, so getSetterMethods returns
	 * the same array each time.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListLicClientBean.class);

	private static final ButtonInfo CREATE_ROW_BUTTON = null;
    private static final ButtonInfo DELETE_ROW_BUTTON = null;
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

    private static final String EDIT_ACTION  = null;
 	private static final String EDIT_VIEW_ACTION = null;
    private static final int    EDIT_DIALOG_WIDTH  = Integer.MAX_VALUE;
    private static final int    EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	private static final List<ColumnSpecs> views = new ArrayList<>(0);
	private static final String HEADING = null;

	private static final String CREATE_VIEW_PRIVILEGE = "LicQuotaViewPriv";
	private static final String EDIT_VIEW_PRIVILEGE = "LicQuotaEditPriv";

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

    public ListLicClientBean()
    {
       // Argument order must match the superclass constructor. The empty views list goes together
       // with the default column specs, and there is no per-instance state.
       super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views,
             ColumnSpecs.defaultColumnSpecs, 1, 1, null, EMPTY_CALL_TRIGGER,
             EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT,
			 HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE);
    }

}
