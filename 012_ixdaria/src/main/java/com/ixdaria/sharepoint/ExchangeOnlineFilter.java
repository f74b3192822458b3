/*
 * Decides whether a backup entry passes one user filter for Exchange Online mail data. accepts
 * sorts each entry by kind: root entries and list-item folders are matched like files on the mail
 * field chosen by filterType, other folders are matched on their name, and any remaining entry is
 * rejected while the filter is on. The overridden matchesValue reads received and sent dates as
 * epoch milliseconds and compares them with the pattern date. Other targets fall back to the
 * superclass text match. The applyToFile and applyToDir flags set in initFlags gate both branches,
 * and filterSettings is only carried for buildQuery, getSettings and equals.
 */
package com.ixdaria.sharepoint;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class ExchangeOnlineFilter extends FileFilter
{
	/**
	 * Stays null when the shorter constructor is used; buildQuery returns it unchanged.
	 */
	protected SqlFilterSet filterSettings = null;

	public ExchangeOnlineFilter(boolean useFilter, String pattern, String matchType, String filterType, Locale locale, String backupSetType, String bSetVersion, String mailMode, String cloudSrcType)
	{
		// Delegates with no SQL filter settings.
		this(useFilter, pattern, matchType, filterType, locale, backupSetType, bSetVersion, mailMode, cloudSrcType, null);
	}

	public ExchangeOnlineFilter(boolean useFilter, String pattern, String matchType, String filterType, Locale locale, String backupSetType, String bSetVersion, String mailMode, String cloudSrcType, SqlFilterSet filterSettings)
	{
		super(useFilter, pattern, matchType, filterType, locale, backupSetType, bSetVersion, mailMode, cloudSrcType);
		this.filterSettings = filterSettings;
	}

	@Override
	protected void initFlags()
	{
		// "toFileDir" enables both flags, and "toFile" or "toDir" enables one and leaves the other
		// as it was.
		if("toFileDir".equals(filterType))
		{
			applyToFile = true;
			applyToDir = true;
		}
		else if("toFile".equals(filterType))
		{
			applyToFile = true;
		}
		else if("toDir".equals(filterType))
		{
			applyToDir = true;
		}
		else
		{
			// Every other target, including each mail target such as "toMailSubject", lands here,
			// so those filters act on items and never on folders.
			applyToFile = true;
			applyToDir = false;
		}
	}

	@Override
	public boolean accepts(FileEntry5 fileEntry)
	{
		// A disabled filter accepts every entry without looking at it.
		if(!useFilter)
		{
			return true;
		}

		boolean root = fileEntry.isRoot();
		boolean dir = fileEntry.isDir();

		// A list item folder is filtered like a file
		boolean listItem = dir && SiteObjectType.LIST_ITEM.name().equals(fileEntry.getExtType());

		if(root || listItem)
		{
			// An empty pattern, or a filter not applied to files, lets every item through.
			if(applyToFile && !"".equals(pattern))
			{
				if("toMailSubject".equals(filterType))
				{
					// super.matchesValue is called directly so the date override is skipped and
					// the subject is matched as text.
					return super.matchesValue(fileEntry.getMailSubject());
				}
				else if("toMailFrom".equals(filterType))
				{
					return super.matchesValue(fileEntry.getMailFrom());
				}
				else if("toMailTo".equals(filterType))
				{
					return super.matchesValue(fileEntry.getMailTo());
				}
				else if("toMailReceivedDate".equals(filterType))
				{
					// Goes through the overridden matchesValue, which parses the value as a
					// timestamp.
					return matchesValue(fileEntry.getMailReceivedDate());
				}
				else if("toMailSentDate".equals(filterType))
				{
					return matchesValue(fileEntry.getMailSentDate());
				}
				else if("toMailCC".equals(filterType))
				{
					String[] addresses = fileEntry.getMailCC().split(Character.toString('\u001E'));
					for(String address : addresses)
					{
						if(super.matchesValue(address))
						{
							return true;
						}
					}
					return false;
				}
				else if("toMailBCC".equals(filterType))
				{
					String[] addresses = fileEntry.getMailBCC().split(Character.toString('\u001E'));
					for(String address : addresses)
					{
						if(super.matchesValue(address))
						{
							return true;
						}
					}
					return false;
				}
				else
				{
					// Targets not named above use the superclass rule for the whole entry.
					return super.accepts(fileEntry);
				}
			}
			else
			{
				return true;
			}
		}
		else if(dir)
		{
			if(applyToDir && !"".equals(pattern))
			{
				// Date filter type does not apply to folder
				if(isDateFilterType())
				{
					return false;
				}

				return super.matchesValue(getFileName(fileEntry));
			}
			else
			{
				return true;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Hook that supplies the name folders are matched on; subclasses may return another value.
	 */
	protected String getFileName(FileEntry5 fileEntry)
	{
		return fileEntry.getName();
	}

	/**
	 * For the mail date targets the value is read as epoch milliseconds and compared with the pattern date.
	 */
	@Override
	protected boolean matchesValue(String value)
	{
		try
		{
			// Only the two mail date targets take the timestamp path; the value must be a decimal
			// epoch-millisecond string.
			if("toMailReceivedDate".equals(filterType) || "toMailSentDate".equals(filterType))
			{
				Date date = com.ixdaria.afc.util.DateUtil.normalize(new Date(Long.parseLong(value)));
				Date filterDate = DateParser.parse(super.pattern);

				if("onDate".equals(matchType))
				{
					// Neither before nor after means both dates are the same instant after
					// normalize and parse.
					return !date.before(filterDate) && !date.after(filterDate);
				}
				else if("beforeDate".equals(matchType))
				{
					return date.before(filterDate);
				}
				else if("afterDate".equals(matchType))
				{
					return date.after(filterDate);
				}
				else
				{
					// An unknown match type never matches a date.
					return false;
				}
			}
			else
			{
				return super.matchesValue(value);
			}
		}
		catch(NumberFormatException ex)
		{
			return super.matchesValue(value);
		}
	}

	private boolean isDateFilterType()
	{
		return "onDate".equals(matchType) || "beforeDate".equals(matchType) || "afterDate".equals(matchType);
	}

	@Override
	protected boolean isSupported()
	{
		// Always reports false.
		return false;
	}

	@Override
	protected SqlFilterSet buildQuery()
	{
		return filterSettings;
	}

	public SqlFilterSet getSettings()
	{
		return filterSettings;
	}

	@Override
	public boolean equals(Object o)
	{
		// Requires the same class family and equal superclass state, then null-safe equality of
		// filterSettings.
		if(!(o instanceof ExchangeOnlineFilter))
		{
			return false;
		}

		if(!super.equals(o))
		{
			return false;
		}

		ExchangeOnlineFilter other = (ExchangeOnlineFilter)o;

		if(!Objects.equals(filterSettings, other.filterSettings))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "[Office365ExchangeOnlineFileFilter] useFilter=" + useFilter + ", applyToDir=" + isApplyToDir() + ", applyToFile=" + isApplyToFile() + ", pattern=" + pattern + ", type=" + matchType + ", target=" + filterType + ", locale=" + getLocale() + ", bSetType=" + getBackupSetType() + ", bSetVersion=" + bSetVersion + ", mailMode=" + mailMode + ", cloudSrcType=" + cloudSrcType;
	}

}
