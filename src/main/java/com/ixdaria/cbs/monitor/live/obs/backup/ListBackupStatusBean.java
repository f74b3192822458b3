// Written for this build (in no 007/009 copy): the live backup-status table of
// ShowListBackupStatusBean, on its sibling 007 ListRestoreDrillStatusBean (request and mode; no row
// buttons). The default view is ListBackupStatusView's for the mode.
package com.ixdaria.cbs.monitor.live.obs.backup;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

public class ListBackupStatusBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListBackupStatusBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON = null, DELETE_ROW_BUTTON = null, SEARCH_ROW_BUTTON = null;
	private static final ButtonInfo[] CUSTOM_BUTTONS = null;
	private static final String EDIT_ACTION = null;
	private static final String EDIT_VIEW_ACTION = "";
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	/** The request the table was made for; the action remakes the table when it has none (a bean restored from the session). */
	private transient HttpServletRequest request;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListBackupStatusBean(HttpServletRequest request, ListBackupStatusView.Mode mode)
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, ListBackupStatusView.createViews(null), ListBackupStatusView.createDefault(request, mode), 1, 1, null,
			EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, null, null, null, CUSTOM_BUTTONS);
		this.request = request;
	}

	public HttpServletRequest getRequest()
	{
		return request;
	}
}
