package com.ixdaria.obs.www.system.groupPolicy.policyAssignment;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionForm;

public class ApplyPolicyGroupToUserGroupForm extends ActionForm
{
	/** the criteria on which the list is sorted */
	private String criteria = "";

	/** the criteria on which the list is searched */
	private String searchBy = "Name";

	private Collection userGroups = new ArrayList(1);

	/**
	 * Set the searching function
	 * @param searchBy The search string to set.
	 */
	public void setSearchBy(String searchBy)
	{
		this.searchBy = searchBy;
	}

	/**
	 * Get the searching function
	 * @return Returns the search string.
	 */
	public String getSearchBy()
	{
		return this.searchBy;
	}

	/**
	 * Get the criteria
	 * @return Returns the criteria.
	 */
	public String getCriteria()
	{
		return criteria;
	}

	/**
	 * Set criteria
	 * @param criteria The criteria to set.
	 */
	public void setCriteria(String criteria)
	{
		this.criteria = criteria;
	}

	/**
	 * Get the user group list
	 * @return Returns the collection of user group.
	 */
	public Collection getUserGroups()
	{
		return this.userGroups;
	}

	/**
	 * Set the user group list
	 * @param userGroups The userGroups to set.
	 */
	public void setUserGroups(Collection userGroups)
	{
		this.userGroups = userGroups;
	}

}
