/*
 * Bean that pairs a userID with a bsetID, on top of the base cloud-immutable flag. Two beans are
 * equal when their keys, built as userID + "-" + bsetID, match. The clone overloads copy the base
 * state and then both IDs into a target, and reject a target of another bean type.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.StringUtil;

public class EditDestinationBean$DelBSetBean extends CloudDestinationBean implements Copyable<EditDestinationBean$DelBSetBean> {
	private String		userID;
	private String		bsetID;

	public EditDestinationBean$DelBSetBean(){
		this(false, "", "");
	}

	/** A deleted set of a user on a destination that is not cloud-immutable (the no-arg default). */
	public EditDestinationBean$DelBSetBean(String userID, String bsetID) {
		this(false, userID, bsetID);
	}

	public EditDestinationBean$DelBSetBean(boolean cloudImmutable,
										String userID,
										String bsetID) {
		super(cloudImmutable);
		this.userID = userID;
		this.bsetID = bsetID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getBsetID() {
		return bsetID;
	}

	public void setBsetID(String bsetID) {
		this.bsetID = bsetID;
	}

	/**
	 * Builds the equality key; for example userID "u1" and bsetID "42" give "u1-42", and a null ID
	 * is appended as the text "null".
	 */
	private String getKey(){
		StringBuilder key = new StringBuilder();
		key.append(userID).append("-").append(bsetID);
		return key.toString();
	}

	/**
	 * Copies into a new bean made by the no-arg constructor, whose fields are then overwritten.
	 */
	@Override
	public EditDestinationBean$DelBSetBean clone() {
		return this.clone(new EditDestinationBean$DelBSetBean());
	}

	@Override
	public EditDestinationBean$DelBSetBean clone(CloudDestinationBean o) {
		// A null target yields a fresh copy; any other bean type throws IllegalArgumentException
		// before a field is touched.
		if(o == null) {
			return clone();
		} else if(!(o instanceof EditDestinationBean$DelBSetBean)) {
			throw new IllegalArgumentException("[DelBSetBean.clone] " +
					"Incompatible type, DelBSetBean object is required.");
		}

		return this.clone((EditDestinationBean$DelBSetBean) o);
	}

	@Override
	public EditDestinationBean$DelBSetBean clone(EditDestinationBean$DelBSetBean o) {
		if(o == null) {
			return clone();
		}

		// Base state goes first, then the two IDs.
		super.clone(o);
		o.setUserID(this.getUserID());
		o.setBsetID(this.getBsetID());

		return o;
	}

	/**
	 * Compare this DelBSetBean with another DelBSetBean.
	 *
	 * @param o  object to compare with.
	 * @return   true, if both of them are considered to be equal;
	 *           otherwise,false.
	 */
	@Override
	public boolean equals(Object o) {
		// True only for the same bean type with matching keys; the cloud-immutable flag and any
		// other base state are not compared.
		return o instanceof EditDestinationBean$DelBSetBean &&
				StringUtil.isEqual(getKey(), ((EditDestinationBean$DelBSetBean) o).getKey());
	}
}
