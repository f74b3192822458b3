/*
 * Form bean for editing a backup set's allowed IP entries: the list table, one entry bean per
 * allowed IP, read and read-only flags and the applied-modules bean. Entries are found and removed
 * by allowed IP id. clone copies state into another bean and reuses that bean's list and entry
 * objects where ids match.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.allowedIP;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionMapping;

public class EditAllowedIPsBean extends EditTabsBean {
	private static final Method[] SETTER_METHODS = initSetterMethods(EditAllowedIPsBean.class);

	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {
	};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {
	};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {
	};

	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
	};


	private ListAllowedIPsBean listAllowedIPsBean;
	private boolean reload;
	private ArrayList<EditAllowedIPBean> eipBeanList;

	private boolean enableRead;
	private boolean readOnly;

	private AppliedModulesBean appliedModulesBean;

	/**
	 * Defaults: empty list bean and entries, reload on, readable, editable.
	 */
	public EditAllowedIPsBean() {
		this(new ListAllowedIPsBean(), true, new ArrayList<>(), true, false, new AppliedModulesBean());
	}
	
	public EditAllowedIPsBean(ListAllowedIPsBean listAllowedIPBean, boolean reload, ArrayList<EditAllowedIPBean> eipBeanList, 
			boolean enableRead, boolean readOnly, AppliedModulesBean appliedModulesBean) {
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

		this.listAllowedIPsBean = listAllowedIPBean;
		this.reload = reload;
		this.eipBeanList = eipBeanList;
		this.enableRead =enableRead;
		this.readOnly = readOnly;
		this.appliedModulesBean = appliedModulesBean;

	}

	public ListAllowedIPsBean getListAllowedIPs() {
		return listAllowedIPsBean;
	}

	public void setListAllowedIPs(ListAllowedIPsBean listAllowedIPsBean) {
		this.listAllowedIPsBean = listAllowedIPsBean;
	}

	public boolean isReload() {
		return reload;
	}

	public void setReload(boolean reload) {
		this.reload = reload;
	}

	public ArrayList<EditAllowedIPBean> getEditAllowedIPBeanList(){
		return eipBeanList;
	}

	public void setEditAllowedIPBeanList(ArrayList<EditAllowedIPBean> beanList){
		eipBeanList = beanList;
	}

	/**
	 * Linear search; the first entry with the id wins, and a null or empty id or no match gives
	 * null.
	 */
	public EditAllowedIPBean getEditAllowedIPBean(String id) {
		if (id == null || "".equals(id))
			return null;
		for (EditAllowedIPBean bean : getEditAllowedIPBeanList())
			if (id.equals(bean.getAllowedIPId()))
				return bean;
		return null;
	}

	/**
	 * Removes only the first entry with that id; a null or empty id or no match changes nothing.
	 */
	public void removeEditAllowedIPBean(String id) {
		if (id == null || "".equals(id))
			return;
		for (Iterator<EditAllowedIPBean> i = getEditAllowedIPBeanList().iterator(); i.hasNext();)
			if (id.equals(i.next().getAllowedIPId())) {
				i.remove();
				break;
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

	/**
	 * Only the applied-modules bean is reset; entries and flags keep their values.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Keep default or preempted values unless the parent action asks for a reset
		if ((ValueType.DEFAULT.getName().equals(appliedModulesBean.getType())
				 || ValueType.PREEMPTED.getName().equals(appliedModulesBean.getType()))
			&& !EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction
					.OBS_POLICY_VALUES_ALLOWEDIP_EDITALLOWEDIPS)))
			return;

		if (appliedModulesBean != null)
			appliedModulesBean.reset(mapping, request);
	}

	@Override
	public EditAllowedIPsBean clone() {
		return clone(new EditAllowedIPsBean());
	}

	/**
	 * Copies entries, both read flags and a clone of the applied-modules bean into the given bean,
	 * or a fresh one for null. The list bean and reload flag are not copied.
	 */
	public EditAllowedIPsBean clone(EditAllowedIPsBean bean) {
		if (bean == null)
			return clone();

		ArrayList<EditAllowedIPBean> eipBeanList = cloneAllowedIPList(bean.getEditAllowedIPBeanList());

		bean.setEditAllowedIPBeanList(eipBeanList);

		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());
		bean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());

		return bean;
	}

	/**
	 * Makes the target list mirror this bean's list. A null source returns null, which clears the
	 * target's list. Source [A, B] and target [B, C]: A is cloned fresh, B is cloned into the
	 * target's existing B, C is dropped, and the target becomes [A, B].
	 */
	private ArrayList<EditAllowedIPBean> cloneAllowedIPList(ArrayList<EditAllowedIPBean> dstEipBeanList) {
		if (eipBeanList == null)
			return null;

		if (dstEipBeanList == null) {

			dstEipBeanList = new ArrayList<>(eipBeanList.size());
		}

		ArrayList<EditAllowedIPBean> newList = new ArrayList<>(eipBeanList.size());

		for (EditAllowedIPBean bean : eipBeanList) {
			int index = -1;
			// Removing the matched entry stops a later source entry with the same id from reusing
			// it.
			for (int j = 0; j < dstEipBeanList.size(); j++) {
				if (bean.getAllowedIPId().equals(dstEipBeanList.get(j).getAllowedIPId())) {
					index = j;
					
					break;
				}
			}

			EditAllowedIPBean newBean = index == -1 ? bean.clone() : bean.clone(dstEipBeanList.remove(index));
			newList.add(newBean);
		}

		// The target list object is refilled rather than replaced, so holders of that list see the
		// new entries.
		dstEipBeanList.clear();
		dstEipBeanList.addAll(newList);

		return dstEipBeanList;
	}
}
