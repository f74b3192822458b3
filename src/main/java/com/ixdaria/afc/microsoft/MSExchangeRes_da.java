/*
 * Supplies the Danish patterns for the inherited keys, selected by the da suffix in the class
 * name. It covers every key the base table defines.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeRes_da extends MSExchangeRes
{
	/**
	 * This static field hides the base class's private table of the same name.
	 */
	static final Object[][] contents =
	{
			{UNABLE_TO_LOAD_LIBRARY, " Kan ikke læse ''{0}'' fra mappe sti"},
			{EXCHANGE_NOT_FOUND, "Microsoft Exchange Server kan ikke findes på denne computer!"},
			
			{BACKUP_START, "Start Microsoft Exchange backup ..."},
			{BACKUP_END, "Afslut Microsoft Exchange backup."},
			
			{SERVER_START, "[Start] Exchange Server - \"{0}\""},
			{SERVER_END, "[Afslut] Exchange Server - \"{0}\""},
			{SERVICE_START, "  [Start] Service - \"{0}\""},
			{SERVICE_END, "  [Afslut] Service - \"{0}\""},
			{STORAGE_GROUP_START, "    [Start] Lager gruppe - \"{0}\""},
			{STORAGE_GROUP_END, "    [Afslut] Lager gruppe - \"{0}\""},
			{DATABASE_START, "      [Start] Database - \"{0}\""},
			{DATABASE_END, "      [Afslut] Database"},
			{BACKING_UP_FILE, "        Tager backup af ''{0}'' ..."},
			{SPACER, " "},
			{LOG_BACKUP_START, "      [Start] Tager backup af log filer ..."},
			{LOG_BACKUP_END, "      [Afslut]"},
			{LOG_TRUNCATE_START, "      [Start] Sammenlægger log filer ..."},
			{REMOVING_FILE, "        Fjerner ''{0}'' ..."},
			{LOG_TRUNCATE_END, "      [Afslut]"},
	};
	
	/**
	 * Needed because the inherited getContents returns the base table; without this override the
	 * Danish rows would never be used.
	 */
	@Override
	public Object[][] getContents()
	{
		return contents;
	}
}
