package com.ixdaria.afc.microsoft;

/**
 * Icelandic table for the keys declared in MSExchangeRes. In each pattern, ''{0}'' shows
 * the argument in single quotes and \"{0}\" in double quotes. Leading spaces show how deep the
 * step is nested: server, service, storage group, database.
 */
public class MSExchangeRes_is extends MSExchangeRes
{
    /** Message string references - Start */
	
    static final Object[][] contents =
    {
        { UNABLE_TO_LOAD_LIBRARY, "Tókst ekki að hlaða ''{0}'' frá slóð safns" },
        { EXCHANGE_NOT_FOUND, "Microsoft Exchange Server finnst ekki í þessari tölvu!" },
        { BACKUP_START, "Byrja Microsoft Exchange afritun ..." },
        { BACKUP_END, "Enda Microsoft Exchange afritun." },
        { SERVER_START, "[Byrja] Exchange Server - \"{0}\"" },
        { SERVER_END, "[Enda] Exchange Server - \"{0}\"" },
        { SERVICE_START, "  [Byrja] Service - \"{0}\"" },
        { SERVICE_END, "  [Enda] Service - \"{0}\"" },
        { STORAGE_GROUP_START, "    [Byrja] Storage Group - \"{0}\"" },
        { STORAGE_GROUP_END, "    [Enda] Storage Group - \"{0}\"" },
        { DATABASE_START, "      [Byrja] Database - \"{0}\"" },
        { DATABASE_END, "      [Enda] Database - \"{0}\"" },
        { BACKING_UP_FILE, "        Afrita ''{0}'' ... " },
        { SPACER, " " },
        { LOG_BACKUP_START, "      [Byrja] afrita log skrár ..." },
        { LOG_BACKUP_END, "      [Enda]" },
        { LOG_TRUNCATE_START, "      [Byrja] Truncating log files ... " },
        { REMOVING_FILE, "        Fjarlægi ''{0}'' ..." },
        { LOG_TRUNCATE_END, "      [Enda]" },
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
        // Returns the shared static array itself, so any change a caller makes to it is seen by
        // every later lookup.
        return contents;
    }
}
