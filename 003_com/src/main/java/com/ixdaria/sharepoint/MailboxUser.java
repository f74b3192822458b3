/*
 * Quota item for one mailbox user, reported as "Mailbox User"; its upper-case name is the parent's
 * value upper-cased, with null kept as null.
 */
package com.ixdaria.sharepoint;

public class MailboxUser extends QuotaItem
{
	protected MailboxUser(String name)
	{
		super(name);
	}
	
	protected MailboxUser(String name, String tag, String id)
	{
		super(name, tag, id);
	}
	
	@Override
	public String getItemType()
	{
		return "Mailbox User";
	}

	/**
	 * The copy is built from toString() alone through the one-argument constructor, so tag and id
	 * are not passed on.
	 */
	public MailboxUser copyMailbox()
	{
		return new MailboxUser(toString());
	}

	@Override
	public String getUpperCaseName()
	{
		String str = super.getUpperCaseName();
		return str == null ? null : str.toUpperCase();
	}

	@Override
	public QuotaItem copy()
	{
		return copyMailbox();
	}
}
