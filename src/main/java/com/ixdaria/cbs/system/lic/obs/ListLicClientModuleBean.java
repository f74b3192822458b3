/*
 * List-table bean for the client-module license table, configured entirely through its superclass
 * constructor. It passes no create, delete or search buttons, no edit actions or heading, and an
 * empty shared view list. Its default view is a ClientModuleView built from the current request,
 * and it keeps that request for getRequest.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListLicClientModuleBean extends ListTableBean
{
	/**
	 * Computed once when the class loads and returned by getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS= initSetterMethods(ListLicClientModuleBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON= null;
	private static final ButtonInfo DELETE_ROW_BUTTON= null;
	private static final ButtonInfo SEARCH_ROW_BUTTON= null;
	private static final String EDIT_ACTION= null;
	private static final String EDIT_VIEW_ACTION= null;
	private static final int EDIT_DIALOG_WIDTH= Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT= Integer.MAX_VALUE;
	private static final List<ClientModuleView> views= new ArrayList<ClientModuleView>(0);
	private static final String HEADING= null;
	private static final String CREATE_VIEW_PRIVILEGE= "LicClientModViewPriv";
	private static final String EDIT_VIEW_PRIVILEGE= "LicClientModEditPriv";
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	private HttpServletRequest request= null;
	
	public ListLicClientModuleBean(HttpServletRequest request)
	{
		// The default view is built from the request so its client-module column label can be
		// resolved for that request.
		super(	CREATE_ROW_BUTTON,
				DELETE_ROW_BUTTON,
				SEARCH_ROW_BUTTON,
				views,
				ClientModuleView.createDefault(request),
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
		
		this.request= request;
	}
	
	public HttpServletRequest getRequest()
	{
		return request;
	}
}
