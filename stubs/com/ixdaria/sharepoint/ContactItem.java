// Stand-in for the bundled EWS library's Contact (ContactItem): a plain contact item holder, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * A contact (item class IPM.Contact). Values come from whoever sets them.
 */
public class ContactItem extends ExchangeItem
{
	private String displayName;
	private String fullName;
	private String fileAs;
	private String emailAddress;

	public ContactItem()
	{
		setItemClass("IPM.Contact");
	}

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }

	public String getFullName() { return fullName; }
	public void setFullName(String fullName) { this.fullName = fullName; }

	public String getFileAs() { return fileAs; }
	public void setFileAs(String fileAs) { this.fileAs = fileAs; }

	/** The contact's first e-mail address (EmailAddress1). */
	public String getEmailAddress() { return emailAddress; }
	public void setEmailAddress(String emailAddress) { this.emailAddress = emailAddress; }
}
