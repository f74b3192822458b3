package com.ixdaria.cbs.obs.policy.values.def;

import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The "source" part of a policy's default (and preempted) values: the source shortcut, filter,
 * advanced and Windows sections, each a ValuesBean with its list of EditSourceBean entries. An
 * entry is found by the id of the applied module of its section (OkTrigger, EditAdvanced).
 */
public class EditDefaultValuesBean$SourceBean extends ActionForm {
	private ValuesBean sourceShortcut = new ValuesBean();
	private ValuesBean filter = new ValuesBean();
	private ValuesBean advanced = new ValuesBean();
	private ValuesBean win = new ValuesBean();
	private ArrayList<EditSourceBean> editSourceShortcutBeanList = new ArrayList<EditSourceBean>();
	private ArrayList<EditSourceBean> editFilterBeanList = new ArrayList<EditSourceBean>();
	private ArrayList<EditSourceBean> editAdvancedBeanList = new ArrayList<EditSourceBean>();
	private ArrayList<EditSourceBean> editWinBeanList = new ArrayList<EditSourceBean>();

	public ValuesBean getSourceShortcut() {
		return sourceShortcut;
	}

	public void setSourceShortcut(ValuesBean sourceShortcut) {
		this.sourceShortcut = sourceShortcut;
	}

	public ArrayList<EditSourceBean> getEditSourceShortcutBeanList() {
		return editSourceShortcutBeanList;
	}

	public void setEditSourceShortcutBeanList(ArrayList<EditSourceBean> editSourceShortcutBeanList) {
		this.editSourceShortcutBeanList = editSourceShortcutBeanList;
	}

	/** The entry whose applied module has this id, or null. */
	public EditSourceBean getEditSourceShortcutBean(String id) {
		if (id == null || "".equals(id) || editSourceShortcutBeanList == null)
			return null;
		for (EditSourceBean bean : editSourceShortcutBeanList) {
			if (id.equals(bean.getSourceShortcut().getAppliedModule().getId()))
				return bean;
		}
		return null;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditSourceShortcutBean(String id) {
		if (id == null || "".equals(id) || editSourceShortcutBeanList == null)
			return;
		for (Iterator<EditSourceBean> it = editSourceShortcutBeanList.iterator(); it.hasNext();) {
			EditSourceBean bean = it.next();
			if (id.equals(bean.getSourceShortcut().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getFilter() {
		return filter;
	}

	public void setFilter(ValuesBean filter) {
		this.filter = filter;
	}

	public ArrayList<EditSourceBean> getEditFilterBeanList() {
		return editFilterBeanList;
	}

	public void setEditFilterBeanList(ArrayList<EditSourceBean> editFilterBeanList) {
		this.editFilterBeanList = editFilterBeanList;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditFilterBean(String id) {
		if (id == null || "".equals(id) || editFilterBeanList == null)
			return;
		for (Iterator<EditSourceBean> it = editFilterBeanList.iterator(); it.hasNext();) {
			EditSourceBean bean = it.next();
			if (id.equals(bean.getFilter().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getAdvanced() {
		return advanced;
	}

	public void setAdvanced(ValuesBean advanced) {
		this.advanced = advanced;
	}

	public ArrayList<EditSourceBean> getEditAdvancedBeanList() {
		return editAdvancedBeanList;
	}

	public void setEditAdvancedBeanList(ArrayList<EditSourceBean> editAdvancedBeanList) {
		this.editAdvancedBeanList = editAdvancedBeanList;
	}

	/** The entry whose applied module has this id, or null. */
	public EditSourceBean getEditAdvancedBean(String id) {
		if (id == null || "".equals(id) || editAdvancedBeanList == null)
			return null;
		for (EditSourceBean bean : editAdvancedBeanList) {
			if (id.equals(bean.getAdvanced().getAppliedModule().getId()))
				return bean;
		}
		return null;
	}

	/** Removes the first entry whose applied module has this id. */
	public void removeEditAdvancedBean(String id) {
		if (id == null || "".equals(id) || editAdvancedBeanList == null)
			return;
		for (Iterator<EditSourceBean> it = editAdvancedBeanList.iterator(); it.hasNext();) {
			EditSourceBean bean = it.next();
			if (id.equals(bean.getAdvanced().getAppliedModule().getId())) {
				it.remove();
				return;
			}
		}
	}

	public ValuesBean getWin() {
		return win;
	}

	public void setWin(ValuesBean win) {
		this.win = win;
	}

	public ArrayList<EditSourceBean> getEditWinBeanList() {
		return editWinBeanList;
	}

	public void setEditWinBeanList(ArrayList<EditSourceBean> editWinBeanList) {
		this.editWinBeanList = editWinBeanList;
	}

	/** Passes the reset on to each section, as EditDefaultValuesBean does for its own. */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		if (sourceShortcut != null)
			sourceShortcut.reset(mapping, request);
		if (filter != null)
			filter.reset(mapping, request);
		if (advanced != null)
			advanced.reset(mapping, request);
		if (win != null)
			win.reset(mapping, request);
	}

	/** A copy with each section and each entry cloned on its own; a null stays null. */
	@Override
	public EditDefaultValuesBean$SourceBean clone() {
		EditDefaultValuesBean$SourceBean bean = new EditDefaultValuesBean$SourceBean();
		bean.setSourceShortcut(sourceShortcut == null ? null : sourceShortcut.clone());
		bean.setFilter(filter == null ? null : filter.clone());
		bean.setAdvanced(advanced == null ? null : advanced.clone());
		bean.setWin(win == null ? null : win.clone());
		bean.setEditSourceShortcutBeanList(cloneList(editSourceShortcutBeanList));
		bean.setEditFilterBeanList(cloneList(editFilterBeanList));
		bean.setEditAdvancedBeanList(cloneList(editAdvancedBeanList));
		bean.setEditWinBeanList(cloneList(editWinBeanList));
		return bean;
	}

	private static ArrayList<EditSourceBean> cloneList(ArrayList<EditSourceBean> list) {
		if (list == null)
			return null;
		ArrayList<EditSourceBean> copy = new ArrayList<EditSourceBean>();
		for (EditSourceBean bean : list)
			copy.add(bean == null ? null : bean.clone());
		return copy;
	}
}
