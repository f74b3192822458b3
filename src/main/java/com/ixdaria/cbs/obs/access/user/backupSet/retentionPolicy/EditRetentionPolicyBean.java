/*
 * Backs the retention policy editor: the simple settings (enabled, type, period, unit), option
 * lists, a list of advanced policy edit beans keyed by advanced policy id, read flags and applied
 * modules. It extends EditTabsBean with no tabs or buttons. Lookup and removal scan the advanced
 * list by id. reset acts only when EditTabs.isReset4NoIframe accepts the request for three parent
 * actions. clone copies into a target bean and matches advanced beans by id, so the target's
 * existing beans are refilled rather than replaced.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditRetentionPolicyBean extends EditTabsBean {
	/**
	 * Built once when the class loads and shared by every instance through getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditRetentionPolicyBean.class);
	
	private static final boolean USE_FORM = true;
	/**
	 * Empty arrays give the superclass no tabs and no buttons.
	 */
	private static final TabInfo[] TAB_LABELS = {};
	private static final ButtonInfo[] LEFT_BUTTONS = {};
	private static final ButtonInfo[] MID_BUTTONS = {};
	private static final ButtonInfo[] RIGHT_BUTTONS = {};
	
	private boolean enabled;
	private String retentionType;
	private int period;
	private String unit;
	private ListAdvancedPoliciesBean listAdvancedPoliciesBean;
	private List<SelectOption> unitList;
	private List<SelectOption> dayList;
	private boolean reload;
	private List<EditAdvancedPolicyBean> editAdvancedPolicyBeanList;
	private boolean enableRead;
	private boolean readOnly;
	private AppliedModulesBean appliedModulesBean;
	private String clientType;
	
	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}
	
	public EditRetentionPolicyBean() {
		// Defaults: enabled, "SIMPLE" type, 7 "DAYS", reload true, enableRead true and readOnly
		// false, with empty lists and new child beans. clientType is not set here, so it stays
		// null.
		this(true, "SIMPLE", 7, "DAYS", new ListAdvancedPoliciesBean(), new ArrayList<SelectOption>(), 
				new ArrayList<SelectOption>(), true, new ArrayList<EditAdvancedPolicyBean>(), true, false, 
				new AppliedModulesBean());
	}
	
	public EditRetentionPolicyBean(boolean enabled, String retentionType, int period, String unit, ListAdvancedPoliciesBean listAdvancedPoliciesBean, 
		List<SelectOption> unitList, List<SelectOption> dayList, boolean reload, List<EditAdvancedPolicyBean> editAdvancedPolicyBeanList, 
		boolean enableRead, boolean readOnly, AppliedModulesBean appliedModulesBean) {
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		
		this.enabled = enabled;
		this.retentionType = retentionType;
		this.period = period;
		this.unit = unit;
		this.listAdvancedPoliciesBean = listAdvancedPoliciesBean;
		this.unitList = unitList;
		this.dayList = dayList;
		this.reload = reload;
		this.editAdvancedPolicyBeanList = editAdvancedPolicyBeanList;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.appliedModulesBean = appliedModulesBean;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getRetentionType() {
		return retentionType;
	}

	public void setRetentionType(String retentionType) {
		this.retentionType = retentionType;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public ListAdvancedPoliciesBean getListAdvancedPolicies() {
		return listAdvancedPoliciesBean;
	}

	public void setListAdvancedPolicies(ListAdvancedPoliciesBean listAdvancedPoliciesBean) {
		this.listAdvancedPoliciesBean = listAdvancedPoliciesBean;
	}
	
	public List<SelectOption> getUnitList() {
		return unitList;
	}

	public void setUnitList(List<SelectOption> unitList) {
		this.unitList = unitList;
	}

	public List<SelectOption> getDayList() {
		return dayList;
	}

	public void setDayList(List<SelectOption> dayList) {
		this.dayList = dayList;
	}

	public boolean isReload() {
		return reload;
	}

	public void setReload(boolean reload) {
		this.reload = reload;
	}

	public List<EditAdvancedPolicyBean> getEditAdvancedPolicyBeanList() {
		return editAdvancedPolicyBeanList;
	}

	public void setEditAdvancedPolicyBeanList(List<EditAdvancedPolicyBean> editAdvancedPolicyBeanList) {
		this.editAdvancedPolicyBeanList = editAdvancedPolicyBeanList;
	}
	
	/**
	 * Returns the first bean whose advanced policy id equals the argument. A null or empty id
	 * returns null without scanning, and so does an id with no match.
	 */
	public EditAdvancedPolicyBean getEditAdvancedPolicyBean(String advancedPolicyId) {
		if(advancedPolicyId == null || "".equals(advancedPolicyId)) {
			return null;
		}
		
		for(EditAdvancedPolicyBean bean : getEditAdvancedPolicyBeanList()) {
			if(advancedPolicyId.equals(bean.getAdvancedPolicyId())) {
				return bean;
			}
		}
		
		return null;
	}

	public void removeEditAdvancedPolicyBean(String advancedPolicyId) {
		if(advancedPolicyId == null || "".equals(advancedPolicyId)) {
			return;
		}
		
		// Removing through the iterator lets the list change during the scan. Only the first
		// matching bean is removed.
		for(Iterator<EditAdvancedPolicyBean> iterator = getEditAdvancedPolicyBeanList().iterator(); iterator.hasNext();) {
			EditAdvancedPolicyBean bean = iterator.next();
			
			if(advancedPolicyId.equals(bean.getAdvancedPolicyId())) {
				iterator.remove();
				break;
			}
		}
	}
	
	public boolean isEnableRead() {
		return enableRead;
	}

	public void setEnableRead(boolean enableRead) {
		this.enableRead = enableRead;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	public AppliedModulesBean getAppliedModules() {
		return appliedModulesBean;
	}

	public void setAppliedModules(AppliedModulesBean appliedModulesBean) {
		this.appliedModulesBean = appliedModulesBean;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Nothing is reset unless isReset4NoIframe returns true for this request against the URLs
		// of the three listed parent actions.
		if(!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(
				IConstant$ParentAction.OBS_POLICY_VALUES_RETENTIONPOLICY_EDITRETENTIONPOLICY, 
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET, 
				IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET))) {
			return;
		}
		
		if(appliedModulesBean != null) {
			appliedModulesBean.reset(mapping, request);
		}
		
		// A checkbox left unchecked sends no value, so enabled must start as false before binding.
		// The other fields keep their values.
		setEnabled(false);
		
	}
	
	public EditRetentionPolicyBean clone() {
		return clone(new EditRetentionPolicyBean());
	}
	
	/**
	 * Copies the values of this bean into the specified bean and returns it. If the specified
	 * bean is null, a new bean is created instead. Existing advanced policy beans of the
	 * specified bean are reused where their ids match.
	 */
	public EditRetentionPolicyBean clone(EditRetentionPolicyBean bean) {
		if(bean == null) {
			return clone();
		}
		
		// reload, clientType and the list-table bean are not copied, so the target keeps its own
		// values for them.
		bean.setEnabled(isEnabled());
		bean.setRetentionType(getRetentionType());
		bean.setPeriod(getPeriod());
		bean.setUnit(getUnit());
		bean.setUnitList(ListMerger.merge(getUnitList(), bean.getUnitList()));
		bean.setDayList(ListMerger.merge(getDayList(), bean.getDayList()));
		// The target's own advanced list is passed in, so matching beans are refilled in place
		// instead of being replaced by new instances.
		bean.setEditAdvancedPolicyBeanList(cloneAdvancedPolicyList(bean.getEditAdvancedPolicyBeanList()));
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());
		// Applied modules are cloned rather than shared. A null value stays null.
		bean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
		return bean;
	}
	
	/**
	 * Rebuilds the target list to mirror this bean's list in this bean's order, and returns null
	 * when this bean has no list. For example, with source ids [A, B] and target [B, C]: A has no
	 * match and becomes A.clone(); B matches, is removed from the target and is filled by
	 * B.clone(targetB). C is left over and discarded, so the list becomes [A', targetB]. When the
	 * target list is non-null, the same list instance is returned.
	 */
	private List<EditAdvancedPolicyBean> cloneAdvancedPolicyList(List<EditAdvancedPolicyBean> list) {
		if(editAdvancedPolicyBeanList == null) {
			return null;
		}
		
		
		if(list == null) {
			list = new ArrayList<EditAdvancedPolicyBean>(editAdvancedPolicyBeanList.size());
		}
		
		List<EditAdvancedPolicyBean> rtnList = new ArrayList<EditAdvancedPolicyBean>(editAdvancedPolicyBeanList.size());
		for(EditAdvancedPolicyBean bean : editAdvancedPolicyBeanList) {
			int index = -1;
			for(int j = 0; j < list.size(); j++) {
				EditAdvancedPolicyBean item = list.get(j);
				// Every source bean needs a non-null advanced policy id, because equals is called
				// on it.
				if(bean.getAdvancedPolicyId().equals(item.getAdvancedPolicyId())) {
					index = j;
					break;
				}
			}
			
			// Removing the matched target bean means a second source bean with the same id cannot
			// reuse it and gets a fresh clone instead.
			EditAdvancedPolicyBean anotherBean = (index == -1 ? bean.clone() : bean.clone(list.remove(index)));
			rtnList.add(anotherBean);
		}
		
		// The list is cleared and refilled, not reassigned, so a caller holding the target's list
		// sees the new contents.
		list.clear();
		list.addAll(rtnList);
		
		return list;
	}
}
