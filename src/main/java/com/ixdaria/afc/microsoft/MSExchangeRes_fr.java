/*
 * Supplies the French patterns for the inherited keys, selected by the fr suffix in the class
 * name. It covers every key the base table defines.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeRes_fr extends MSExchangeRes
{
	/**
	 * Indentation and the single {0} argument match the base patterns, so the nested progress
	 * output lines up the same way in French.
	 */
	static final Object[][] contents = 
	{
			{UNABLE_TO_LOAD_LIBRARY, "Impossible de charger ''{0}'' depuis le patch librairie"},
			{EXCHANGE_NOT_FOUND, "Microsoft Exchange Server introuvable"},
			
			{BACKUP_START, "Démarrer la sauvegarde de Microsoft Exchange ..."},
			{BACKUP_END, "Finir la sauvegarde de Microsoft Exchange."},
			
			{SERVER_START, "[démarrer] le serveur Exchange - \"{0}\""},
			{SERVER_END, "[finir] le serveur Exchange - \"{0}\""},
			{SERVICE_START, "  [demarrer]  le service - \"{0}\""},
			{SERVICE_END, "  [finir] le service - \"{0}\""},
			{STORAGE_GROUP_START, "    [demarrer] Stockage - \"{0}\""},
			{STORAGE_GROUP_END, "    [finir] Le stockage - \"{0}\""},
			{DATABASE_START, "      [démarrer] la base de données - \"{0}\""},
			{DATABASE_END, "      [fini] la base de données"},
			{BACKING_UP_FILE, "        Sauvegarde  ''{0}''  ..."},
			{SPACER, " "},
			{LOG_BACKUP_START, "      [démarrer] Sauvegarder les fichiers logs ..."},
			{LOG_BACKUP_END, "      [fini]"},
			{LOG_TRUNCATE_START, "      [démarrer] Suppression des fichiers logs ..."},
			{REMOVING_FILE, "        Suppression de ''{0}'' ..."},
			{LOG_TRUNCATE_END, "      [fini]"},
	};
	
	/**
	 * Overridden so the French table is returned; the inherited method would return the base
	 * class's private table.
	 */
	@Override
	public Object[][] getContents()
	{
		return contents;
	}
}
