package com.ixdaria.afc.microsoft;

/**
 * Danish table for the keys declared in SQLServerRes. Any key left out here falls back to no text
 * of its own in this array, so it should list all eight keys.
 */
public class SQLServerRes_da extends SQLServerRes
{
    /** Message string references - Start */	
    static final Object[][] contents =
    {
        { LOAD_LIBRARY_ERROR, " Kan ikke læse ''{0}'' fra mappe sti" },
        { SERVER_NOT_FOUND,"Microsoft SQL Server kan ikke findes på denne computer!" },
        { BACKUP_START, "   [Start] Backup af database \"{0}\"..." },
        { BACKUP_END, "... fuldført." },
        { DATABASE_START, "      [Start] Database - \"{0}\"" },
        { DATABASE_END, "      [Afslut] Database" },
        { LOG_START, "      [Start] Tager backup af log filer ..." },
        { LOG_END, "      [Afslut]" },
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
