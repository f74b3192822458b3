/*
 * Holds the advertisement part of a user-settings form as a Struts form bean: an enable flag, a
 * listing bean, and a list of per-ad edit beans keyed by ad ID. Lookup and removal scan that list
 * for the first bean whose ad ID equals the given one. Cloning copies the flag and rebuilds the
 * edit list, so beans already in the target are updated in place rather than replaced.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditUserSettingsBean$AdvertisementBean extends ActionForm {

	private boolean enable;
	private ListAdvertisementsBean listAdvertisements;
	private ArrayList<EditAdvertisementBean> editAdvertisementBeanList;

	public EditUserSettingsBean$AdvertisementBean() {
		// Defaults to disabled, with an empty listing bean and an empty edit list, so the lookup
		// methods start with a non-null list to scan.
		this(false, new ListAdvertisementsBean(), new ArrayList<EditAdvertisementBean>());
	}

	public EditUserSettingsBean$AdvertisementBean(boolean enable,
			ListAdvertisementsBean listAdvertisements,
			ArrayList<EditAdvertisementBean> editAdvertisementBeanList) {
		this.enable = enable;
		this.listAdvertisements = listAdvertisements;
		this.editAdvertisementBeanList = editAdvertisementBeanList;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public ListAdvertisementsBean getListAdvertisements() {
		return listAdvertisements;
	}

	public void setListAdvertisements(
			ListAdvertisementsBean listAdvertisements) {
		this.listAdvertisements = listAdvertisements;
	}

	public ArrayList<EditAdvertisementBean> getEditAdvertisementBeanList() {
		return editAdvertisementBeanList;
	}

	public void setEditAdvertisementBeanList(
			ArrayList<EditAdvertisementBean> editAdvertisementBeanList) {
		this.editAdvertisementBeanList = editAdvertisementBeanList;
	}

	/**
	 * Linear search that returns the first match. It returns null when the list or the ID is null,
	 * or when no bean matches.
	 */
	public EditAdvertisementBean getEditAdvertisementBean(String adId) {
		if (editAdvertisementBeanList == null || adId == null)
			return null;
		
		Iterator it = editAdvertisementBeanList.iterator();
		EditAdvertisementBean b;
		while (it.hasNext()) {
			b = (EditAdvertisementBean) it.next();
			if (adId.equals(b.getAdID()))
				return b;
		}
		
		return null;
	}
	
	public void removeEditAdvertisementBean(String adId) {
		if (editAdvertisementBeanList == null || adId == null)
			return;
		
		Iterator it = editAdvertisementBeanList.iterator();
		EditAdvertisementBean b;
		while (it.hasNext()) {
			b = (EditAdvertisementBean) it.next();
			if (adId.equals(b.getAdID())) {
				// Removes through the iterator so the scan stays valid. The break stops after the
				// first match, so any later bean with the same ID stays in the list.
				it.remove();
				break;
			}
		}
	}
	
	/**
	 * Struts calls reset before filling the form from a request, and an unchecked checkbox sends
	 * nothing, so clearing the flag here is what lets it turn off.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		setEnable(false);
	}

	@Override
	public EditUserSettingsBean$AdvertisementBean clone() {
		return clone(new EditUserSettingsBean$AdvertisementBean());
	}

	public EditUserSettingsBean$AdvertisementBean clone(EditUserSettingsBean$AdvertisementBean b) {
		if (b == null)
			return clone();
		
		// The listing bean is not copied; the target keeps its own.
		b.setEnable(isEnable());
		b.setEditAdvertisementBeanList(cloneEditAdvertisementBeanList(getEditAdvertisementBeanList(), b.getEditAdvertisementBeanList()));
		
		return b;
	}
	
	/**
	 * Returns null for a null source, whatever the destination. The result keeps the source's
	 * order. A destination bean whose ad ID matches is passed to the source bean's clone(target);
	 * other source beans get a fresh clone, and destination beans with no match are dropped.
	 * Example: source [A, B] and destination [B', C'] give the same destination list holding
	 * [clone of A, B' updated from B].
	 */
	public static ArrayList<EditAdvertisementBean> cloneEditAdvertisementBeanList(ArrayList<EditAdvertisementBean> aSrc, ArrayList<EditAdvertisementBean> aDestination) {
		if (aSrc == null)
			return null;
		if (aDestination == null)
			aDestination = new ArrayList<EditAdvertisementBean>(aSrc.size());

		// beans already in the destination with a matching ad ID are reused as clone targets
		ArrayList<EditAdvertisementBean> tempList = new ArrayList<EditAdvertisementBean>(aSrc.size());
		EditAdvertisementBean tempBean;
		EditAdvertisementBean bean;
		int index;
		
		for (int i = 0; i < aSrc.size(); i++) {
			bean = aSrc.get(i);
			index = -1;
			for (int j = 0; j < aDestination.size(); j++) {
				tempBean = aDestination.get(j);
				if (bean.getAdID().equals(tempBean.getAdID())) {
					index = j;
					break;
				}
			}
			// Removing the matched bean from the destination means each destination bean is reused
			// at most once, even if two source beans share an ID.
			tempBean = index == -1 ? bean.clone() : bean.clone(aDestination.remove(index));
			tempList.add(tempBean);
		}
		aDestination.clear();
		aDestination.addAll(tempList);
		return aDestination;
	}
}
