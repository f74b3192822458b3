package com.ixdaria.cbs.system.config.languages;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The checkable table of languages on the language selection page: EditLanguage fills one row per
 * supported language (index, name, value columns) and reads the checked rows back on save. The
 * page's own OK/Cancel buttons post the changes, so the table has no row buttons or edit action.
 */
public class ListSelectLanguageBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListSelectLanguageBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON = null;
	private static final ButtonInfo DELETE_ROW_BUTTON = null;
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	private static final String EDIT_ACTION = null;
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
	/** No view class of this table is in the tree; the rows carry their own columns. */
	private static final com.ixdaria.atl.jsp.View DEFAULT_VIEW = null;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListSelectLanguageBean()
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, new ArrayList<>(0), DEFAULT_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER,
			EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
