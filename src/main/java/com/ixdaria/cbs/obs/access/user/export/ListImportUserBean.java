/*
 * Holds the rows of users offered for import as a list table bean, kept by EditExportBean, whose
 * isShowImportOldUser checks it for rows. It has no create, delete or search buttons, no edit
 * actions and no heading. It starts from an empty view list with ImportUserView.defaultView and
 * uses its own privilege names for creating and editing views.
 */
package com.ixdaria.cbs.obs.access.user.export;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListImportUserBean extends ListTableBean implements IConstant
{
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final ButtonInfo CREATE_ROW_BUTTON = null;

	private static final ButtonInfo DELETE_ROW_BUTTON = null;

	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

	private static final String EDIT_ACTION = null;

	private static final String EDIT_VIEW_ACTION = null;

	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;

	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	private static final List<ImportUserView> views = new ArrayList<ImportUserView>(0);

	private static final String HEADING = null;

	private static final String CREATE_VIEW_PRIVILEGE = "SelImportUserViewPriv";

	private static final String EDIT_VIEW_PRIVILEGE = "SelImportUserEditPriv";

	/**
	 * Built once during class initialisation and returned by getSetterMethods for every instance.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListImportUserBean.class);

	public ListImportUserBean()
	{
		// Passes the null buttons, actions and heading declared above unchanged, and every
		// instance shares the same views list.
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, ImportUserView.defaultView, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE);
	}
}
