package com.ixdaria.sharepoint;

/**
 * Structure containing keywords about query
 */
public class QueryString
{

    /**
     * The query text.
     */
    private String queryText;

    /**
     * Whether the ResetCache attribute is set.
     */
    private boolean resetCache;

    /**
     * Whether the ReturnHighlightTerms attribute is set.
     */
    private boolean returnHighlightTerms;

    /**
     * Whether the ReturnDeletedItems attribute is set.
     */
    private boolean returnDeletedItems;


    public String toXml()
    {
        String s = "";

        // Flags are written only when true; false is left to the attribute being absent.
        if ( resetCache ) s += " ResetCache=\"true\"";
        if ( returnHighlightTerms ) s += " ReturnHighlightTerms=\"true\"";
        if ( returnDeletedItems ) s += " ReturnDeletedItems=\"true\"";

        // Only the query text is escaped, because the attributes are fixed literals.
        s = "<QueryString" + s + ">" + XmlEscaper2.escape( queryText ) + "</QueryString>";
        return s;
    }

}
