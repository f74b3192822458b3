/*
 * A Struts form for the advanced source page. It holds two ListSourceBean holders, lists of
 * EditBackupSourceBean for selected and deselected sources, the read and read-only flags, a mode
 * string and an AppliedModuleBean named after the advanced-source page. The two list helpers find
 * or remove a bean by source id in whatever list they are given. clone fills a target form and
 * reuses the target's existing beans when their source ids match, so callers holding those beans
 * see the new values. reset clears the read-only flag on every bean in both lists before Struts
 * fills the form from the request.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public final class EditSourceBean$AdvancedBean extends ActionForm
{
	//##############
	//#  Fields    #
	//##############

	private ListSourceBean listSelectedSource;
	private ListSourceBean listDeselectedSource;

	private boolean enableRead;
	private boolean readOnly;
	private String mode;

	private List<EditBackupSourceBean> editSelectSourceBeanList;
	private List<EditBackupSourceBean> editDeselectSourceBeanList;

	private AppliedModuleBean appliedModule;

	//##############
	//#   Ctor     #
	//##############

	public EditSourceBean$AdvancedBean()
	{
		// By default reading is enabled, the form is not read-only, the mode is "edit", both lists
		// are empty and the applied module is named after the ADVANCED_SOURCE page.
		this(
			 new ListSourceBean()
		   , new ListSourceBean()
		   , true
		   , false
		   , "edit"
		   , new ArrayList<EditBackupSourceBean>()
		   , new ArrayList<EditBackupSourceBean>()
		   , new AppliedModuleBean(AppliedModuleBean$Page.ADVANCED_SOURCE.getName())
		);
	}

	/**
	 * Stores every argument by reference without copying, so the lists stay shared with the
	 * caller.
	 */
	public EditSourceBean$AdvancedBean(
		 ListSourceBean listSelectedSource
   , ListSourceBean listDeselectedSource
   , boolean enableRead
   , boolean readOnly
   , String mode
   , ArrayList<EditBackupSourceBean> editSelectSourceBeanList
   , ArrayList<EditBackupSourceBean> editDeselectSourceBeanList
   , AppliedModuleBean pAppliedModule
	)
	{
		this.listSelectedSource = listSelectedSource;
		this.listDeselectedSource = listDeselectedSource;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.mode = mode;
		this.editSelectSourceBeanList = editSelectSourceBeanList;
		this.editDeselectSourceBeanList = editDeselectSourceBeanList;

		appliedModule = pAppliedModule;
	}

	//#############
	//# Methods	 #
	//#############

	public ListSourceBean getListSelectedSource()
	{
		return listSelectedSource;
	}

	public void setListSelectedSource(ListSourceBean listSource)
	{
		this.listSelectedSource = listSource;
	}

	public ListSourceBean getListDeselectedSource()
	{
		return listDeselectedSource;
	}

	public void setListDeselectedSource(ListSourceBean listSource)
	{
		this.listDeselectedSource = listSource;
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

	public List<EditBackupSourceBean> getEditSelectSourceBeanList()
	{
		return editSelectSourceBeanList;
	}

	public void setEditSelectSourceBeanList(List<EditBackupSourceBean> editSelectSourceBeanList)
	{
		this.editSelectSourceBeanList = editSelectSourceBeanList;
	}

	/**
	 * Does a linear scan of the given list, which need not be one of this form's lists, and
	 * returns the first bean whose source id equals sourceId. It returns null for a null list, a
	 * null id or no match; a bean with a null id never matches because equals is called on
	 * sourceId.
	 */
	public EditBackupSourceBean getEditBackupSourceBean(List<EditBackupSourceBean> list, String sourceId)
	{
		if (list == null || sourceId == null)
		{
			return null;
		}

		for (EditBackupSourceBean bean : list)
		{
			if (sourceId.equals(bean.getSourceId()))
			{
				return bean;
			}
		}

		return null;
	}

	/**
	 * Removes only the first bean with a matching id, because the break stops the loop, so a
	 * duplicate id stays in the list. The list must support Iterator.remove.
	 */
	public void removeEditBackupSourceBean(List<EditBackupSourceBean> list, String sourceId)
	{
		if (list == null || sourceId == null)
		{
			return;
		}

		for (Iterator<EditBackupSourceBean> i = list.iterator(); i.hasNext();)
		{
			EditBackupSourceBean bean = i.next();
			if (sourceId.equals(bean.getSourceId()))
			{
				i.remove();
				break;
			}
		}
	}

	public List<EditBackupSourceBean> getEditDeselectSourceBeanList()
	{
		return editDeselectSourceBeanList;
	}

	public void setEditDeselectSourceBeanList(List<EditBackupSourceBean> editDeselectSourceBeanList)
	{
		this.editDeselectSourceBeanList = editDeselectSourceBeanList;
	}

	public AppliedModuleBean getAppliedModule()
	{
		return appliedModule;
	}

	public void setAppliedModule(AppliedModuleBean pAppliedModule)
	{
		appliedModule = pAppliedModule;
	}
	
	//###################
	//# Override Method #
	//###################

	@Override
	public EditSourceBean$AdvancedBean clone()
	{
		// The fresh target starts with empty lists, so every bean in the copy is a new clone
		// rather than a reused one.
		return clone(new EditSourceBean$AdvancedBean());
	}

	public EditSourceBean$AdvancedBean clone(EditSourceBean$AdvancedBean clone)
	{
		// A null target falls back to a fresh default form.
		if (clone == null)
		{
			return clone();
		}

		clone.setEnableRead(isEnableRead());
		clone.setReadOnly(isReadOnly());
		clone.setMode(getMode());
		
		// The target's current list is passed in so that beans matching by id are updated in
		// place; when that list is non-null, the same list object comes back.
		clone.setEditSelectSourceBeanList(cloneBackupSourceList(getEditSelectSourceBeanList(), clone.getEditSelectSourceBeanList()));
		clone.setEditDeselectSourceBeanList(cloneBackupSourceList(getEditDeselectSourceBeanList(), clone.getEditDeselectSourceBeanList()));

		// A null applied module stays null; otherwise the copy gets its own clone.
		clone.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		
		return clone;
	}

	/**
	 * Rebuilds result so it holds clones of base's beans in base's order. Each bean is cloned into
	 * a result bean with the same source id when there is one, and freshly cloned otherwise.
	 * Example: base [A, B] and result [B, C] give result [A', B'], where B' is the old B object
	 * overwritten from base's B and C is dropped. A null base returns null, a null result gets a
	 * new list, and every base bean needs a non-null source id.
	 */
	public static List<EditBackupSourceBean> cloneBackupSourceList(List<EditBackupSourceBean> base, List<EditBackupSourceBean> result)
	{
		if (base == null)
		{
			return null;
		}

		if (result == null)
		{
			result = new ArrayList<EditBackupSourceBean>(base.size());
		}

		// The clones are collected apart from result because matched beans are removed from result
		// during the loop.
		List<EditBackupSourceBean> clone = new ArrayList<EditBackupSourceBean>(base.size());

		// reuse a matching bean from result as the clone target where one exists
		for (EditBackupSourceBean bean1 : base)
		{
			int index = -1;

			for (int i = 0; i < result.size(); i++)
			{
				EditBackupSourceBean bean2 = result.get(i);
				if (bean1.getSourceId().equals(bean2.getSourceId()))
				{
					index = i;
					break;
				}
			}

			EditBackupSourceBean beanClone = null;

			if (index == -1)
			{
				beanClone = bean1.clone();
			}
			else
			{
				// The matched bean is removed so that a second base bean with the same id cannot
				// reuse it and gets a fresh clone instead.
				beanClone = bean1.clone(result.remove(index));
			}

			clone.add(beanClone);
		}

		// Clearing and refilling keeps the caller's list object while dropping result beans that
		// no base bean matched.
		result.clear();
		result.addAll(clone);

		return result;
	}

	/**
	 * Struts calls reset before it copies request parameters into the form, so a bean's readOnly
	 * is true afterwards only if the request sets it again.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if(editSelectSourceBeanList != null)
		{
			for(EditBackupSourceBean bean : editSelectSourceBeanList)
			{
				bean.setReadOnly(false);
			}
		}

		if(editDeselectSourceBeanList != null)
		{
			for(EditBackupSourceBean bean : editDeselectSourceBeanList)
			{
				bean.setReadOnly(false);
			}
		}
	}
}
