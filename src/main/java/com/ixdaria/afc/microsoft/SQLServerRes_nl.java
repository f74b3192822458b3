package com.ixdaria.afc.microsoft;

/**
 * Dutch table for the keys declared in SQLServerRes. Each row pairs a key with its pattern.
 */
public class SQLServerRes_nl extends SQLServerRes
{
    /** Message string references - Start */	
    static final Object[][] contents =
    {
        { LOAD_LIBRARY_ERROR, " Kan ''{0}'' niet laden van bibliotheekpad" },
        { SERVER_NOT_FOUND, "Kan Microsoft SQL Server niet vinden op deze computer!" },
        { BACKUP_START, "  [Start] Bezig met back-up van database \"{0}\"..." },
        { BACKUP_END, "... voltooid." },
        { DATABASE_START, "      [Start] Database - \"{0}\"" },
        { DATABASE_END, "      [Einde] Database" },
        { LOG_START, "      [Start] Back-up logboekbestanden ..." },
        { LOG_END, "      [Einde]" },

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
