/*
 * Builds an include filter for standard mailbox folders in Microsoft 365 backup. It fixes the
 * parent filter's flag arguments to true, true, true, false and passes no folder list through the
 * protected constructor. The chosen standard folders are set afterwards with setSelectedFolders.
 * Debug checks, class naming, equality, cloning and copying add a type check or override on the
 * parent's versions.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cxp.IKey;

import java.util.List;

public class M365IncludeFilter$MailboxStandardFolder extends M365Filter$MailboxStandardFolder
{
	public M365IncludeFilter$MailboxStandardFolder()
	{
		this(null, null, null, null);
	}

	public M365IncludeFilter$MailboxStandardFolder(String domainId, String mailbox, String mailboxDisplayName, List<ExchangeStandardFolder> folders)
	{
		this(generateID(), domainId, mailbox, mailboxDisplayName, folders);
	}

	public M365IncludeFilter$MailboxStandardFolder(String domainId, String mailbox, String id, String mailboxDisplayName, List<ExchangeStandardFolder> folders)
	{
		this("com.ixdaria.obx.cxp.cloud.M365IncludeFilter$MailboxStandardFolder", domainId, mailbox, id, mailboxDisplayName);
		setSelectedFolders(folders);
	}

	protected M365IncludeFilter$MailboxStandardFolder(String key, String domainId, String mailbox, String id, String mailboxDisplayName)
	{
		// The folder list goes in as null here. The five-argument public constructor fills it only
		// after this call returns.
		super(key, domainId, mailbox, id, mailboxDisplayName, true, true, true, false, null);
	}

	protected String getClassName()
	{
		// Uses the dotted name for the nested filter, the same form the copy error message uses.
		return "M365IncludeFilter.MailboxStandardFolder";
	}

	protected boolean isDebug()
	{
		// Debugging is on when either the DEBUG flag or the parent's check enables it.
		return DEBUG || super.isDebug();
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof M365IncludeFilter$MailboxStandardFolder))
		{
			return false;
		}
		return super.equals(obj);
	}

	public M365IncludeFilter$MailboxStandardFolder clone()
	{
		return (M365IncludeFilter$MailboxStandardFolder)super.clone(new M365IncludeFilter$MailboxStandardFolder());
	}

	public M365IncludeFilter$MailboxStandardFolder copy(IKey from)
	{
		if (from == null)
		{
			return clone();
		}
		else if (!(from instanceof M365IncludeFilter$MailboxStandardFolder))
		{
			throw new IllegalArgumentException("[M365IncludeFilter.MailboxStandardFolder.copy] Incompatible type, M365IncludeFilter.MailboxStandardFolder object is required.");
		}

		// The parent copy does the work, and its result is cast back to this type.
		return (M365IncludeFilter$MailboxStandardFolder)super.copy((M365IncludeFilter$MailboxStandardFolder)from);
	}
}
