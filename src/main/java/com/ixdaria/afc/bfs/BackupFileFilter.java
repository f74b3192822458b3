/*
 * Decides whether a backup entry passes a name pattern, both in memory through accepts and as an
 * SQL filter set that getSqlFilter builds and buildSqlFilter registers. The constructor trims
 * wildcards the match type already implies, and it sets matchFiles and matchDirs from the file
 * type. Both paths choose the same fields by backup type: sender and subject for some mail
 * backups, subject only for others, and the entry name otherwise. SqlFileFilter holds the chosen
 * columns and calls back into accepts for each row, so SQL rows are judged by the same logic. The
 * built filter set is cached until setPattern replaces the pattern.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant$TABLE_COLUMN;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant.TYPE;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterRegistry;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;
import com.ixdaria.afc.util.StringUtil;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class BackupFileFilter
{
	/**
	 * Backslashes in the pattern are replaced by this single fixed character, and only for MAPI
	 * mail backups.
	 */
	private final String backslashReplacement = Character.valueOf((char)0x1F).toString();
	
	protected boolean matchDirs = false;
	protected boolean matchFiles = false;
	protected boolean enabled;
	protected String pattern;
	protected String matchType;
	protected String fileType;
	private Locale locale;
	private String backupType;
	protected String mailUser;
	protected String exchangeProtocol;	
	
	/**
	 * getSqlFilter builds this lazily and reuses it afterwards; setPattern is the only method here
	 * that resets it.
	 */
	private SqlFilterSet2 cachedFilter = null;
	
	public BackupFileFilter()
	{
		// The default filter is disabled, so accepts passes every entry; its empty match type
		// never reaches the null locale.
		this(false, "", "", "", null, "", "", "");
	}

	public BackupFileFilter(boolean enabled, String pattern, String matchType, String fileType, Locale locale,
							String backupType, String mailUser, String exchangeProtocol)
	{
		this.backupType = backupType;
		this.mailUser = mailUser;
		this.exchangeProtocol = exchangeProtocol;
		
		this.enabled = enabled;
		
		// Wildcards are trimmed before the MAPI backslash substitution runs; pattern must be
		// non-null because trimWildcards reads its length.
		this.pattern = BackupFileFilter.trimWildcards(pattern, matchType);
		
		if (isExchangeMapi())
		{
			this.pattern = StringUtil.StringReplace(this.pattern, "\\", backslashReplacement);
		}
		
		this.matchType = matchType;
		this.fileType = fileType;
		this.locale = locale;

		// Runs last because it reads fileType, which is assigned just above.
		initFileFlags();
	}
	
	public String getPattern()
	{
		return pattern;
	}

	/**
	 * Stores the pattern as given, without the trimming or backslash substitution that the
	 * constructor applies, and drops the cached set so the next getSqlFilter rebuilds it.
	 */
	public void setPattern(String pattern)
	{
		cachedFilter = null;
		this.pattern = pattern;
	}

	public String getMatchType()
	{
		return matchType;
	}

	public String getFileType()
	{
		return fileType;
	}

	public boolean isMatchDirs()
	{
		return matchDirs;
	}

	public boolean isMatchFiles()
	{
		return matchFiles;
	}
	
	public Locale getLocale()
	{
		return locale;
	}
	
	public String getBackupType()
	{
		return backupType;
	}
	
	/**
	 * Strips a '*' that the match type already implies: with contains, "*log*" becomes "log"; with
	 * endWith, "*.txt" becomes ".txt"; with startWith, "tmp*" becomes "tmp". Exact and unknown
	 * match types keep the pattern unchanged.
	 */
	private static String trimWildcards(String pattern, String matchType)
	{
		if(pattern.length() <= 0)
		{
			return new String("");
		}
		
		// Trim leading and trailing *
		else if
		(
			"contains".equals(matchType) ||
			"containsMatchCase".equals(matchType)
		)
		{
			if(pattern.charAt(0) == '*')
			{
				pattern = pattern.substring(1);
			}
			
			// The length check covers a contains pattern of just "*", which is already empty after
			// the leading strip.
			if(pattern.length() > 0 && pattern.charAt(pattern.length() - 1) == '*')
			{
				pattern = pattern.substring(0, pattern.length() - 1);
			}
		}
		
		// Trim leading *
		else if
		(
			"endWith".equals(matchType) ||
			"endWithMatchCase".equals(matchType)
		)
		{
			if(pattern.charAt(0) == '*')
			{
				pattern = pattern.substring(1);
			}
		}
		
		// Trim trailing *
		else if
		(
			"startWith".equals(matchType) ||
			"startWithMatchCase".equals(matchType)
		)
		{
			if(pattern.charAt(pattern.length() - 1) == '*')
			{
				pattern = pattern.substring(0, pattern.length() - 1);
			}
		}
		
		return pattern;
	}

	/**
	 * MatchCase types compare the raw strings, while the other types lower-case both sides with
	 * the stored locale, so locale must be non-null for them. An unknown match type never matches.
	 */
	protected boolean matchesName(String name)
	{
		if ("exactMatchCase".equals(matchType))
		{
			return name.equals(pattern);
		}
		else if ("containsMatchCase".equals(matchType))
		{
			return (name.indexOf(pattern) >= 0);
		}
		else if ("startWithMatchCase".equals(matchType))
		{
			return name.startsWith(pattern);
		}
		else if ("endWithMatchCase".equals(matchType))
		{
			return name.endsWith(pattern);
		}
		
		// case-insensitive matching
		else if ("exact".equals(matchType))
		{
			return name.toLowerCase(locale).equals(pattern.toLowerCase(locale));
		}
		else if ("contains".equals(matchType))
		{
			return (name.toLowerCase(locale).indexOf(pattern.toLowerCase(locale)) >= 0);
		}
		else if ("startWith".equals(matchType))
		{
			return name.toLowerCase(locale).startsWith(pattern.toLowerCase(locale));
		}
		else if ("endWith".equals(matchType))
		{
			return name.toLowerCase(locale).endsWith(pattern.toLowerCase(locale));
		}

		return false;
	}

	/**
	 * This only ever sets flags to true, so an unrecognized fileType leaves both false and accepts
	 * then passes every file and directory unchecked.
	 */
	protected void initFileFlags()
	{
		if ("toFileDir".equals(fileType))
		{
			matchFiles = true;
			matchDirs = true;
		}
		else if ("toFile".equals(fileType))
		{
			matchFiles = true;
		}
		else if ("toDir".equals(fileType))
		{
			matchDirs = true;
		}
	}
	
	public boolean isFileType(String fileType)
	{
		return this.fileType.equals(fileType);
	}
	
	/**
	 * A disabled filter passes everything. A file is tested only when matchFiles is set and the
	 * pattern is non-empty. A directory passes unless matchDirs is set, the pattern is non-empty
	 * and the name fails. An entry that is neither a file nor a directory is rejected.
	 */
	public boolean accepts(FilterableFile file)
	{
		if(!enabled)
		{
			return true;
		}
		
		if (file.isFile())
		{
			if (matchFiles && !"".equals(pattern))
			{
				// Mail backups test the sender or the subject, and EWS and Exchange Online test
				// the subject only; createFilter picks its columns through the same chain of
				// cases.
				if ("Microsoft Exchange Mail".equals(backupType))
				{
					return matchesMail(file);
				}
				else if ("Microsoft Exchange Mail (MAPI)".equals(backupType))
				{
					if ("EWS".equals(exchangeProtocol))
					{
						return matchesMailSubject(file);
					}
					else
					{
						return matchesMail(file);
					}
				}
				else if ("Office 365 Exchange Online".equals(backupType))
				{
					return matchesMailSubject(file);
				}
				else
				{
					return matchesName(getEntryName(file));
				}
			}
			else
			{
				return true;
			}
		}
		else if (file.isDir())
		{
			return !matchDirs || "".equals(pattern) || matchesName(getEntryName(file));
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Builds the columns that SqlFileFilter reads and passes back to accepts; a directory filter
	 * always uses the name column. Any type other than FILE or DIR gives null.
	 */
	protected SqlFileFilter createFilter(Constant.TYPE type)
	{
		if (type == Constant.TYPE.FILE)
		{
			List<Constant$TABLE_COLUMN> columns = new LinkedList<Constant$TABLE_COLUMN>();
			if ("Microsoft Exchange Mail".equals(backupType))
			{
				addFromAndSubjectColumns(columns, type);
			}
			else if ("Microsoft Exchange Mail (MAPI)".equals(backupType))
			{
				if ("EWS".equals(exchangeProtocol))
				{
					addSubjectColumn(columns, type);
				}
				else
				{
					addFromAndSubjectColumns(columns, type);
				}
			}
			else if ("Office 365 Exchange Online".equals(backupType))
			{
				addSubjectColumn(columns, type);
			}
			else
			{
				addNameColumn(columns, type);
			}
			return new SqlFileFilter(this, columns.toArray(new Constant$TABLE_COLUMN[columns.size()]), type);
		}
		else if (type == Constant.TYPE.DIR)
		{
			List<Constant$TABLE_COLUMN> columns = new LinkedList<Constant$TABLE_COLUMN>();
			addNameColumn(columns, type);
			return new SqlFileFilter(this, columns.toArray(new Constant$TABLE_COLUMN[columns.size()]), type);
		}
			
		return null;
	}

	protected boolean matchesMailSubject(FilterableFile file)
	{
		return matchesName(file.getExMailSubject());
	}
	
	protected void addSubjectColumn(List<Constant$TABLE_COLUMN> columns, TYPE type)
	{
		if (type == Constant.TYPE.FILE)
		{
			columns.add(Constant$TABLE_COLUMN.FILE_MAIL_SUBJECT);
		}
	}
	
	protected boolean matchesMail(FilterableFile file)
	{
		return matchesName(file.getExMailFrom())
		|| matchesName(file.getExMailSubject());
	}
	
	protected void addFromAndSubjectColumns(List<Constant$TABLE_COLUMN> columns, TYPE type)
	{
		if (type == Constant.TYPE.FILE)
		{
			columns.add(Constant$TABLE_COLUMN.FILE_MAIL_FROM);
    		columns.add(Constant$TABLE_COLUMN.FILE_MAIL_SUBJECT);
		}
	}
	
	protected boolean isExchangeMapi()
	{
		return "Microsoft Exchange Mail (MAPI)".equals(backupType);
	}
	
	protected String getEntryName(FilterableFile file)
	{
		return file.getName();
	}
	
	protected void addNameColumn(List<Constant$TABLE_COLUMN> columns, TYPE type)
	{
		if (type == Constant.TYPE.FILE)
		{
			columns.add(Constant$TABLE_COLUMN.FILE_NAME);
		}
		else if (type == Constant.TYPE.DIR)
		{
			columns.add(Constant$TABLE_COLUMN.DIR_NAME);
		}
	}

	public boolean isSqlSupported()
	{
		return false;
	}

	public Comparator<BackupFile> getSortComparator(String customOrder){
		return new NameOrder();
	}

	/**
	 * When getSqlFilter yields no set, this returns null and leaves the registry untouched.
	 */
	public SqlFilter buildSqlFilter(SqlFilterRegistry filter)
	{
		SqlFilterSet2 filterSet = getSqlFilter();
		return (filterSet != null)? filter.addFilterSet(filterSet) : null;
	}

	/**
	 * No set is built, and nothing is cached, when isFilterable is false, the filter is disabled,
	 * or the pattern is null or empty. When both flags are set, the FILE and DIR items go into one
	 * set.
	 */
	protected SqlFilterSet2 getSqlFilter()
	{
		if(!isFilterable())
		{
			return null;
		}
		
		if(!enabled)
		{
			return null;
		}
		
		if(pattern == null || "".equals(pattern))
		{
			return null;
		}
		
		if(cachedFilter != null)
		{
			return cachedFilter;
		}
		else
		{
			SqlFilterSet2 filterSet = new SqlFilterSet2();
			
			if (matchFiles)
			{
				filterSet.setFilter(createFilter(Constant.TYPE.FILE));
			}
			if (matchDirs)
			{
				filterSet.setFilter(createFilter(Constant.TYPE.DIR));
			}
			cachedFilter = filterSet;
			return filterSet;
		}
	}
	
	protected boolean isFilterable()
	{
		return true;
	}
	
	public boolean isFilterDisabled()
	{
		return !isFilterable();
	}

	/**
	 * Compares the three flags and the six string settings; locale and the cached set take no
	 * part.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof BackupFileFilter))
		{
			return false;
		}
		
		if(this == o)
		{
			return true;
		}
		
		BackupFileFilter bff = (BackupFileFilter) o;
		
		if(Boolean.compare(enabled, bff.enabled) != 0)
		{
			return false;
		}
		else if(Boolean.compare(matchDirs, bff.matchDirs) != 0)
		{
			return false;
		}
		else if(Boolean.compare(matchFiles, bff.matchFiles) != 0)
		{
			return false;
		}
		else if(!StringUtil.isEqual(backupType, bff.backupType))
		{
			return false;
		}
		else if(!StringUtil.isEqual(mailUser, bff.mailUser))
		{
			return false;
		}
		else if(!StringUtil.isEqual(exchangeProtocol, bff.exchangeProtocol))
		{
			return false;
		}
		else if(!StringUtil.isEqual(pattern, bff.pattern))
		{
			return false;
		}
		else if(!StringUtil.isEqual(matchType, bff.matchType))
		{
			return false;
		}
		else if(!StringUtil.isEqual(fileType, bff.fileType))
		{
			return false;
		}

		
		return true;
	}
}
