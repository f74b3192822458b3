/*
 * Extends the mail-style filter so that file entries are matched by display name for
 * site-collection restores and special paths, and by the base rules otherwise. accepts filters
 * only certain entry types: it hands them to an optional effective filter, or else requires every
 * custom filter and then the base filter to accept. The effective filter calls back into
 * matchesCustomFilter, isDateFilterType and isSpecialPath, so the fields here drive both routes.
 * It also supplies the comparator used to sort by a named date field.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class Office365FileFilter extends ExchangeOnlineFilter
{
	/**
	 * When true, names come from display names, and the effective filter accepts only pattern
	 * paths that resolve exactly.
	 */
	protected boolean restoreSiteCollections;

	protected boolean debugView;

	/**
	 * List of FileFilter objects that must all accept an entry; null means no extra criteria.
	 */
	protected List customFilter;

	/**
	 * Optional; when set, it replaces the direct custom-filter check in accepts.
	 */
	protected EffectiveFilter effectiveFilter;

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof Office365FileFilter == false)
			return false;
		if (super.equals(obj) == false)
			return false;

		Office365FileFilter otherObject = (Office365FileFilter) obj;

		if (Boolean.compare(this.restoreSiteCollections, otherObject.restoreSiteCollections) != 0)
		{
			return false;
		}

		if (Boolean.compare(this.debugView, otherObject.debugView) != 0)
		{
			return false;
		}

		// A null effectiveFilter or customFilter only equals another null.
		if (Objects.equals(this.effectiveFilter, otherObject.effectiveFilter) == false)
		{
			return false;
		}

		return Objects.equals(this.customFilter, otherObject.customFilter);
	}

	/**
	 * Match the filter pattern with current FileEntry
	 * 
	 * @param fileEntry
	 *            Entry to match against
	 * @return True if the entry match the pattern
	 */
	@Override
	protected boolean matchesSubject(FileEntry5 fileEntry)
	{
		// Site-collection restores and special paths match on the display name instead of the
		// inherited subject.
		if (this.restoreSiteCollections || isSpecialPath(fileEntry.getPath()))
		{
			return matchesValue(fileEntry.getDisplayName());
		}
		else
		{
			return super.matchesSubject(fileEntry);
		}
	}

	@Override
	protected String getMatchValue(FileEntry5 fileEntry)
	{
		if (this.restoreSiteCollections || isSpecialPath(fileEntry.getPath()))
		{
			return fileEntry.getDisplayName();
		}
		else
		{
			return super.getMatchValue(fileEntry);
		}
	}

	@Override
	protected String getFileName(FileEntry5 fileEntry)
	{
		if (this.restoreSiteCollections || isSpecialPath(fileEntry.getPath()))
		{
			return fileEntry.getDisplayName();
		}
		else
		{
			return super.getFileName(fileEntry);
		}
	}

	@Override
	public boolean accepts(FileEntry5 fileEntry)
	{
		/**
		 * Only entries of type 2 and 0 are filtered, other entry types are always accepted.
		 */
		byte entryType = fileEntry.getEntryType();
		if (entryType == 2 || entryType == 0)
		{
			// The effective filter receives this filter and returns the result itself, so the base
			// check runs only if it calls matchesCustomFilter.
			if (this.effectiveFilter != null)
				return this.effectiveFilter.matches(this, fileEntry, this.customFilter);

			return matchesCustomFilter(fileEntry, this.customFilter, true);
		}
		return true;
	}

	protected boolean matchesCustomFilter(FileEntry5 fileEntry5, List customFilter, boolean useBaseFilter)
	{
		// Criteria are combined with AND: the first rejecting filter ends the check, and a null or
		// empty list rejects nothing.
		if (customFilter != null)
		{
			for (Iterator it = customFilter.iterator(); it.hasNext();)
			{
				FileFilter fileFilter = (FileFilter) it.next();
				if (fileFilter.accepts(fileEntry5) == false)
					return false;
			}
		}

		// When useBaseFilter is true, the inherited accepts is the final condition; false skips
		// it.
		return useBaseFilter ? super.accepts(fileEntry5) : true;
	}

	/**
	 * Check if file path is a special path
	 * 
	 * @param rawPath Path to check
	 * @return True if file path is a special path
	 */
	protected boolean isSpecialPath(String rawPath)
	{
		// True if the path is a pattern or a metadata or system path.
		return PathPatterns.isPattern(rawPath) || Office365Util.isMetadataPath(rawPath) || Office365Util.isSystemPath(rawPath);
	}

	protected boolean isDateFilterType()
	{
		// True only for the seven mail field targets; EffectiveSearchFilter then skips path
		// resolution.
		return "toMailSubject".equals(this.filterType) ||
						"toMailFrom".equals(this.filterType) ||
						"toMailTo".equals(this.filterType) ||
						"toMailReceivedDate".equals(this.filterType) ||
						"toMailSentDate".equals(this.filterType) ||
						"toMailCC".equals(this.filterType) ||
						"toMailBCC".equals(this.filterType);
	}

	@Override
	public boolean isAlwaysFalse()
	{
		return true;
	}

	@Override
	public Comparator getComparator(String fieldName)
	{
		// Example: toMailReceivedSentDate sorts by received date and
		// toMailReceivedSentModifiedDateSortBySentDate by sent date; unknown names fall back to
		// modified date.
		if ("toFileModifiedDate".equals(fieldName))
		{
			return Comparators.BY_MODIFIED_DATE;
		}
		else if ("toMailReceivedDate".equals(fieldName) || "toMailReceivedSentDate".equals(fieldName) || "toMailReceivedSentModifiedDate".equals(fieldName))
		{
			// Sort by received date
			return Comparators.BY_RECEIVED_DATE;

		}
		else if ("toMailSentDate".equals(fieldName) || "toMailReceivedSentModifiedDateSortBySentDate".equals(fieldName))
		{
			return Comparators.BY_SENT_DATE;

		}
		else
		{
			return Comparators.BY_MODIFIED_DATE;
		}
	}

	@Override
	public String toString()
	{
		// The custom filter prints as none when it is null or empty.
		return "[Office365FileFilter]" + " useFilter=" + enabled + //
						", applyToDir=" + isDirFilter() + //
						", applyToFile=" + isFileFilter() + //
						", pattern=" + pattern + //
						", type=" + matchType + //
						", target=" + filterType + //
						", locale=" + getLocale() + //
						", bSetType=" + getAppName() + //
						", bSetVersion=" + fieldName + //
						", mailMode=" + protocol + //
						", cloudSrcType=" + cloudSrcType + //
						", restoreSiteCollections=" + restoreSiteCollections + //
						", debugView=" + debugView + //
						", customFilter=" + (this.customFilter != null && this.customFilter.size() > 0 ? this.customFilter : "none") + //
						", effectiveFilter=" + effectiveFilter;
	}
}
