package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import java.util.Locale;

import com.ixdaria.cbs.WebResources;

/**
 * What the restore source filter matches against. The names are the filter targets
 * ListRestoreSource.getFilterTarget hands to the file filters (Office365FileFilter,
 * GwsGeneralFileFilter): file, file or folder, folder, and the mail fields; the two mail dates
 * take the date filter types, the rest the text ones.
 */
public enum ListIndexFileBean$FilterTarget
{
	TO_FILE("toFile", AbstractListIndexFileBean$Group.TEXT),
	TO_FILE_DIR("toFileDir", AbstractListIndexFileBean$Group.TEXT),
	TO_DIR("toDir", AbstractListIndexFileBean$Group.TEXT),
	TO_MAIL_SUBJECT("toMailSubject", AbstractListIndexFileBean$Group.TEXT),
	TO_MAIL_FROM("toMailFrom", AbstractListIndexFileBean$Group.TEXT),
	TO_MAIL_TO("toMailTo", AbstractListIndexFileBean$Group.TEXT),
	TO_MAIL_CC("toMailCC", AbstractListIndexFileBean$Group.TEXT),
	TO_MAIL_BCC("toMailBCC", AbstractListIndexFileBean$Group.TEXT),
	TO_MAIL_RECEIVED_DATE("toMailReceivedDate", AbstractListIndexFileBean$Group.DATE),
	TO_MAIL_SENT_DATE("toMailSentDate", AbstractListIndexFileBean$Group.DATE);

	private final String sName;
	private final AbstractListIndexFileBean$Group group;

	ListIndexFileBean$FilterTarget(String name, AbstractListIndexFileBean$Group group)
	{
		this.sName = name;
		this.group = group;
	}

	public String getName()
	{
		return sName;
	}

	public AbstractListIndexFileBean$Group getGroup()
	{
		return group;
	}

	public String getKey()
	{
		return "jsp.obs.access.user.backupSets.Restore.FilterTarget." + sName;
	}

	public String getDisplayName(Locale locale)
	{
		return WebResources.getString(locale, getKey());
	}

	/** The target of this name, or null when none has it (no target chosen yet). */
	public static ListIndexFileBean$FilterTarget getValue(String name)
	{
		for (ListIndexFileBean$FilterTarget target : values())
			if (target.sName.equals(name))
				return target;
		return null;
	}
}
