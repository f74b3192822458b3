/*
 * Quota item for one mailbox user. Its id is URL-encoded when written and decoded when read, so
 * names with special characters survive being stored. A copy is rebuilt from the item's string
 * form.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.afc.codec.UrlEncoder;

class MailboxUserQuotaItem extends QuotaItem
{
	protected MailboxUserQuotaItem(final String sItemName)
	{
		super(sItemName);
	}
	
	protected MailboxUserQuotaItem(final String sItemName, final String sItemDisplayName, final String sBackupJobName)
	{
		super(sItemName, sItemDisplayName, sBackupJobName);
	}

	@Override
	public String getDecodedId()
	{
		String sDisplayName = super.getDecodedId();
		// Decoding here reverses the encoding that setEncodedId applies, so callers see the plain
		// name.
		sDisplayName = UrlEncoder.decode(sDisplayName);
		return sDisplayName;
	}
	
	@Override
	public void setEncodedId(final String sDisplayName)
	{
		// Encodes on write so it matches the decoding in getDecodedId.
		super.setEncodedId(UrlEncoder.encode(sDisplayName));
	}
	
	@Override
	public String getType()
	{
		return "Mailbox User";
	}

	public MailboxUserQuotaItem copyMailboxUserItem()
	{
		// The copy is built through the single-argument constructor from the item's full string
		// form.
		return new MailboxUserQuotaItem(toString());
	}
	
	@Override
	public QuotaItem duplicate()
	{
		return copyMailboxUserItem();
	}
}
