package com.ixdaria.cbs.obs.config.migrate;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

/**
 * The check list of backup sets that still hold v6 data, on the "skip data migration" dialog
 * (EditSkipBackupSet fills its rows and views; the checked rows become the skip mappings on OK).
 * Rows are only checked or unchecked: no create, delete or search button and no edit page, as
 * ListSkipMigrationBSetBean shows the chosen mappings on the config page.
 */
public class ListBackupSetBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListBackupSetBean.class);

	private static final ButtonInfo CREATE_ROW_BUTTON = null;
	private static final ButtonInfo DELETE_ROW_BUTTON = null;
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListBackupSetBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, SkipBackupSetView.VIEWS, SkipBackupSetView.defaultView, 1, 1, null,
				EMPTY_CALL_TRIGGER, "", null, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
}
