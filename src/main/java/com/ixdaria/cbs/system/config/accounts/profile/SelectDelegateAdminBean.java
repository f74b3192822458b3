/*
 * List-table form bean for choosing a delegate administrator. It has no create, delete or search
 * buttons, no edit actions, no heading and an empty view list, and it uses
 * SelectReplicatedUserView.defaultInstance as its default view. Its setter methods are found once
 * by reflection and reused by every instance.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SelectDelegateAdminBean extends ListTableBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(SelectDelegateAdminBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON = null;
	private static final ButtonInfo DELETE_ROW_BUTTON = null;
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	private static final String EDIT_ACTION = null;
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = 600;
	private static final int EDIT_DIALOG_HEIGHT = 300;
	/**
	 * Stays empty here, so the only view this class supplies is the default instance passed to the
	 * base constructor.
	 */
	private static final List<SelectReplicatedUserView> views = new ArrayList<>(0);
	private static final String HEADING = null;
	private static final String CREATE_VIEW_PRIVILEGE = "SelDelegateAdminViewPriv";
	private static final String EDIT_VIEW_PRIVILEGE = "SelDelegateAdminEditPriv";

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public SelectDelegateAdminBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, SelectReplicatedUserView.defaultInstance, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE);
	}
}
