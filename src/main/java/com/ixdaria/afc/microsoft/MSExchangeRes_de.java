/*
 * Supplies the German patterns for the inherited keys, selected by the de suffix in the class
 * name. It covers every key the base table defines.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeRes_de extends MSExchangeRes
{
	/**
	 * Keeps the same {0} placeholders and ''{0}'' quoting as the base patterns, so callers pass
	 * the same arguments whatever the language.
	 */
	static final Object[][] contents = 
	{
			{UNABLE_TO_LOAD_LIBRARY, "''{0}'' kann aus den System-Bibliotheken nicht geladen werden"},
			{EXCHANGE_NOT_FOUND, "Microsoft Exchange Server kann auf diesem Computer nicht gefunden werden!"},
			
			{BACKUP_START, "Microsoft Exchange-Backup starten ..."},
			{BACKUP_END, "Microsoft Exchange-Backup beenden"},
			
			{SERVER_START, "[Starten] Exchange Server - \"{0}\""},
			{SERVER_END, "[Beenden] Exchange Server - \"{0}\""},
			{SERVICE_START, "  [Starten] Service - \"{0}\""},
			{SERVICE_END, "  [Beenden] Service - \"{0}\""},
			{STORAGE_GROUP_START, "    [Starten] Peichergruppe - \"{0}\""},
			{STORAGE_GROUP_END, "    [Beenden] Peichergruppe - \"{0}\""},
			{DATABASE_START, "      [Starten] Datenbank - \"{0}\""},
			{DATABASE_END, "      [Beenden] Datenbank"},
			{BACKING_UP_FILE, "        Sichern ''{0}'' ... "},
			{SPACER, " "},
			{LOG_BACKUP_START, "      [Starten] Sichern der Protokolldateien ..."},
			{LOG_BACKUP_END, "      [Beenden]"},
			{LOG_TRUNCATE_START, "      [Starten] Abschneiden der Protokolldateien ... "},
			{REMOVING_FILE, "        Entfernen ''{0}'' ..."},
			{LOG_TRUNCATE_END, "      [Beenden]"},
	};
	
	/**
	 * Overridden so the German table is returned instead of the base table that the inherited
	 * method reads.
	 */
	@Override
	public Object[][] getContents()
	{
		return contents;
	}
}
