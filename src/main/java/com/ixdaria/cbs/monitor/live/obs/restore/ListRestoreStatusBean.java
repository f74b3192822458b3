// Written for this build (in no file): the live restore-status table of ShowListRestoreStatusBean,
// which ShowListRestoreStatus fills with the columns and filters of the backup-status table
// (ListBackupStatusView, read by ShowListBackupStatus.isFilter); so it is the twin of
// ListBackupStatusBean (request and mode; no row buttons).
package com.ixdaria.cbs.monitor.live.obs.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.monitor.live.obs.backup.ListBackupStatusView;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

public class ListRestoreStatusBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListRestoreStatusBean.class);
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

	public ListRestoreStatusBean(HttpServletRequest request, ListBackupStatusView.Mode mode)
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
