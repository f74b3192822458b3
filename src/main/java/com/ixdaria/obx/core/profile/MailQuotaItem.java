/*
 * Profile item for mailboxes whose display name is stored URL-encoded and decoded on read. Copies
 * rebuild the item from its toString form through the string constructor.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.codec.UrlEncoder;

class MailQuotaItem extends ProfileItem
{
	protected MailQuotaItem(String line)
	{
		super(line);
	}

	@Override
	public String getDisplayName()
	{
		return UrlEncoder.decode(super.getDisplayName());
	}

	@Override
	public void setDisplayName(String displayName)
	{
		super.setDisplayName(UrlEncoder.encode(displayName));
	}

	public MailQuotaItem copyMailItem()
	{
		return new MailQuotaItem(this.toString());
	}

	@Override
	public ProfileItem copy()
	{
		return copyMailItem();
	}
}
