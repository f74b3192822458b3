// Written for this build: the redirector licence page's module quota table, on the pattern of cbs.system.lic.obs.ListLicServerModuleBean; EditLicense fills its rows.
package com.ixdaria.cbs.system.lic.rdr;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only table of the redirector's licence modules (users, backup servers): no row buttons,
 * no edit action; its rows carry LicenseModuleColumns specs.
 */
public class ListLicenseModuleBean extends ListTableBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListLicenseModuleBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON = null;
	private static final ButtonInfo DELETE_ROW_BUTTON = null;
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	private static final String EDIT_ACTION = null;
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
	private static final List<View> views = new ArrayList<View>(0);
	/** No view class of this table is in the tree; the rows carry their LicenseModuleColumns specs. */
	private static final View DEFAULT_VIEW = null;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListLicenseModuleBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, DEFAULT_VIEW, 1, 1, null,
			EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
