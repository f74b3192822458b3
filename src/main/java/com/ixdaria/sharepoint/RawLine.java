package com.ixdaria.sharepoint;

/**
 * Represents the RawLine
 * 
 */
public class RawLine extends OracleRecord
{

    /**
     * Constructor.
     * 
     * @param text the line text
     */
    RawLine(String text)
    {
        // Holds a line that did not parse as a key/value record, kept verbatim.
        super(text);
    }
}
