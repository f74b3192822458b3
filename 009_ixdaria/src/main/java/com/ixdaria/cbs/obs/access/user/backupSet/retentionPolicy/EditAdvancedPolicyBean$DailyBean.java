/*
 * Carries the daily retention setting: a keep count and the SelectOption list offered for it,
 * bound by Struts through the accessors. clone copies the count and merges the list into a new or
 * given bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class EditAdvancedPolicyBean$DailyBean extends ActionForm
{
	private int keep;

	private List<SelectOption> keepList;

	public EditAdvancedPolicyBean$DailyBean()
	{
		// Defaults to a keep count of 7 with an empty choice list.
		this(7, new ArrayList<SelectOption>());
	}

	public EditAdvancedPolicyBean$DailyBean(int keep, List<SelectOption> keepList)
	{
		this.keep = keep;
		this.keepList = keepList;
	}

	public int getKeep()
	{
		return keep;
	}

	public void setKeep(int keep)
	{
		this.keep = keep;
	}

	public List<SelectOption> getKeepList()
	{
		return keepList;
	}

	public void setKeepList(List<SelectOption> keepList)
	{
		this.keepList = keepList;
	}

	@Override
	public EditAdvancedPolicyBean$DailyBean clone()
	{
		return clone(new EditAdvancedPolicyBean$DailyBean());
	}

	/**
	 * Fills and returns bean itself. A null target falls back to clone(), which supplies a fresh
	 * bean.
	 */
	public EditAdvancedPolicyBean$DailyBean clone(EditAdvancedPolicyBean$DailyBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		bean.setKeep(getKeep());
		bean.setKeepList(ListMerger.merge(getKeepList(), bean.getKeepList()));

		return bean;
	}
}
