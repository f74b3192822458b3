// Written for this build: an admin contact whose name and email another contact already has (EditAdminContact).
package com.ixdaria.obs.core.dbs;

/**
 * An admin contact is given with the name and email of another contact; holds the two, and the
 * message key the settings page shows them with (name, email as its arguments).
 */
public class DuplicateContactException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public static final String MESSAGE_KEY = "jsp.system.config.emailServerSettings.DuplicatedContact";

	private final String contactName;
	private final String contactEmail;

	public DuplicateContactException(String contactName, String contactEmail)
	{
		super("[DuplicateContactException] Contact '" + contactName + "' <" + contactEmail + "> already exists");
		this.contactName = contactName;
		this.contactEmail = contactEmail;
	}

	public String getContactName()
	{
		return contactName;
	}

	public String getContactEmail()
	{
		return contactEmail;
	}

	public String getMessageKey()
	{
		return MESSAGE_KEY;
	}
}
