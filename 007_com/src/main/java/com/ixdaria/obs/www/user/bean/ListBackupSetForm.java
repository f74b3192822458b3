/*
 * Carries the data for a page listing backup sets: the sets themselves plus flags, client type,
 * login name, owner and category, each set and read through plain accessors, on top of the fields
 * it inherits from MenuForm. The list is read two ways: getBackupSets copies it into an array, and
 * getLastRowNum gives its last index.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.MenuForm;

import java.util.ArrayList;
import java.util.List;

public class ListBackupSetForm extends MenuForm
{
	public static final String CLIENT = "client";
	/**
	 * Stored as passed to setBackupSets, by reference, so later changes to the caller's list show
	 * through both getters.
	 */
	private List<ListBackupSetForm.BackupSetBean> backupSets;
	private boolean isACB;
	private boolean isOBM;
	private boolean isDefaultBSet;
	private String clientType;
	private String loginName;
	private String owner;
	private boolean hasEnforcementBSet = false;
	private String category;
	
	/**
	 * Copies into a new array sized to the list, so changing the array leaves the stored list
	 * alone; an unset list gives an empty array.
	 */
	public ListBackupSetForm.BackupSetBean[] getBackupSets()
	{
		List list = this.backupSets != null ? this.backupSets : new ArrayList(0);
		return (ListBackupSetForm.BackupSetBean[])list.toArray(new ListBackupSetForm.BackupSetBean[list.size()]);
	}

	public void setBackupSets(List<ListBackupSetForm.BackupSetBean> backupSets)
	{
		this.backupSets = backupSets;
	}

	public boolean getIsACB()
	{
		return this.isACB;
	}

	public void setIsACB(boolean isACB)
	{
		this.isACB = isACB;
	}

	public boolean getIsOBM()
	{
		return this.isOBM;
	}

	public void setIsOBM(boolean isOBM)
	{
		this.isOBM = isOBM;
	}

	public boolean getIsDefaultBSet()
	{
		return this.isDefaultBSet;
	}

	public void setIsDefaultBSet(boolean isDefaultBSet)
	{
		this.isDefaultBSet = isDefaultBSet;
	}

	/**
	 * For example, three sets give 2; an empty or unset list gives -1.
	 */
	public int getLastRowNum()
	{
		// an unset list counts as empty, as in getBackupSets()
		return this.backupSets != null ? this.backupSets.size() - 1 : -1;
	}

	public String getClientType()
	{
		return this.clientType;
	}

	public void setClientType(String clientType)
	{
		this.clientType = clientType;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getLoginName()
	{
		return this.loginName;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public String getOwner()
	{
		return this.owner;
	}

	public void setHasEnforcementBSet(boolean hasEnforcementBSet)
	{
		this.hasEnforcementBSet = hasEnforcementBSet;
	}

	public boolean getHasEnforcementBSet()
	{
		return this.hasEnforcementBSet;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategory() {
		return this.category;
	}
}
