package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A user of the directory (the v9 client's com.ixdaria.sharepoint.AzureUser holds the same
 * fields). Read as a User wherever a user is expected, with or without its "@odata.type".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class User extends DirectoryObject
{
	protected String displayName;

	protected String mail;

	protected String userPrincipalName;

	protected List<AssignedLicense> assignedLicenses = new ArrayList<>();

	protected List<DirectoryObject> transitiveMemberOf;

	/** The Graph "mySite" property: the URL of the user's personal site (GraphService.getPersonalSiteUrl selects it). */
	protected String mySite;

	protected Boolean accountEnabled;

	/** The user's accountEnabled; a user read without that property counts as enabled. */
	public boolean isEnabled()
	{
		return accountEnabled == null || accountEnabled;
	}

	public String getMySite()
	{
		return mySite;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getMail()
	{
		return mail;
	}

	public void setMail(String mail)
	{
		this.mail = mail;
	}

	/**
	 * The address a user is matched and labelled by: the user principal name, or the mail address
	 * when the principal name is empty (as sharepoint.AzureUser.getPreferredEmail).
	 */
	public String getPreferredEmail()
	{
		return userPrincipalName != null && !userPrincipalName.isEmpty() ? userPrincipalName : mail;
	}

	public String getUserPrincipalName()
	{
		return userPrincipalName;
	}

	public void setUserPrincipalName(String userPrincipalName)
	{
		this.userPrincipalName = userPrincipalName;
	}

	public List<AssignedLicense> getAssignedLicenses()
	{
		return assignedLicenses;
	}

	public void setAssignedLicenses(List<AssignedLicense> assignedLicenses)
	{
		this.assignedLicenses = assignedLicenses;
	}

	/** The groups (and other directory objects) the user belongs to, directly or not; null unless requested. */
	public List<DirectoryObject> getTransitiveMemberOf()
	{
		return transitiveMemberOf;
	}

	public void setTransitiveMemberOf(List<DirectoryObject> transitiveMemberOf)
	{
		this.transitiveMemberOf = transitiveMemberOf;
	}

	/** Whether any license is assigned to the user (as the v9 AzureUser.hasAssignedLicenses). */
	public boolean isLicensed()
	{
		return assignedLicenses != null && !assignedLicenses.isEmpty();
	}

	/** Whether the user has the Office 365 license (AssignedLicense.OFFICE_365_LICENSE_SKUID). */
	public boolean hasOffice365License()
	{
		if (assignedLicenses != null)
		{
			for (AssignedLicense license : assignedLicenses)
			{
				if (license != null && AssignedLicense.OFFICE_365_LICENSE_SKUID.equalsIgnoreCase(license.getSkuId()))
				{
					return true;
				}
			}
		}
		return false;
	}
}
