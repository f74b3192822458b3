package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import java.util.ArrayList;

/**
 * The filter settings of a Google Workspace backup set's source page: the plain filter settings, told apart
 * by their type, so that the filter editor (EditGwsFilter) and EditBackupSet pick the Google Workspace
 * filter beans and list (ListGwsFiltersBean) for them. In no file: written from its callers
 * (EditGwsFilter, EditBackupSet, EditUser).
 */
public class EditSourceBean$GwsFilterBean extends EditSourceBean$FilterBean
{
	public EditSourceBean$GwsFilterBean()
	{
		super(false, new ListGwsFiltersBean(), new ArrayList<EditFilterBean>(), true, false, "edit", new AppliedModuleBean(AppliedModuleBean$Page.SOURCE_FILTER.getName()));
	}

	/** A copy of the same type. */
	@Override
	public EditSourceBean$GwsFilterBean clone()
	{
		return (EditSourceBean$GwsFilterBean) clone(new EditSourceBean$GwsFilterBean());
	}
}
