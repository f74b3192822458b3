package com.ixdaria.afc.microsoft;

/**
 * German table for the keys declared in SQLServerRes. Doubled single quotes print one quote around
 * the library name passed as {0}.
 */
public class SQLServerRes_de extends SQLServerRes
{
    /** Message string references - Start */	
    static final Object[][] contents =
    {
        { LOAD_LIBRARY_ERROR, "''{0}'' kann aus den System-Bibliotheken nicht geladen werden" },
        { SERVER_NOT_FOUND, "Microsoft SQL Server kann auf diesem Computer nicht gefunden werden!" },
        { BACKUP_START, "  [Starten] Sichern der Datenbank \"{0}\"..." },
        { BACKUP_END, "... abgeschlossen." },
        { DATABASE_START, "      [Starten] Datenbank - \"{0}\"" },
        { DATABASE_END, "      [Beenden] Datenbank" },
        { LOG_START, "      [Starten] Sichern der Protokolldateien ..." },
        { LOG_END, "      [Beenden]" },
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
