/*
 * Supplies English patterns for the inherited keys, selected by the en suffix in the class name.
 * The text matches the base table row for row.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeRes_en extends MSExchangeRes
{
	/**
	 * Hides the base class's private table; every key defined there has a row here.
	 */
	static final Object[][] contents =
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
	
	/**
	 * Overridden because the inherited getContents would return the base table rather than this
	 * one.
	 */
	@Override
	public Object[][] getContents()
	{
		return contents;
	}
}
