/*
 * Names the job operations; toString returns each one's text, for example SPACE_FREE_UP gives
 * "space-free-up" and OPENDIRECT gives "openDirect".
 */
package com.ixdaria.sharepoint;

/**
 * Define name for job operation
 *
 */
public enum JobOperation
{
    BACKUP("backup"), 
    RESTORE("restore"), 
    OPENDIRECT("openDirect"),
    DELETE("delete"),
    SPACE_FREE_UP("space-free-up"),
    INTEGRITY_CHECK("integrity-check"),
    DECRYPT("decrypt"),
    UNKNOWN("");

    private String value;

    private JobOperation(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value;
    }
}
