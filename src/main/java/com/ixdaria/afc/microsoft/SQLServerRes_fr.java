package com.ixdaria.afc.microsoft;

/**
 * French table for the keys declared in SQLServerRes. Each pattern takes the name of the library
 * or database as argument {0}.
 */
public class SQLServerRes_fr extends SQLServerRes
{
    /** Message string references - Start */	
    static final Object[][] contents =
    {
        { LOAD_LIBRARY_ERROR, "Impossible de charger ''{0}'' depuis le patch librairie" },
        { SERVER_NOT_FOUND, "Microsoft SQL Server introuvable" },
        { BACKUP_START, "  [Demarrer] sauvegarde de la base de données \"{0}\"..." },
        { BACKUP_END, "... Terminé" },
        { DATABASE_START, "      [démarrer] la base de données - \"{0}\"" },
        { DATABASE_END, "      [fini] la base de données" },
        { LOG_START, "      [démarrer] Sauvegarder les fichiers logs ..." },
        { LOG_END, "      [fini]" },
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
