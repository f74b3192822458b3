// Stand-in for the bundled EWS library's PostItem: a plain post item holder, members taken from its callers.
package com.ixdaria.sharepoint;

import java.util.Date;

/**
 * A post in a public or RSS folder (item class IPM.Post). Values come from whoever sets them.
 */
public class PostItem extends ExchangeItem
{
	private Date postedTime;
	private ItemReference sender;

	public PostItem()
	{
		setItemClass("IPM.Post");
	}

	public Date getPostedTime() { return postedTime; }
	public void setPostedTime(Date postedTime) { this.postedTime = postedTime; }

	/** The From mailbox (name and address). */
	public ItemReference getSender() { return sender; }
	public void setSender(ItemReference sender) { this.sender = sender; }
}
