/*
 * English base table for SQL Server backup messages, holding the key constants that every locale
 * subclass reuses. Each subclass declares its own contents and overrides getContents, so the rows
 * for a key come from whichever subclass table is in use.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cloudbacko.BaseRes;

import java.util.Locale;

public class SQLServerRes extends BaseRes
{	
    /** All message string references */
    public static final String LOAD_LIBRARY_ERROR = nextSeq();
    /**
     * Static fields initialize top to bottom, so these nextSeq() keys must stay declared above
     * contents, or its rows would hold null keys.
     */
    public static final String SERVER_NOT_FOUND   = nextSeq();
    public static final String BACKUP_START       = nextSeq();
    public static final String BACKUP_END         = nextSeq();
    public static final String DATABASE_START     = nextSeq();
    public static final String DATABASE_END       = nextSeq();
    public static final String LOG_START          = nextSeq();
    public static final String LOG_END       	  = nextSeq();
	
    /** Message string references - Start */
	
    static final Object[][] contents =
    {
        { LOAD_LIBRARY_ERROR, "Unable to load ''{0}'' from library path" },
        { SERVER_NOT_FOUND, "Microsoft SQL Server cannot be found on this computer!" },
        { BACKUP_START, "  [Start] Backing up database \"{0}\"..." },
        { BACKUP_END, "... completed." },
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
        // Returns the shared static array itself, not a copy.
        return contents;
    }

    /**
     * Constructor
     */
    public SQLServerRes()
    {
        // Relies on the no-argument setup in BaseRes.
        super();
    }

    /**
     * Constructor
     *
     * @param locale  Locale to initialize resources
     */
    public SQLServerRes(Locale locale)
    {
        // Passes the locale on to BaseRes unchanged.
        super(locale);
    }
}
