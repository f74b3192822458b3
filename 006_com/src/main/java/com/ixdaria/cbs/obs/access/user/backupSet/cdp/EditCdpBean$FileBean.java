/*
 * Carries file-level form settings: a flag for excluding system files, a maximum file size with
 * its option list, list filters and a list of exclude filter beans. Lookups and removals in that
 * list match on the exclude filter id. Before Struts fills the form, reset clears the exclude
 * flag. The clone methods copy settings into a target bean and reuse the target's exclude filter
 * beans when their ids match.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.cdp;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListFiltersBean;

import java.util.ArrayList;
import java.util.Iterator;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditCdpBean$FileBean extends ActionForm
{
	private boolean excludeSystemFiles;
	private long maxFileSize;
    
    private ListFiltersBean listFilters;
    private ArrayList<EditExcludeFilterBean> editExcludeFilterBeanList;
    private ArrayList<SelectOption> maxFileSizeList;

    public EditCdpBean$FileBean()
	{
		// Defaults are: system files excluded, a maximum size of 4096, new empty filters and
		// options. The exclude filter list stays null until a setter fills it.
		this(true, 4096, new ListFiltersBean(), new ArrayList<SelectOption>());
	}

	public EditCdpBean$FileBean(boolean excludeSystemFiles, long maxFileSize, ListFiltersBean listFilters, ArrayList<SelectOption> maxFileSizeList)
	{
		this.excludeSystemFiles = excludeSystemFiles;
		this.maxFileSize = maxFileSize;
		this.listFilters = listFilters;
		this.maxFileSizeList = maxFileSizeList;
	}

	public boolean isExcludeSystemFiles()
	{
		return excludeSystemFiles;
	}

	public void setExcludeSystemFiles(boolean excludeSystemFiles)
	{
		this.excludeSystemFiles = excludeSystemFiles;
	}

	public long getMaxFileSize()
	{
		return maxFileSize;
	}

	public void setMaxFileSize(long maxFileSize)
	{
		this.maxFileSize = maxFileSize;
	}

	public ListFiltersBean getListFilters()
	{
		return listFilters;
	}

	public void setListFilters(ListFiltersBean listFilters)
	{
		this.listFilters = listFilters;
	}
	
	public ArrayList<EditExcludeFilterBean> getEditExcludeFilterBeanList()
	{
		return editExcludeFilterBeanList;
	}

	public void setEditExcludeFilterBeanList(ArrayList<EditExcludeFilterBean> editExcludeFilterBeanList)
	{
		this.editExcludeFilterBeanList = editExcludeFilterBeanList;
	}

	public ArrayList<SelectOption> getMaxFileSizeList()
	{
		return maxFileSizeList;
	}

	public void setMaxFileSizeList(ArrayList<SelectOption> maxFileSizeList)
	{
		this.maxFileSizeList = maxFileSizeList;
	}
	
	public EditExcludeFilterBean getEditExcludeFilterBean(String excludeFilterId)
	{
		// A null or empty id returns null before the list is read. Otherwise the first bean whose
		// id equals it is returned, or null if no bean matches.
		if (excludeFilterId == null || "".equals(excludeFilterId))
		{
			return null;
		}
		
		for (EditExcludeFilterBean editExcludeFilterBean : this.getEditExcludeFilterBeanList())
		{
			if (excludeFilterId.equals(editExcludeFilterBean.getExcludeFilterId()))
			{
				return editExcludeFilterBean;
			}
		}
		return null;
	}

	public void removeEditExcludeFilterBean(String excludeFilterId)
	{
		// Uses the same id guard as the lookup. Only the first matching bean is removed, through
		// the iterator so the list can be changed while it is walked.
		if (excludeFilterId == null || "".equals(excludeFilterId))
		{
			return;
		}
		
		Iterator<EditExcludeFilterBean> iterator = this.getEditExcludeFilterBeanList().iterator();
		while (iterator.hasNext())
		{
			if (excludeFilterId.equals(iterator.next().getExcludeFilterId()))
			{
				iterator.remove();
				break;
			}
		}
	}
	
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before it populates the form, and an unchecked checkbox sends no
		// parameter. Clearing the flag here makes an unchecked box read as false.
		setExcludeSystemFiles(false);
	}

	@Override
	public EditCdpBean$FileBean clone()
	{
		return clone(new EditCdpBean$FileBean());
	}

	public EditCdpBean$FileBean clone(EditCdpBean$FileBean clone)
	{
		if (clone == null)
		{
			return clone();
		}

		clone.setExcludeSystemFiles(this.isExcludeSystemFiles());
		clone.setMaxFileSize(this.getMaxFileSize());
		// cloneExcludeFilterList returns a new list when the target has none, or null when this
		// bean has none, so its result is set back on the target.
		clone.setEditExcludeFilterBeanList(this.cloneExcludeFilterList(clone.getEditExcludeFilterBeanList()));
		clone.setMaxFileSizeList(CbsFileUtil.mergeSelectOptions(this.getMaxFileSizeList(), clone.getMaxFileSizeList()));
		return clone;
	}

	// Reuses beans of the target list that share an exclude filter id, cloning the rest
	private ArrayList<EditExcludeFilterBean> cloneExcludeFilterList(ArrayList<EditExcludeFilterBean> clone)
	{
		// With no source list, clone sets the target's list to null.
		if (this.editExcludeFilterBeanList == null)
		{
			return null;
		}

		if (clone == null)
		{
			clone = new ArrayList<EditExcludeFilterBean>(this.editExcludeFilterBeanList.size());
		}

		ArrayList<EditExcludeFilterBean> newClone = new ArrayList<EditExcludeFilterBean>(this.editExcludeFilterBeanList.size());
		for (EditExcludeFilterBean bean : this.editExcludeFilterBeanList)
		{
			// Searches the remaining target beans for the same id. Each match is removed from the
			// target, so a later source bean with a duplicate id cannot reuse it.
			int index = -1;
			for (int i = 0; i < clone.size(); i++)
			{
				if (bean.getExcludeFilterId().equals(clone.get(i).getExcludeFilterId()))
				{
					index = i;
					break;
				}
			}

			EditExcludeFilterBean cloneBean;
			if (index == -1)
			{
				cloneBean = bean.clone();
			}
			else
			{
				cloneBean = bean.clone(clone.remove(index));
			}
			newClone.add(cloneBean);
		}

		// Example: source ids A, B and target ids B, C. A gets a fresh A.clone(), and B is cloned
		// into the target's old B bean. C is dropped by clear, and the same target instance ends
		// up holding A then B, in source order.
		clone.clear();
		clone.addAll(newClone);
		return clone;
	}
}
