// Stand-in for the bundled EWS library's contact group (DeletedContactItem in the flattened package): a plain distribution list holder, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * A contact group / distribution list (item class IPM.DistList). Values come from whoever sets
 * them.
 */
public class DeletedContactItem extends ExchangeItem
{
	private int status;

	public DeletedContactItem()
	{
		setItemClass("IPM.DistList");
	}

	/** The group's status (the ordinal of the library's group status). */
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
}
