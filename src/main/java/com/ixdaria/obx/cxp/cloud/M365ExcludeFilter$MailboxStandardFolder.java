/*
 * Defines an exclude variant of the mailbox standard-folder filter built on
 * M365Filter$MailboxStandardFolder. Public constructors generate an ID when none is given. They
 * then chain to the protected constructor, which fixes the parent's flags, and set the selected
 * folders last. equals, clone and copy each check for this exact type before deferring to the
 * parent.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cxp.IKey; // the built M365Filter chain's key type (007 twin M365IncludeFilter$MailboxStandardFolder.copy(IKey))

import java.util.List;

public class M365ExcludeFilter$MailboxStandardFolder extends M365Filter$MailboxStandardFolder
{
	public M365ExcludeFilter$MailboxStandardFolder() { this(null, null, null, null); }

	public M365ExcludeFilter$MailboxStandardFolder(
		String name, String owner,
		String mailbox, List<ExchangeStandardFolder> selectedFolders)
	{
		this(generateID(), name, owner, mailbox, selectedFolders);
	}

	public M365ExcludeFilter$MailboxStandardFolder(
		String id, String name, String owner,
		String mailbox, List<ExchangeStandardFolder> selectedFolders)
	{
		this("com.ixdaria.obx.cxp.cloud.M365ExcludeFilter$MailboxStandardFolder", id, name, owner, mailbox);

		// The protected constructor takes no folder list, so the folders are set here. The no-arg
		// constructor passes null.
		setSelectedFolders(selectedFolders);
	}

	protected M365ExcludeFilter$MailboxStandardFolder(
		String className, String id, String name,
		String owner, String mailbox)
	{
		// The four booleans (false, false, true, false) and the trailing null are fixed here. Only
		// the class name, id, name, owner and mailbox vary between instances.
		super(className, id, name, owner, mailbox, false, false, true, false, null);
	}

	@Override
	protected String getClassName() { return("M365ExcludeFilter$MailboxStandardFolder"); }

	/**
	 * Debug is on if debugEnabled is set or the parent's check already says so.
	 */
	@Override
	protected boolean isDebug() { return(debugEnabled || super.isDebug()); }

	@Override
	public boolean equals(Object object)
	{
		if(!(object instanceof M365ExcludeFilter$MailboxStandardFolder))
			return(false);
		else
			return(super.equals(object));
	}

	@Override
	public M365ExcludeFilter$MailboxStandardFolder clone()
	{
		return((M365ExcludeFilter$MailboxStandardFolder)clone(new M365ExcludeFilter$MailboxStandardFolder()));
	}

	@Override
	public M365ExcludeFilter$MailboxStandardFolder copy(IKey key)
	{
		// A null key yields a clone, a key of any other type throws, and a matching key is cast
		// and copied.
		if(key == null)
			return(clone());
		else if(!(key instanceof M365ExcludeFilter$MailboxStandardFolder))
			throw new IllegalArgumentException("[M365ExcludeFilter$MailboxStandardFolder.copy] Incompatible type, M365ExcludeFilter$MailboxStandardFolder object is required.");
		else
			return((M365ExcludeFilter$MailboxStandardFolder)copy((M365ExcludeFilter$MailboxStandardFolder)key));
	}

	/**
	 * Delegates to copy(IKey), so it follows the same null and type rules.
	 */
	public IKey copy_2(IKey key) { return(copy(key)); }
}
