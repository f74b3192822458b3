/*
 * Sets up a list table of ACB license client modules whose default view is built from the current
 * HTTP request. The bean also keeps that request so callers can read it back through getRequest.
 * Apart from the request, all settings are static and shared by every instance.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is for displaying the list of ACB license client modules.
 */
public class ListAcbLicClientModuleBean extends ListTableBean
{
	/**
	 * Built once per class load and returned by getSetterMethods for every instance.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListAcbLicClientModuleBean.class);

	private static final ButtonInfo CREATE_ROW_BUTTON = null;
    private static final ButtonInfo DELETE_ROW_BUTTON = null;
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

    private static final String EDIT_ACTION  = null;
 	private static final String EDIT_VIEW_ACTION = null;
    private static final int    EDIT_DIALOG_WIDTH  = Integer.MAX_VALUE;
    private static final int    EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	private static final List<AcbClientModuleView> views = new ArrayList<>(0);
	private static final String HEADING = null;

	private static final String CREATE_VIEW_PRIVILEGE = "AcbLicClientModViewPriv";
	private static final String EDIT_VIEW_PRIVILEGE = "AcbLicClientModEditPriv";

	/**
	 * Assigned only after super returns, since Java allows no instance field writes before the
	 * superclass constructor call.
	 */
	private HttpServletRequest request = null;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

    public ListAcbLicClientModuleBean(HttpServletRequest request)
    {
       // createDefault runs before the superclass constructor, so the request must already be
       // usable here.
       super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views,
             AcbClientModuleView.createDefault(request), 1, 1, null, EMPTY_CALL_TRIGGER,
             EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT,
			 HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE);

		this.request = request;
    }

	public HttpServletRequest getRequest()
	{
		return this.request;
	}
}
