/*
 * Form bean holding a policy's preempted backup sets: a list view bean plus the editable
 * EditBackupSetBean entries. EditPreemptedBSet reads these entries through getEditBackupSetBean
 * and hands the list to its add and update calls. Entries are matched by the id on their general
 * bean. The bean has no tabs or buttons of its own, and cloning copies the entry list through
 * EditUserBean.cloneEditBackupSetBeanList.
 */
package com.ixdaria.cbs.obs.policy.preemptedBSets;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EditPreemptedBSetsBean extends EditTabsBean {
	/**
	 * Setter table built once by reflection over this class and returned by getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditPreemptedBSetsBean.class);

	private static final boolean USE_FORM = true;

	/**
	 * Left empty, so the tab bean renders no tabs or buttons of its own.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[]{
	};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]{
	};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[]{
	};

	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]{
	};

	private ListPreemptedBSetsBean listPreemptedBSetsBean;
	private List<EditBackupSetBean> editBackupSetBeanList;

	@Override
	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}

	/**
	 * Starts with an empty ArrayList, so entries can be added straight away.
	 */
	public EditPreemptedBSetsBean() {
		this(new ListPreemptedBSetsBean(),
				new ArrayList<EditBackupSetBean>());
	}

	public EditPreemptedBSetsBean(ListPreemptedBSetsBean listPreemptedBSetsBean,
								  ArrayList<EditBackupSetBean> editBackupSetBeanList) {
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.listPreemptedBSetsBean = listPreemptedBSetsBean;
		this.editBackupSetBeanList = editBackupSetBeanList;
	}

	public ListPreemptedBSetsBean getListPreemptedBSets() {
		return listPreemptedBSetsBean;
	}

	public void setListPreemptedBSets(ListPreemptedBSetsBean listPreemptedBSetsBean) {
		this.listPreemptedBSetsBean = listPreemptedBSetsBean;
	}

	public List<EditBackupSetBean> getEditBackupSetBeanList() {
		return editBackupSetBeanList;
	}

	public void setEditBackupSetBeanList(List<EditBackupSetBean> editBackupSetBeanList) {
		this.editBackupSetBeanList = editBackupSetBeanList;
	}

	/**
	 * Linear search for the first entry whose general id equals id. Entries without a general bean
	 * are skipped, and a null list, a null id or no match all give null.
	 */
	public EditBackupSetBean getEditBackupSetBean(String id) {
		if (editBackupSetBeanList == null || id == null) {
			return null;
		}

		for (EditBackupSetBean editBackupSetBean : editBackupSetBeanList) {
			EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();
			if (editGeneralBean != null && id.equals(editGeneralBean.getId())) {
				return editBackupSetBean;
			}
		}

		return null;
	}

	/**
	 * Removes only the first matching entry through the iterator and then stops; later entries
	 * with the same id stay in the list.
	 */
	public void removeEditBackupSetBean(String id) {
		if (editBackupSetBeanList == null || id == null) {
			return;
		}

		for (Iterator<EditBackupSetBean> iterator = editBackupSetBeanList.iterator(); iterator.hasNext(); ) {
			EditBackupSetBean editBackupSetBean = iterator.next();
			EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();
			if (editGeneralBean != null && id.equals(editGeneralBean.getId())) {
				iterator.remove();
				break;
			}
		}
	}

	@Override
	public EditPreemptedBSetsBean clone() {
		return clone(new EditPreemptedBSetsBean());
	}

	public EditPreemptedBSetsBean clone(EditPreemptedBSetsBean editPreemptedBSetsBean) {
		// A null target falls back to clone(), which supplies a new bean.
		if (editPreemptedBSetsBean == null) {
			return clone();
		}

		// The target's current list is passed as the destination, and the returned list then
		// replaces it.
		editPreemptedBSetsBean.setEditBackupSetBeanList(EditUserBean.cloneEditBackupSetBeanList(getEditBackupSetBeanList(), editPreemptedBSetsBean.getEditBackupSetBeanList()));

		return editPreemptedBSetsBean;
	}
}
