// Stand-in for the bundled EWS library's EmailAddress (ItemReference in the flattened package: MeetingMessage's organizer/sender/from): a mailbox's display name and SMTP address, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * A mailbox as a message names it (sender, To/Cc recipient): display name and address. Values
 * come from whoever sets them.
 */
public class ItemReference
{
	private String name;
	private String address;

	public ItemReference()
	{
	}

	public ItemReference(String name, String address)
	{
		this.name = name;
		this.address = address;
	}

	/** The display name; may be null or empty. */
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	/** The SMTP address. */
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
}
