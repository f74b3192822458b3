package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import java.util.Locale;

import com.ixdaria.cbs.WebResources;

/**
 * How the restore source filter pattern matches. The names are the filter types
 * ListRestoreSource.getFilterType reads (and turns into their "...MatchCase" forms): the text
 * matches for names and mail fields, the date matches for the mail dates.
 */
public enum ListIndexFileBean$FilterType
{
	CONTAINS("contains", AbstractListIndexFileBean$Group.TEXT),
	EXACT("exact", AbstractListIndexFileBean$Group.TEXT),
	START_WITH("startWith", AbstractListIndexFileBean$Group.TEXT),
	END_WITH("endWith", AbstractListIndexFileBean$Group.TEXT),
	ON_DATE("onDate", AbstractListIndexFileBean$Group.DATE),
	BEFORE_DATE("beforeDate", AbstractListIndexFileBean$Group.DATE),
	AFTER_DATE("afterDate", AbstractListIndexFileBean$Group.DATE);

	private final String sName;
	private final AbstractListIndexFileBean$Group group;

	ListIndexFileBean$FilterType(String name, AbstractListIndexFileBean$Group group)
	{
		this.sName = name;
		this.group = group;
	}

	public String getName()
	{
		return sName;
	}

	public boolean isInGroup(AbstractListIndexFileBean$Group group)
	{
		return this.group == group;
	}

	public String getKey()
	{
		return "jsp.obs.access.user.backupSets.Restore.FilterType." + sName;
	}

	public String getDisplayName(Locale locale)
	{
		return WebResources.getString(locale, getKey());
	}
}
