package com.ixdaria.afc.microsoft;

/**
 * Icelandic table for the keys declared in SQLServerRes. Each row pairs a key with its pattern.
 */
public class SQLServerRes_is extends SQLServerRes
{
    /** Message string references - Start */	
    static final Object[][] contents =
    {
        { LOAD_LIBRARY_ERROR, "Tókst ekki að hlaða ''{0}'' frá slóð safns" },
        { SERVER_NOT_FOUND,"Microsoft SQL Server finnst ekki í þessari tölvu!" },
        { BACKUP_START, "  [Byrja] Afrita gagnagrunn \"{0}\"..." },
        { BACKUP_END, "... lokið." },
        { DATABASE_START, "      [Byrja] Database - \"{0}\"" },
        { DATABASE_END, "      [Enda] Database - \"{0}\"" },
        { LOG_START, "      [Byrja] afrita log skrár ..." },
        { LOG_END, "      [Enda]" },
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
