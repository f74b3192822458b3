package com.ixdaria.afc.microsoft;

/**
 * Dutch table for the keys declared in MSExchangeRes. Each row pairs a key with its
 * pattern. Doubled single quotes print one quote around {0}. The indent width marks how deep the
 * step is nested.
 */
public class MSExchangeRes_nl extends MSExchangeRes
{
    /** Message string references - Start */
	
    static final Object[][] contents =
    {
        { UNABLE_TO_LOAD_LIBRARY, " Kan ''{0}'' niet laden van bibliotheekpad" },
        { EXCHANGE_NOT_FOUND, "Kan Microsoft Exchange Server niet vinden op deze computer!" },
        { BACKUP_START, "Microsoft Exchange-back-up starten ..." },
        { BACKUP_END, "Microsoft Exchange-back-up stoppen." },
        { SERVER_START, "[Start] Exchange Server - \"{0}\"" },
        { SERVER_END, "[Einde] Exchange Server - \"{0}\"" },
        { SERVICE_START, "  [Start] Service - \"{0}\"" },
        { SERVICE_END, "  [Einde] Service - \"{0}\"" },
        { STORAGE_GROUP_START, "    [Start] Opslaggroep - \"{0}\"" },
        { STORAGE_GROUP_END, "    [Einde] Opslaggroep - \"{0}\"" },
        { DATABASE_START, "      [Start] Database - \"{0}\"" },
        { DATABASE_END, "      [Einde] Database" },
        { BACKING_UP_FILE, "        Bezig met back-up van ''{0}'' ... " },
        { SPACER, " " },
        { LOG_BACKUP_START, "      [Start] Back-up logboekbestanden ..." },
        { LOG_BACKUP_END, "      [Einde]" },
        { LOG_TRUNCATE_START, "      [Start] Afbreken logboekbestanden ... " },
        { REMOVING_FILE, "        Bezig met verwijderen van ''{0}'' ..." },
        { LOG_TRUNCATE_END, "      [Einde]" },
    };
	/** Message string references - End */
	
    /**
     * Get content of message string resources
     *
     * @return Object array of content
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static array itself, not a copy.
        return contents;
    }
    
}
