package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * List-table bean of the mobile backups on a user's profile page (EditUserProfileBean
 * .getListMobileBackups, shown by editUserTab1Tab6.jsp): read-only rows, so no create, delete or
 * edit action. In no file: written from its callers.
 */
public class ListMobileBackupBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListMobileBackupBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/** Empty, so MobileBackupListColumns.allView is the only view. */
	private static final List<View<?, ?>> views = new ArrayList<View<?, ?>>(0);

	public ListMobileBackupBean()
	{
		super(null, null, null, views, MobileBackupListColumns.allView, 1, 1, null, EMPTY_CALL_TRIGGER, null, null, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
}
