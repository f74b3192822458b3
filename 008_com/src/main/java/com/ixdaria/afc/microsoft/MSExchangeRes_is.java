package com.ixdaria.afc.microsoft;

/**
 * Icelandic table for the keys a to s declared in MSExchangeRes. In each pattern, ''{0}'' shows
 * the argument in single quotes and \"{0}\" in double quotes. Leading spaces show how deep the
 * step is nested: server, service, storage group, database.
 */
public class MSExchangeRes_is extends MSExchangeRes
{
    /** Message string references - Start */
	
    static final Object[][] contents =
    {
        { a, "Tókst ekki að hlaða ''{0}'' frá slóð safns" },
        { b, "Microsoft Exchange Server finnst ekki í þessari tölvu!" },
        { c, "Byrja Microsoft Exchange afritun ..." },
        { d, "Enda Microsoft Exchange afritun." },
        { e, "[Byrja] Exchange Server - \"{0}\"" },
        { f, "[Enda] Exchange Server - \"{0}\"" },
        { g, "  [Byrja] Service - \"{0}\"" },
        { h, "  [Enda] Service - \"{0}\"" },
        { i, "    [Byrja] Storage Group - \"{0}\"" },
        { j, "    [Enda] Storage Group - \"{0}\"" },
        { k, "      [Byrja] Database - \"{0}\"" },
        { l, "      [Enda] Database - \"{0}\"" },
        { m, "        Afrita ''{0}'' ... " },
        { n, " " },
        { o, "      [Byrja] afrita log skrár ..." },
        { p, "      [Enda]" },
        { q, "      [Byrja] Truncating log files ... " },
        { r, "        Fjarlægi ''{0}'' ..." },
        { s, "      [Enda]" },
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
