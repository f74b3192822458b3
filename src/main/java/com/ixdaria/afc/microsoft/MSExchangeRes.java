/*
 * Defines the keys for the Exchange backup progress and error messages, plus the default pattern
 * table for them. Each key is a string from nextSeq, assigned in declaration order during class
 * initialization. getContents pairs each key with its pattern, and the language subclasses reuse
 * these keys with their own tables. Patterns take one argument as {0}, and quoted names are
 * written ''{0}'' so a MessageFormat-style formatter prints single quotes.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cloudbacko.BaseRes;

import java.util.Locale;

public class MSExchangeRes extends BaseRes
{
	public static final String UNABLE_TO_LOAD_LIBRARY = nextSeq();
	public static final String EXCHANGE_NOT_FOUND = nextSeq();
	
	public static final String BACKUP_START = nextSeq();
	public static final String BACKUP_END = nextSeq();

	public static final String SERVER_START = nextSeq();
	public static final String SERVER_END = nextSeq();
	public static final String SERVICE_START = nextSeq();
	public static final String SERVICE_END = nextSeq();
	public static final String STORAGE_GROUP_START = nextSeq();
	public static final String STORAGE_GROUP_END = nextSeq();
	public static final String DATABASE_START = nextSeq();
	public static final String DATABASE_END = nextSeq();
	public static final String BACKING_UP_FILE = nextSeq();
	public static final String SPACER = nextSeq();
	public static final String LOG_BACKUP_START = nextSeq();
	public static final String LOG_BACKUP_END = nextSeq();
	public static final String LOG_TRUNCATE_START = nextSeq();
	public static final String REMOVING_FILE = nextSeq();
	public static final String LOG_TRUNCATE_END = nextSeq();

	/**
	 * Each row is {key, pattern}. The leading spaces in the patterns indent nested levels (server,
	 * service, storage group, database, file), so they must be kept in every translation.
	 */
	private static final Object[][] contents = 
	{
			{UNABLE_TO_LOAD_LIBRARY, "Unable to load ''{0}'' from library path"},
			{EXCHANGE_NOT_FOUND, "Microsoft Exchange Server cannot be found on this computer!"},
			
			{BACKUP_START, "Start Microsoft Exchange backup ..."},
			{BACKUP_END, "End Microsoft Exchange backup."},
			
			{SERVER_START, "[Start] Exchange Server - \"{0}\""},
			{SERVER_END, "[End] Exchange Server - \"{0}\""},
			{SERVICE_START, "  [Start] Service - \"{0}\""},
			{SERVICE_END, "  [End] Service - \"{0}\""},
			{STORAGE_GROUP_START, "    [Start] Storage Group - \"{0}\""},
			{STORAGE_GROUP_END, "    [End] Storage Group - \"{0}\""},
			{DATABASE_START, "      [Start] Database - \"{0}\""},
			{DATABASE_END, "      [End] Database"},
			{BACKING_UP_FILE, "        Backing up ''{0}'' ... "},
			{SPACER, " "},
			{LOG_BACKUP_START, "      [Start] Backing up log files ..."},
			{LOG_BACKUP_END, "      [End]"},
			{LOG_TRUNCATE_START, "      [Start] Truncating log files ... "},
			{REMOVING_FILE, "        Removing ''{0}'' ..."},
			{LOG_TRUNCATE_END, "      [End]"},
	};
	
	public MSExchangeRes()
	{
		
	}
	
	/**
	 * The locale is handed to BaseRes; the default constructor leaves that choice to BaseRes.
	 */
	public MSExchangeRes(Locale locale)
	{
		super(locale);
	}
	
	/**
	 * Returns the shared array itself, not a copy, so callers must not change its rows.
	 */
	@Override
	public Object[][] getContents()
	{
		return contents;
	}
}
