/*
 * Holds the form state for editing a retention policy: a simple retention type, period and unit,
 * option lists for the unit and day selectors, a list of advanced policy edit beans keyed by
 * advanced policy id, a read-only flag and an applied-modules bean. Lookup and removal of advanced
 * entries go by id. reset acts only for the URLs registered for this page. The clone pair copies
 * state into a target bean and reuses the target's advanced entries whose ids match.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditRetentionPolicyBean extends EditTabsBean
{
	/**
	 * The tab and button arrays are all empty and are handed to the EditTabsBean constructor, so
	 * this page adds no tabs or buttons of its own.
	 */
	private static final TabInfo[] tabs = new TabInfo[]
	{
	};
	
	private static final ButtonInfo[] buttons = new ButtonInfo[]
	{
	};
	
	private static final ButtonInfo[] listButtons = new ButtonInfo[]
	{
	};
	
	private static final ButtonInfo[] extraButtons = new ButtonInfo[]
	{
	};
	
	private String retentionType, unit;
	private int period;
	
	private ListAdvancedPoliciesBean listAdvancedPolicies;
	
	private ArrayList<SelectOption> unitList, dayList;
	
	private boolean reload;
	
	private ArrayList<EditAdvancedPolicyBean> editAdvancedPolicyBeanList;
	
	private boolean readOnly;
	
	private AppliedModulesBean appliedModules;
	
	/**
	 * Defaults are type SIMPLE, period 7 in DAYS, reload true and readOnly false, with fresh empty
	 * lists and beans so no field starts null; clone() relies on this when it uses a new instance
	 * as its target.
	 */
	public EditRetentionPolicyBean()
	{
		this("SIMPLE", 7, "DAYS",
			new ListAdvancedPoliciesBean(),
			new ArrayList<SelectOption>(), new ArrayList<SelectOption>(),
			true,
			new ArrayList<EditAdvancedPolicyBean>(), false,
			new AppliedModulesBean());
	}
	
	public EditRetentionPolicyBean(
		String retentionType, int period, String unit,
		ListAdvancedPoliciesBean listAdvancedPolicies,
		ArrayList<SelectOption> unitList, ArrayList<SelectOption> dayList,
		boolean reload,
		ArrayList<EditAdvancedPolicyBean> editAdvancedPolicyBeanList,
		boolean readOnly,
		AppliedModulesBean appliedModules
	)
	{
		super(tabs, true, buttons, listButtons, extraButtons);
		
		this.retentionType = retentionType;
		this.period = period;
		this.unit = unit;
		
		this.listAdvancedPolicies = listAdvancedPolicies;
		
		this.unitList = unitList;
		this.dayList = dayList;
		
		this.reload = reload;
		
		this.editAdvancedPolicyBeanList = editAdvancedPolicyBeanList;
		
		this.readOnly = readOnly;
		
		this.appliedModules = appliedModules;
	}
	
	public String getRetentionType() { return retentionType; }
	public void setRetentionType(String retentionType) { this.retentionType = retentionType; }
	
	public int getPeriod() { return period; }
	public void setPeriod(int period) { this.period = period; }
	
	public String getUnit() { return unit; }
	public void setUnit(String unit) { this.unit = unit; }
	
	public ListAdvancedPoliciesBean getListAdvancedPolicies() { return listAdvancedPolicies; }
	public void setListAdvancedPolicies(ListAdvancedPoliciesBean listAdvancedPolicies) { this.listAdvancedPolicies = listAdvancedPolicies; }
	
	public ArrayList<SelectOption> getUnitList() { return unitList; }
	public void setUnitList(ArrayList<SelectOption> unitList) { this.unitList = unitList; }
	
	public ArrayList<SelectOption> getDayList() { return dayList; }
	public void setDayList(ArrayList<SelectOption> dayList) { this.dayList = dayList; }
	
	public boolean isReload() { return reload; }
	public void setReload(boolean reload) { this.reload = reload; }
	
	public ArrayList<EditAdvancedPolicyBean> getEditAdvancedPolicyBeanList() { return editAdvancedPolicyBeanList; }
	public void setEditAdvancedPolicyBeanList(ArrayList<EditAdvancedPolicyBean> editAdvancedPolicyBeanList) { this.editAdvancedPolicyBeanList = editAdvancedPolicyBeanList; }
	
	/**
	 * Returns the first advanced bean whose id equals the argument, found by linear search, or
	 * null when the id is null, empty or not found. The list itself must be non-null, or the loop
	 * throws NullPointerException.
	 */
	public EditAdvancedPolicyBean getEditAdvancedPolicyBean(String advancedPolicyId)
	{
		if (advancedPolicyId == null || "".equals(advancedPolicyId))
		{
			return null;
		}
		
		for (EditAdvancedPolicyBean editAdvancedPolicyBean : getEditAdvancedPolicyBeanList())
		{
			if (advancedPolicyId.equals(editAdvancedPolicyBean.getAdvancedPolicyId()))
			{
				return editAdvancedPolicyBean;
			}
		}
		
		return null;
	}
	
	/**
	 * Removes only the first entry with the given id, through the iterator, which avoids the
	 * ConcurrentModificationException that removing from the list inside a for-each would cause. A
	 * null, empty or unknown id leaves the list unchanged.
	 */
	public void removeEditAdvancedPolicyBean(String advancedPolicyId)
	{
		if (advancedPolicyId == null || "".equals(advancedPolicyId))
		{
			return;
		}
		
		Iterator<EditAdvancedPolicyBean> iterAptr = getEditAdvancedPolicyBeanList().iterator();
		
		while (iterAptr.hasNext())
		{
			if (advancedPolicyId.equals(iterAptr.next().getAdvancedPolicyId()))
			{
				iterAptr.remove();
				break;
			}
		}
	}
	
	public boolean isReadOnly() { return readOnly; }
	public void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }
	
	public AppliedModulesBean getAppliedModules() { return appliedModules; }
	public void setAppliedModules(AppliedModulesBean appliedModules) { this.appliedModules = appliedModules; }
	
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Skips the whole reset unless EditTabs.isReset4NoIframe accepts the request for the URL
		// list registered under this page's parent action; otherwise the applied-modules bean
		// resets itself if present.
		if (!EditTabs.isReset4NoIframe(
			request,
			IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_VALUES_RETENTIONPOLICY_EDITRETENTIONPOLICY)))
		{
			return;
		}
		
		if (appliedModules != null)
		{
			appliedModules.reset(mapping, request);
		}
	}
	
	@Override
	public EditRetentionPolicyBean clone()
	{
		return clone(new EditRetentionPolicyBean());
	}
	
	/**
	 * Copies this bean's state into another and returns it; a null target falls back to clone().
	 * The reload flag and listAdvancedPolicies are not copied, so the target keeps its own values
	 * for them.
	 */
	public EditRetentionPolicyBean clone(EditRetentionPolicyBean another)
	{
		if (another == null)
		{
			return clone();
		}
		
		another.setRetentionType(getRetentionType());
		another.setPeriod(getPeriod());
		another.setUnit(getUnit());
		
		// Option lists go through CbsFileUtil.mergeSelectOptions together with the target's own
		// list instead of plain assignment.
		another.setUnitList(CbsFileUtil.mergeSelectOptions(getUnitList(), another.getUnitList()));
		another.setDayList(CbsFileUtil.mergeSelectOptions(getDayList(), another.getDayList()));
		
		another.setEditAdvancedPolicyBeanList(cloneAdvancedPolicyList(another.getEditAdvancedPolicyBeanList()));
		
		another.setReadOnly(isReadOnly());
		
		// A null applied-modules bean stays null in the copy.
		another.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
		
		return another;
	}
	
	/**
	 * Builds the copied advanced list inside the target's list object. Each source entry is
	 * matched by id against anotherList; a match is removed and reused as the clone target,
	 * otherwise the entry is cloned fresh. Example: source [A, B], target [B', C']: A clones
	 * fresh, B clones into B' leaving [C'], then the list is cleared and refilled as [A copy, B'],
	 * so C' is dropped and order follows the source. A null source list returns null; a null
	 * target gets a new list.
	 */
	private ArrayList<EditAdvancedPolicyBean> cloneAdvancedPolicyList(ArrayList<EditAdvancedPolicyBean> anotherList)
	{
		if (editAdvancedPolicyBeanList == null)
		{
			return null;
		}
		
		if (anotherList == null)
		{
			anotherList = new ArrayList<EditAdvancedPolicyBean>(editAdvancedPolicyBeanList.size());
		}
		
		ArrayList<EditAdvancedPolicyBean> clonedAdvPolicyList = new ArrayList<EditAdvancedPolicyBean>(editAdvancedPolicyBeanList.size());
		
		for (EditAdvancedPolicyBean editAdvancedPolicy : editAdvancedPolicyBeanList)
		{
			EditAdvancedPolicyBean clonedAdvPolicy;
			
			int index = -1;
			for (int i = 0; i < anotherList.size(); ++i)
			{
				// Source ids must be non-null, or equals throws NullPointerException.
				if (editAdvancedPolicy.getAdvancedPolicyId().equals(anotherList.get(i).getAdvancedPolicyId()))
				{
					index = i;
					
					break;
				}
			}
			
			if (index == -1)
			{
				clonedAdvPolicy = editAdvancedPolicy.clone();
			}
			else
			{
				// Removing the match means it cannot be matched twice, and any leftovers are
				// discarded by the clear below.
				clonedAdvPolicy = editAdvancedPolicy.clone(anotherList.remove(index));
			}
			
			clonedAdvPolicyList.add(clonedAdvPolicy);
		}
		
		// Clears and refills instead of returning clonedAdvPolicyList, so the target keeps the
		// same list instance it already held.
		anotherList.clear();
		anotherList.addAll(clonedAdvPolicyList);
		
		return anotherList;
	}
}
