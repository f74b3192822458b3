/*
 * A Struts form for the source filter page. It holds an enable flag, a ListFiltersBean, a list of
 * EditFilterBean, the read and read-only flags, a mode string and an AppliedModuleBean named after
 * the source-filter page. Filter beans are looked up and removed by id in the form's own list.
 * clone fills a target form and reuses its filter beans whose ids match. reset clears enable
 * before request parameters are applied.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditSourceBean$FilterBean extends ActionForm
{
	private boolean enable;

	private ListFiltersBean listFilters;

	private ArrayList<EditFilterBean> editFilterBeanList;

	private boolean enableRead;
	private boolean readOnly;
	private String mode;

	private AppliedModuleBean appliedModule;

	public EditSourceBean$FilterBean()
	{
		// By default the filter is disabled, reading is enabled, the form is not read-only, the
		// mode is "edit", the list is empty and the applied module is named after the
		// SOURCE_FILTER page.
		this(
			 false
			 , new ListFiltersBean()
			 , new ArrayList<EditFilterBean>()
			 , true
			 , false
			 , "edit"
			 , new AppliedModuleBean(AppliedModuleBean$Page.SOURCE_FILTER.getName())
	    );
	}

	public EditSourceBean$FilterBean(
		 boolean enable
   , ListFiltersBean listFilters
   , ArrayList<EditFilterBean> editFilterBeanList

   , boolean enableRead
   , boolean readOnly
   , String mode
   , AppliedModuleBean pAppliedModule
	)
	{
		this.enable = enable;
		this.listFilters = listFilters;
		this.editFilterBeanList = editFilterBeanList;

		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.mode = mode;

		appliedModule = pAppliedModule;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}


	public ListFiltersBean getListFilters()
	{
		return listFilters;
	}

	public void setListFilters(ListFiltersBean listFilters)
	{
		this.listFilters = listFilters;
	}

	public ArrayList<EditFilterBean> getEditFilterBeanList() {
		return editFilterBeanList;
	}

	public void setEditFilterBeanList(ArrayList<EditFilterBean> editFilterBeanList) {
		this.editFilterBeanList = editFilterBeanList;
	}

	/**
	 * A null or empty id returns null without scanning. Otherwise it returns the first bean with
	 * that filter id, or null. The form's list must be non-null here.
	 */
	public EditFilterBean getEditFilterBean(String filterId)
	{
		if (filterId == null || "".equals(filterId))
		{
			return null;
		}

		for (EditFilterBean bean : getEditFilterBeanList())
		{
			if (filterId.equals(bean.getFilterId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Uses the same null or empty guard as the lookup and removes only the first matching bean.
	 */
	public void removeEditFilterBean(String filterId)
	{
		if (filterId == null || "".equals(filterId))
		{
			return;
		}

		for (Iterator<EditFilterBean> i = getEditFilterBeanList().iterator(); i.hasNext();)
		{
			if (filterId.equals(i.next().getFilterId()))
			{
				i.remove();
				break;
			}
		}
	}

	public boolean isEnableRead()
	{
		return enableRead;
	}

	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public AppliedModuleBean getAppliedModule()
	{
		return appliedModule;
	}

	public void setAppliedModule(AppliedModuleBean pAppliedModule)
	{
		appliedModule = pAppliedModule;
	}

	/**
	 * Because Struts runs reset before it populates the form, enable ends up true only when the
	 * submitted request sets it.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setEnable(false);
	}

	@Override
	public EditSourceBean$FilterBean clone()
	{
		return clone(new EditSourceBean$FilterBean());
	}

	/**
	 * A null target falls back to a fresh default form, whose empty list makes every filter bean a
	 * new clone.
	 */
	public EditSourceBean$FilterBean clone(EditSourceBean$FilterBean clone)
	{
		if (clone == null)
		{
			return clone();
		}

		clone.setEnable(isEnable());

		// The target's own list is handed over so that filter beans with matching ids are updated
		// in place rather than replaced.
		clone.setEditFilterBeanList(cloneFilterList(getEditFilterBeanList(), clone.getEditFilterBeanList()));

		clone.setEnableRead(isEnableRead());
		clone.setReadOnly(isReadOnly());
		clone.setMode(getMode());

		clone.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

		return clone;
	}

	/**
	 * Works like the source-list version but matches on filter id. Example: base [F1, F2] and
	 * result [F2] give result [F1', F2'], where F2' is the old F2 object refilled. A null base
	 * returns null and a null result gets a new list; every base bean needs a non-null filter id.
	 */
	public static ArrayList<EditFilterBean> cloneFilterList(ArrayList<EditFilterBean> base, ArrayList<EditFilterBean> result)
	{
		if (base == null)
		{
			return null;
		}

		if (result == null)
		{
			result = new ArrayList<EditFilterBean>(base.size());
		}

		ArrayList<EditFilterBean> clone = new ArrayList<EditFilterBean>(base.size());

		for (EditFilterBean bean1 : base)
		{
			int index = -1;

			for (int i = 0; i < result.size(); i++)
			{
				EditFilterBean bean2 = result.get(i);
				if (bean1.getFilterId().equals(bean2.getFilterId()))
				{
					index = i;
					break;
				}
			}

			EditFilterBean beanClone = null;

			if (index == -1)
			{
				beanClone = bean1.clone();
			}
			else
			{
				// The reused bean is taken out of result so that a later base bean with the same
				// id gets a new clone.
				beanClone = bean1.clone(result.remove(index));
			}

			clone.add(beanClone);
		}

		// Refilling the same list object keeps the caller's reference valid and discards unmatched
		// target beans.
		result.clear();
		result.addAll(clone);

		return result;
	}
}
