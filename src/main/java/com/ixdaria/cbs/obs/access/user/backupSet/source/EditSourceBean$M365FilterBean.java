package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import java.util.ArrayList;

/**
 * The filter settings of a Microsoft 365 backup set's source page: the plain filter settings, told apart
 * by their type, so that the filter editor (EditM365Filter) and EditBackupSet pick the Microsoft 365
 * filter beans and list (ListM365FiltersBean) for them. In no file: written from its callers
 * (EditM365Filter, EditBackupSet, EditUser).
 */
public class EditSourceBean$M365FilterBean extends EditSourceBean$FilterBean
{
	public EditSourceBean$M365FilterBean()
	{
		super(false, new ListM365FiltersBean(), new ArrayList<EditFilterBean>(), true, false, "edit", new AppliedModuleBean(AppliedModuleBean$Page.SOURCE_FILTER.getName()));
	}

	/** A copy of the same type. */
	@Override
	public EditSourceBean$M365FilterBean clone()
	{
		return (EditSourceBean$M365FilterBean) clone(new EditSourceBean$M365FilterBean());
	}
}
