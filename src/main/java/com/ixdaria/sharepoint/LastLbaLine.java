package com.ixdaria.sharepoint;

/**
 * Represents the LastLbaLine.
 * 
 */
public class LastLbaLine extends OracleKeyValueRecord
{

    /**
     * Constructor.
     * 
     * @param line raw text line
     * @param key the key string
     * @param value the value string
     */
    LastLbaLine(String line, String key, String value)
    {
        super(line, key, value);
        // Marked closed at construction, unlike other key/value records.
        markClosed();
    }
}
