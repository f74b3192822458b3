package com.ixdaria.afc.microsoft;

/**
 * Dutch table for the keys a to s declared in MSExchangeRes. Each row pairs a key with its
 * pattern. Doubled single quotes print one quote around {0}. The indent width marks how deep the
 * step is nested.
 */
public class MSExchangeRes_nl extends MSExchangeRes
{
    /** Message string references - Start */
	
    static final Object[][] contents =
    {
        { a, " Kan ''{0}'' niet laden van bibliotheekpad" },
        { b, "Kan Microsoft Exchange Server niet vinden op deze computer!" },
        { c, "Microsoft Exchange-back-up starten ..." },
        { d, "Microsoft Exchange-back-up stoppen." },
        { e, "[Start] Exchange Server - \"{0}\"" },
        { f, "[Einde] Exchange Server - \"{0}\"" },
        { g, "  [Start] Service - \"{0}\"" },
        { h, "  [Einde] Service - \"{0}\"" },
        { i, "    [Start] Opslaggroep - \"{0}\"" },
        { j, "    [Einde] Opslaggroep - \"{0}\"" },
        { k, "      [Start] Database - \"{0}\"" },
        { l, "      [Einde] Database" },
        { m, "        Bezig met back-up van ''{0}'' ... " },
        { n, " " },
        { o, "      [Start] Back-up logboekbestanden ..." },
        { p, "      [Einde]" },
        { q, "      [Start] Afbreken logboekbestanden ... " },
        { r, "        Bezig met verwijderen van ''{0}'' ..." },
        { s, "      [Einde]" },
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
