/*
 * Acts as the Struts form bean for the system log list page. It passes fixed settings to
 * ListTableBean: no create, remove or search buttons, the first preset view as the start view, an
 * 800 by 600 edit dialog, and the privilege names for creating and editing views. Setter methods
 * are looked up once per class and cached in SETTER_METHODS.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Overview: System Log list page related class.
 * </p>
 * 
 * <p>
 * Usage: System log list ActionForm bean.
 * </p>
 * 
 */
public class ShowSystemLogBean extends ListTableBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ShowSystemLogBean.class);
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	private static final ButtonInfo CREATE_ROW_BUTTON = null;
	private static final ButtonInfo REMOVE_ROW_BUTTON = null;
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

	/**
	 * This one static list is given to every bean instance; ShowSystemLog.setView replaces the
	 * bean's views with a fresh list on each request.
	 */
	private static final List<SystemLogView> views = new ArrayList<SystemLogView>(0);

	private static final String EDIT_ACTION = null;
	private static final String EDIT_VIEW_ACTION = null;
	
	private static final int EDIT_DIALOG_WIDTH = 800;
	private static final int EDIT_DIALOG_HEIGHT = 600;
	private static final String CREATE_VIEW_PRIV = "SysLogViewCreate";
	private static final String EDIT_VIEW_PRIV = "SysLogViewEdit";

	public ShowSystemLogBean()
	{
		super(
			CREATE_ROW_BUTTON,
			REMOVE_ROW_BUTTON,
			SEARCH_ROW_BUTTON,
			views,
			SystemLogView.presetViews[0],
			1,
			-1,
			null,
			EMPTY_CALL_TRIGGER,
			EDIT_ACTION,
			EDIT_VIEW_ACTION,
			EDIT_DIALOG_WIDTH,
			EDIT_DIALOG_HEIGHT,
			null,
			CREATE_VIEW_PRIV,
			EDIT_VIEW_PRIV);
	}
}
