package com.ixdaria.afc.microsoft;

/**
 * English table for the keys declared in SQLServerRes. Each row pairs a key with its pattern, and
 * leading spaces mark how deep the step is nested.
 */
public class SQLServerRes_en extends SQLServerRes
{
    /** Message string references - Start */	
    static final Object[][] contents =
    {
        { LOAD_LIBRARY_ERROR, "Unable to load ''{0}'' from library path" },
        { SERVER_NOT_FOUND, "Microsoft SQL Server cannot be found on this computer!" },
        { BACKUP_START, "  [Start] Backing up database \"{0}\"..." },
        { BACKUP_END, "  [End]" },
        { DATABASE_START, "      [Start] Database - \"{0}\"" },
        { DATABASE_END, "      [End] Database" },
        { LOG_START, "      [Start] Backing up log files ..." },
        { LOG_END, "      [End]" },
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
