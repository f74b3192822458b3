/*
 * Adapts the restore-selection base to Office 365 Exchange Online mailboxes: entries are built as
 * MailboxEntry objects, and a file counts as a mailbox when its extended type is "USER_TYPE" or
 * the MAILBOX dummy-folder name. Entry lists loaded by the base class are also stored in
 * entryCache, keyed by the backup set's index key and then by user name. hasMailboxEntries checks
 * whether a mailbox file has any content listed in its directory.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.office365.Office365Mailbox;
import com.ixdaria.obx.core.restore.RestoreContext;

import java.util.HashMap;
import java.util.List;

public class Office365MailboxSelection extends RestoreSelectionBase
{
	/**
	 * Index key, then user name, then that user's loaded entries; every access below holds the
	 * map's monitor.
	 */
	protected HashMap<String, HashMap<String, List<RestoreEntry>>> entryCache = new HashMap<String, HashMap<String, List<RestoreEntry>>>();

	public Office365MailboxSelection(AbstractCommandInfo info)
	{
		// Takes the mailbox quota from the command's backup set.
		this(info, info.getBackupSet().getOffice365MailQuota());
	}

	public Office365MailboxSelection(AbstractCommandInfo info, long mailboxQuota)
	{
		super(info, mailboxQuota);
	}

	@Override
	protected RestoreEntry newEntry(String name)
	{
		return new MailboxEntry(name);
	}

	@Override
	public RestoreEntry createEntry(String displayText, String value, String abName)
	{
		return new MailboxEntry(displayText, value, abName);
	}

	public RestoreEntry getMailboxEntry(Office365Mailbox mailbox, String exchangeUsername)
	{
		return createEntry(mailbox.getName(), mailbox.getValue(), exchangeUsername);
	}

	@Override
	public String getDisplayName()
	{
		return CoreMessages.MessageBundle.getMessage("MAILBOX", MessageKeys.getLocale());
	}

	@Override
	protected boolean isMailboxFile(BackupSet set, RestoreFile file)
	{
		String extType = file.getExtType();
		return "USER_TYPE".equals(extType) ||
		       Constant.Office365DummyFolder.MAILBOX.name().equals(extType);
	}

	@Override
	protected boolean isSupportedSet(BackupSet set)
	{
		// Supported only when the set type is exactly "Office 365 Exchange Online".
		return isOffice365Type(set.getType());
	}

	public static boolean isOffice365Type(String type)
	{
		return "Office 365 Exchange Online".equals(type);
	}

	@Override
	protected List<RestoreEntry> loadCachedEntries(RestoreContext context, String abUsername)
	{
		List<RestoreEntry> entryList = super.loadCachedEntries(context, abUsername);
		String             key       = context.getBackupSet().getIndexKey();
		// Empty results and sets without an index key are returned without being cached; an
		// existing user map for the key is reused and the user's entry replaced.
		if (entryList.size() > 0 && key != null)
		{
			synchronized (entryCache)
			{
				HashMap<String, List<RestoreEntry>> userMap = entryCache.get(key);
				if (userMap == null)
				{
					userMap = new HashMap<String, List<RestoreEntry>>();
				}
				userMap.put(abUsername, entryList);
				entryCache.put(key, userMap);
			}
		}
		return entryList;
	}

	@Override
	protected boolean hasMailboxEntries(RestoreContext context, BackupSet set, RestoreFile file)
	{
		// Non-mailbox files and multiple-host sets report no entries without a lookup.
		if (!isMailboxFile(set, file) || set.isMultipleHostBackupSet())
		{
			return false;
		}
		String path     = file.getFullPath();
		// Lists the file's own path from the "Current" job with "ALL"; any item returned means the
		// mailbox has entries.
		return !context.getFromDirBFS("Current", path, path, "ALL", null, "", "", false).isEmpty();
	}
}
