package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.sharepoint.ExchangeItem;

/**
 * The user object of an Office 365 explorer row that holds a backed-up Exchange item
 * (JOffice365Explorer reads the mail/contact/task/appointment through getItemData().getItem()).
 */
public class Office365ItemHolder
{
	/** The item's data record: the Exchange item read from the backup. */
	public static class ItemData
	{
		private final ExchangeItem item;

		public ItemData(ExchangeItem item)
		{
			this.item = item;
		}

		public ExchangeItem getItem()
		{
			return item;
		}
	}

	private final ItemData itemData;

	public Office365ItemHolder(ExchangeItem item)
	{
		this.itemData = new ItemData(item);
	}

	public ItemData getItemData()
	{
		return itemData;
	}
}
