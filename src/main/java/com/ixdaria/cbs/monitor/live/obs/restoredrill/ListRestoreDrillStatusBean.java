/*
 * Sets up a list-table bean for restore drill status by passing fixed settings to ListTableBean,
 * leaving the create, delete, search and custom button slots null. Each instance builds its
 * default view from the given request and mode, and keeps the request for later reads through
 * getRequest.
 */
package com.ixdaria.cbs.monitor.live.obs.restoredrill;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.monitor.live.obs.backup.ListBackupStatusView.Mode;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListRestoreDrillStatusBean extends ListTableBean implements IConstant {
	/**
	 * Built once when the class loads, by reflection over this class, and shared by all instances
	 * through getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListRestoreDrillStatusBean.class);

	private static final ButtonInfo CREATE_ROW_BUTTON = null,
			DELETE_ROW_BUTTON = null,
			SEARCH_ROW_BUTTON = null;

	private static final ButtonInfo[] CUSTOM_BUTTONS = null;

	/**
	 * A single static list, so every instance hands the same list object to the superclass.
	 */
	private static final List<ListRestoreDrillStatusView> views = new ArrayList<ListRestoreDrillStatusView>(0);

	private static final String EDIT_ACTION = null;
	private static final String EDIT_VIEW_ACTION = "";

	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;

	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	private HttpServletRequest request;

	@Override
	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}

	public ListRestoreDrillStatusBean(HttpServletRequest request, Mode mode) {
		// The default view is derived from the same request and mode passed in here.
		super(
				CREATE_ROW_BUTTON,
				DELETE_ROW_BUTTON,
				SEARCH_ROW_BUTTON,
				views,
				ListRestoreDrillStatusView.createDefault(request, mode),
				1, 1,
				null,
				EMPTY_CALL_TRIGGER,
				EDIT_ACTION,
				EDIT_VIEW_ACTION,
				EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT,
				null,
				null,
				null,
				CUSTOM_BUTTONS);

		// Set only after super returns, because Java requires the super call to come first.
		this.request = request;
	}

	public HttpServletRequest getRequest() {
		return request;
	}
}
