package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * List-table bean of the selected or deselected sources of a backup set (EditSourceBean$AdvancedBean's
 * two lists, EditBackupSet.getSourceList, 009 EditAdvanced.getSourceList): rows are PathSourceView rows
 * (id, path). The create/delete buttons, the edit action and the rows are set by the caller (none for
 * cloud file backup sets). In no file: written from its callers after ListPatternsBean.
 */
public class ListSourceBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListSourceBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	/** Empty, so PathSourceView.allView is the only view. */
	private static final List<View<?, ?>> views = new ArrayList<View<?, ?>>(0);

	public ListSourceBean()
	{
		super(null, null, null, views, PathSourceView.allView, 1, 1, null, EMPTY_CALL_TRIGGER, null, null, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
	}
}
